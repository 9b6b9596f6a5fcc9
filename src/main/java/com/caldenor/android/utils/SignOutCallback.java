package com.caldenor.android.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stateless, so one shared instance serves every sign-out.
 */
final class SignOutCallback implements OnCompleteListener<Void> {
  public static final SignOutCallback INSTANCE = new SignOutCallback();

  @Override
  public final void onComplete(Task<Void> it) {
    // Nothing to do once the Google sign-out has finished.
  }
}

/*
 * Signs the user out of every place that holds a login: the Google sign-in client, Firebase
 * authentication and the locally stored session.
 */
package com.caldenor.android.utils;

import android.app.Activity;

import app.prefs.SessionStore;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthHelper {
  public static final class Companion {
    private Companion() {

    }

    /**
     * The Google sign-out runs asynchronously with an empty completion callback, while Firebase
     * and the session store are cleared at once without waiting for it.
     */
    public final void signOut(Activity activity) {
      GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();

      GoogleSignIn.getClient(activity, options).signOut().addOnCompleteListener(activity, SignOutCallback.INSTANCE);

      FirebaseAuth.getInstance().signOut();
      SessionStore.Companion.getInstance().clearSession();
    }
  }

  public static final Companion companion = new Companion();
}

/*
 * Shared OnFailureListener that only logs a failed task's exception message; AccessAccountActivity
 * registers its single static instance on the Firebase sign-in task.
 */
package com.caldenor.android.ui.activities;

import com.google.android.gms.tasks.OnFailureListener;

import app.feedback.ToastHelper;

final class FailureLogger implements OnFailureListener {

    @Override
    public final void onFailure(Exception it) {
	ToastHelper.logError(it.getMessage());
    }

    FailureLogger() {
    }

    static {
	instance = new FailureLogger();
    }

    public static final FailureLogger instance;
}

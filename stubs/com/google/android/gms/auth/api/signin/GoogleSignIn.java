// Stand-in for Google Play services / Firebase sign-in, which cannot be had here: a plain replacement
// with the members the app calls, so its sign-in and sign-out code runs; nothing is sent anywhere.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_CLIENT_ID = "clientId";
    /** Extras of the account chooser's result. */
    public static final String EXTRA_EMAIL = "email", EXTRA_DISPLAY_NAME = "displayName", EXTRA_PHOTO_URL = "photoUrl", EXTRA_ID_TOKEN = "idToken";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account in a chooser result; a result without an id token is a cancelled sign-in (status 12501). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID_TOKEN) == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        String photo = data.getStringExtra(EXTRA_PHOTO_URL);
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_DISPLAY_NAME),
                photo == null ? null : Uri.parse(photo), data.getStringExtra(EXTRA_ID_TOKEN)));
    }
}

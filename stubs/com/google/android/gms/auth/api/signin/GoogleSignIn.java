package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In: a result without an "idToken" extra is a cancelled sign-in
 * (status 12501).
 */
public final class GoogleSignIn {

    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Any result without an idToken is cancelled here; Google Sign-In gives failures their own
        // codes.
        if (data == null || data.getStringExtra("idToken") == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra("idToken"), data.getStringExtra("givenName"),
                data.getStringExtra("familyName"), data.getStringExtra("email")), null);
    }
}

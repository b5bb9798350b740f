package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Google's sign-in screen (a remote service): it ends cancelled at once. A sign-in
 * that succeeds comes back as this activity's result, with the extras "idToken", "givenName",
 * "familyName" and "email".
 */
public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always cancelled, unlike Google's real sign-in screen.
        setResult(RESULT_CANCELED);
        finish();
    }
}

package com.facebook;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Facebook's log-in and share screen (a remote service): it ends cancelled at once.
 * A log-in that succeeds comes back as this activity's result, with the extras "access_token",
 * "email", "first_name" and "last_name".
 */
public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always cancelled here, unlike Facebook's real log-in screen.
        setResult(RESULT_CANCELED);
        finish();
    }
}

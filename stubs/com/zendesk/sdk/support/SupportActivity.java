package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for Zendesk's help center screen (a remote service): a screen that says so.
 */
public class SupportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // A fixed label; Zendesk shows the help center's articles.
        text.setText("Help center");
        setContentView(text);
    }

    public static class Builder {
        public void show(Activity activity) {
            activity.startActivity(new Intent(activity, SupportActivity.class));
        }
    }
}

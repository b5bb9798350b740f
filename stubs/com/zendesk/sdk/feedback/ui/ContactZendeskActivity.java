package com.zendesk.sdk.feedback.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration;

/**
 * Stand-in for Zendesk's contact screen (a remote service): it shows the request's subject and
 * additional information.
 */
public class ContactZendeskActivity extends Activity {

    static final String EXTRA_SUBJECT = "subject";
    static final String EXTRA_INFO = "info";

    public static void startActivity(Activity activity, BaseZendeskFeedbackConfiguration configuration) {
        activity.startActivity(new Intent(activity, ContactZendeskActivity.class)
                .putExtra(EXTRA_SUBJECT, configuration.getRequestSubject())
                .putExtra(EXTRA_INFO, configuration.getAdditionalInfo()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Sends nothing; Zendesk's screen lets the user write and submit a support request.
        text.setText(getIntent().getStringExtra(EXTRA_SUBJECT) + "\n" + getIntent().getStringExtra(EXTRA_INFO));
        setContentView(text);
    }
}

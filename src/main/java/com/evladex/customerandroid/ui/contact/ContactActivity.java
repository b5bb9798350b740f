/*
 * Shows a contact form with subject, e-mail and message fields, and sends it through the
 * repository. In onCreate, ButterKnife binds the views first, then DaggerContactComponent sets the
 * user, repository and tracker fields. After that the side menu is set up as logged-in or
 * logged-out. The send button, wired by the view binding, calls sendMessage, and onMessageSent
 * resets the form when the repository confirms.
 */
package com.evladex.customerandroid.ui.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;
import com.evladex.customerandroid.util.CurrencyFormatter;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

public class ContactActivity extends BaseActivity implements NavigationCallbacks, ApiService.ConfirmCallback {

    /**
     * Null when nobody is logged in. onCreate and the drawer header click both branch on this.
     */
    public Customer user;
    public CachingRideRepository requestManager;
    AnalyticsTracker tracker;

    EditText subject;

    EditText email;

    EditText message;


    /**
     * Checks only that each field has text, not the e-mail format. All three checks run, so every
     * empty field gets its error at once.
     */
    private boolean validateForm() {
        boolean isFormValid = true;
        if (TextUtils.isEmpty(subject.getText().toString())) {
            subject.setError(getString(R.string.contact_subject_err));
            isFormValid = false;
        }
        if (TextUtils.isEmpty(email.getText().toString())) {
            email.setError(getString(R.string.email_err));
            isFormValid = false;
        }
        if (TextUtils.isEmpty(message.getText().toString())) {
            message.setError(getString(R.string.contact_message_err));
            isFormValid = false;
        }
        return isFormValid;
    }

    public void sendMessage() {
        if (validateForm()) {
            requestManager.sendMessage(subject.getText().toString(), email.getText().toString(), message.getText().toString(), this);
        }
    }

    @Override
    public void onMessageSent() {
        // The e-mail field keeps its value, so another message can go out without typing the
        // address again.
        subject.setText("");
        message.setText("");
        Snackbar.make(message, R.string.contact_us_msg_sent_confirmation, Snackbar.LENGTH_SHORT).show();
    }


    protected void injectDependencies() {
       DaggerContactComponent.Builder builder = DaggerContactComponent.builder();
        builder.appComponent(EvlaDexApplication.getAppComponent());
        builder.userModule(EvlaDexApplication.getInstance().getAccountStore());
        builder.build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, which sets the EditText fields used below, and before
        // tracker, user or requestManager are read, since all three are null until injected.
        injectDependencies();
        tracker.logContact();
        if (user == null) {
            showUnconnectedMenu();
        } else {
            // Credit is formatted with the customer's currency symbol only when the balance is
            // above zero. A zero or negative balance shows an empty string.
            String credit = user.getCreditBalance() > 0 ? CurrencyFormatter.formatCredit(user.getCreditBalance(), user.getCurrencyObject().getSymbol()) : "";
            showConnectedMenu(user.getGivenName() + " " + user.getFamilyName(), credit);
            email.setText(user.getEmailAddress());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header click is set here instead of in onCreate, so it is set again each time the
        // activity resumes. Logged-out users go to the connect screen, and logged-in users toggle
        // the profile drawer.
        if (mNavigationView != null) {
            mNavigationView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (user == null) {
                        showConnectScreen();
                    } else {
                        toggleProfileDrawer();
                    }
                }
            });
        }
    }
}

/*
 * Screen where a signed-in customer changes their password. The old, new and confirmation fields
 * are checked locally first. Only a valid form is sent, as an edited detached copy of the
 * customer, through the repository. Views are bound before dependencies are injected, so
 * updatePassword needs both to have happened. The repository answers through the SelectionCallback
 * methods: success closes the screen, and failure does nothing further.
 */
package com.evladex.customerandroid.ui.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;

/**
 * Allows for password update.
 */
public class ChangePasswordActivity extends BaseActivity implements NavigationCallbacks, ApiService
        .SelectionCallback {

    /**
     * Filled from the layout by ChangePasswordActivity_ViewBinding during ButterKnife.bind;
     * validateForm and updatePassword read their text.
     */
    EditText oldPassword;
    EditText newPassword;
    EditText newPasswordConfirm;

    /**
     * Wrappers around the three fields; the show*Error helpers put error text on them.
     */
    TextInputLayout oldPasswordInputLayout;
    TextInputLayout passwordInputLayout;
    TextInputLayout passwordConfirmInputLayout;

    /**
     * Written by injectDependencies through ChangePasswordActivity_MembersInjector; customer is
     * the account whose copy updatePassword edits.
     */
    public CachingRideRepository dataRepository;
    public Customer customer;
    AnalyticsTracker tracker;

    /**
     * Builds the subcomponent from the app component and the account store, then fills
     * dataRepository, customer and tracker. Must run before any of those fields
     * is read.
     */
    protected void injectDependencies() {
        ChangePasswordActivitySubcomponentImpl.ChangePasswordActivitySubcomponentBuilder builder =
                ChangePasswordActivitySubcomponentImpl.builder();
        builder.setAppComponent(EvlaDexApplication.getAppComponent());
        builder.setCustomerModule(EvlaDexApplication.getInstance()
                .getAccountStore());
        builder.build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_activity);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind so the views are set, and before logEditPassword, which
        // needs tracker injected.
        injectDependencies();
        tracker.logEditPassword();
    }


    /**
     * Runs when update_password is clicked. If validateForm fails, nothing is sent. Otherwise
     * copyFromRealm makes an unmanaged copy of the customer, so the setters can run outside a
     * Realm write transaction. The old and new passwords are set on that copy, which is passed to
     * the repository with this activity as the callback.
     */
    public void updatePassword() {
        if (validateForm()) {
            Customer edit = Realm.getDefaultInstance()
                    .copyFromRealm(customer);
            edit.setPasswordOld(oldPassword.getText()
                    .toString());
            edit.setPassword(newPassword.getText()
                    .toString());
            dataRepository.updateCustomer(edit, this);
        }
    }

    /**
     * @return {@code true} if the form data is valid, {@code false} otherwise.
     */
    private boolean validateForm() {
        // Every check runs even after an earlier one fails, so all errors show together. Example:
        // old "abc" (3 chars) and new "abcdef" with confirm "abcdeg" flags the old and confirm
        // fields and returns false. A length of exactly 5 passes.
        int minimalPasswordLength = 5;

        boolean valid = true;

        if (oldPassword.getText()
                .toString()
                .length() < minimalPasswordLength) {
            showOldPasswordError();
            valid = false;
        }

        if (newPassword.getText()
                .toString()
                .length() < minimalPasswordLength) {
            showNewPasswordError();
            valid = false;
        }

        // Compares contents. Two empty fields count as equal here, but the length check above has
        // already failed an empty new password.
        if (!TextUtils.equals(newPassword.getText()
                .toString(), newPasswordConfirm.getText()
                .toString())) {
            showConfirmPasswordError();
            valid = false;
        }

        return valid;
    }

    private void showOldPasswordError() {
        oldPasswordInputLayout.setErrorEnabled(true);
        oldPasswordInputLayout.setError(getString(R.string.password_err));
    }

    private void showConfirmPasswordError() {
        passwordConfirmInputLayout.setErrorEnabled(true);
        passwordConfirmInputLayout.setError(getString(R.string.password_confirm_err));
    }

    private void showNewPasswordError() {
        passwordInputLayout.setErrorEnabled(true);
        passwordInputLayout.setError(getString(R.string.password_err));
    }

    /**
     * Failure callback from updateCustomer; no message is shown and the typed values stay in the
     * form.
     */
    @Override
    public void onCustomerFailed() {
        // do nothing
    }

    /**
     * Success callback from updateCustomer; the result is ignored and onBackPressed leaves the
     * screen.
     */
    @Override
    public void onCustomer(Customer result) {
        onBackPressed();
    }
}

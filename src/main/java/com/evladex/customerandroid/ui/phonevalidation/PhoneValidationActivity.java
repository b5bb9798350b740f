/*
 * Asks the server to send a phone validation code for the current customer as soon as the screen
 * opens, shows the customer's number, and checks the code the user types. A successful validation
 * reloads the customer through the data repository with this activity as the callback, and either
 * outcome of that reload closes the screen with RESULT_OK. The customer and the repository are set
 * by injectDependencies, so every method that uses them depends on onCreate having run it first.
 */
package com.evladex.customerandroid.ui.phonevalidation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;
import com.evladex.taxistrasbourg.R;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneValidationActivity extends BaseActivity implements NavigationCallbacks,
        ApiService.CancelCallback, ApiService.DismissCallback, ApiService.SelectionCallback {

    /**
     * Set from the layout by the view binding; shows the message built around the phone number.
     */
    TextView validatePhoneNumberMessage;
    /**
     * Holds the code the user types; validatePhone reads it as plain text.
     */
    EditText validationCode;

    public CachingRideRepository dataRepository;
    public Customer customer;

    // Class lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.phone_validation_activity);
        ButterKnife.bind(this);

        // Injection must run before the next two calls, which read customer and
        // dataRepository. Binding comes first so the message view is set.
        injectDependencies();
        showPhoneNumber();
        sendValidationCode();
    }

    // private methods

    private void showPhoneNumber() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String number = customer.getPhoneNumberText();
        try {
            // The customer's locale code serves as the default region, so a number without a
            // country prefix is read as a number of that region; on success it is shown in that
            // country's national style.
            Phonenumber.PhoneNumber e164Number =
                    phoneUtil.parse(number, customer.getLocaleCode());
            number = phoneUtil.format(e164Number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException e) {
            // do nothing with error but keep original phone number string without formatting
        }
        // The number, formatted or raw, fills the placeholder of the message string.
        validatePhoneNumberMessage.setText(getString(R.string.validate_phone_number_message, number));
    }

    // Navigation callbacks

    @Override
    public void onCustomer(Customer customer) {
        // onCustomer and onCustomerFailed both return RESULT_OK with an empty Intent, so the caller gets
        // the same result either way.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onCustomerFailed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onPhoneValidated() {
        // The reload answers through onCustomer or onCustomerFailed, and both of those close the
        // screen.
        dataRepository.loadCustomer(customer.getIdentifier(), this, true);
        // Runs right after the load is started, without waiting for its result.
        removePhoneValidationNotifications();
    }

    public void cancel() {
        // Routes through onBackPressed, so cancelling follows the same path as the back key.
        onBackPressed();
    }

    @Override
    public void onCodeSent() { /* nothing to do */ }

    // Dependency injection

    protected void injectDependencies() {
        // Builds a new component on each call, using the application's account store as the
        // UserModule.
        PhoneValidationComponent component = DaggerPhoneValidationComponent.builder()
                .appComponent(EvlaDexApplication.getAppComponent())
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .build();
        component.inject(this);
    }

    // Model interaction

    public void sendValidationCode() {
        int id = customer.getIdentifier();
        // The resend button also calls this method, so each tap requests another code; onCodeSent
        // ignores the reply.
        dataRepository.requestPhoneValidationCode(id, this);
    }

    public void validatePhone() {
        int id = customer.getIdentifier();
        // When nothing is typed this gives an empty string, which is passed on unchanged.
        String code = validationCode.getText().toString();

        dataRepository.validatePhone(id, code, this);
    }
}

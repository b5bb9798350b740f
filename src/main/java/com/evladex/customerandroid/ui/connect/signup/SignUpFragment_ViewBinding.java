/*
 * Connects SignUpFragment's fields and its sign-up click to views in the inflated layout. The
 * constructor first runs the parent binding for CountrySelectorFragment's own views. It then looks
 * up each id in the source view and assigns it to the matching field with the expected type. The
 * sign-up button is the one view that also receives a click listener, which calls signUp on the
 * fragment. Every lookup here is required, so the layout must contain each of these ids with a
 * matching widget type, or binding fails while the fragment's view is being created.
 */
package com.evladex.customerandroid.ui.connect.signup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.connect.login.CountrySelectorFragment_ViewBinding;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.textfield.TextInputLayout;

public class SignUpFragment_ViewBinding extends CountrySelectorFragment_ViewBinding {
    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        // The parent binding runs first so the inherited fields, such as the country selector's
        // views, are set before this class's own fields.
        super(target, source);

        // Each lookup names the field in its message, so a missing view or wrong widget type
        // reports which field failed.
        target.firstName = Utils.findRequiredViewAsType(source, R.id.form_first_name, "field 'firstName'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.form_last_name, "field 'lastName'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.form_email, "field 'email'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.form_password, "field 'password'", EditText.class);
        target.passwordConfirm = Utils.findRequiredViewAsType(source, R.id.form_password_confirm, "field 'passwordConfirm'", EditText.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.form_phone_number, "field 'phoneNumber'", EditText.class);
        target.referralCode = Utils.findRequiredViewAsType(source, R.id.form_referral_code, "field 'referralCode'", EditText.class);
        target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.form_email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
        target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.form_password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
        target.firstNameInputLayout = Utils.findRequiredViewAsType(source, R.id.form_first_name_input_layout, "field 'firstNameInputLayout'", TextInputLayout.class);
        target.lastNameInputLayout = Utils.findRequiredViewAsType(source, R.id.form_last_name_input_layout, "field 'lastNameInputLayout'", TextInputLayout.class);
        target.passwordConfirmInputLayout = Utils.findRequiredViewAsType(source, R.id.form_password_confirm_input_layout, "field 'passwordConfirmInputLayout'", TextInputLayout.class);
        target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.form_phone_number_input_layout, "field 'phoneInputLayout'", TextInputLayout.class);
        target.referralInputLayout = Utils.findRequiredViewAsType(source, R.id.form_referral_code_input_layout, "field 'referralInputLayout'", TextInputLayout.class);
        target.tosCheckBox = Utils.findRequiredViewAsType(source, R.id.form_tos_check_box, "field 'tosCheckBox'", CheckBox.class);
        target.communicationConsentBox = Utils.findRequiredViewAsType(source, R.id.form_communication_consent, "field 'communicationConsentBox'", CheckBox.class);
        target.ageCheckBox = Utils.findRequiredViewAsType(source, R.id.form_age_check_box, "field 'ageCheckBox'", CheckBox.class);
        View view;
        // The button is fetched as a plain View, cast into the field, and given the click handler,
        // so one view serves both the field and signUp.
        view = Utils.findRequiredView(source, R.id.form_btn_sign_up, "field 'signupButton' and method 'signUp'");
        target.signupButton = Utils.castView(view, R.id.form_btn_sign_up, "field 'signupButton'", Button.class);
        // DebouncingOnClickListener drops clicks that arrive right after another, so quick taps do
        // not call signUp twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.signUp();
            }
        });
        target.googleButton = Utils.findRequiredViewAsType(source, R.id.google_sign_up_button, "field 'googleButton'", Button.class);
        target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebook_sign_up_button, "field 'facebookButton'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.confirm_progress, "field 'progressBar'", ProgressBar.class);
        target.loginErrorTextView = Utils.findRequiredViewAsType(source, R.id.login_error_message, "field 'loginErrorTextView'", TextView.class);
    }
}

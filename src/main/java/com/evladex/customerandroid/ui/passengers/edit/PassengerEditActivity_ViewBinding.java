/*
 * Binds the passenger form's views and click handlers into a PassengerEditActivity. Each required
 * lookup throws IllegalStateException naming the field if the layout lacks the id or the view has
 * another type. The dialing-code field is stored and also made clickable to open the country
 * picker, and the save button calls updatePassenger.
 */
package com.evladex.customerandroid.ui.passengers.edit;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.textfield.TextInputLayout;

public class PassengerEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Uses the window's decor view as root, so the layout must already be set; onCreate binds only
     * after setContentView.
     */
    public PassengerEditActivity_ViewBinding(PassengerEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PassengerEditActivity_ViewBinding(final PassengerEditActivity target, View source) {
        super(target, source);

        target.firstName = Utils.findRequiredViewAsType(source, R.id.form_first_name, "field 'firstName'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.form_last_name, "field 'lastName'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.form_email, "field 'email'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.form_country, "field 'countryDialingCode' and method 'chooseCountry'");
        target.countryDialingCode = Utils.castView(view, R.id.form_country, "field 'countryDialingCode'", EditText.class);
        // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
        // double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCountry();
            }
        });
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.form_phone_number, "field 'phoneNumber'", EditText.class);
        target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.form_email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
        target.firstNameInputLayout = Utils.findRequiredViewAsType(source, R.id.form_first_name_input_layout, "field 'firstNameInputLayout'", TextInputLayout.class);
        target.lastNameInputLayout = Utils.findRequiredViewAsType(source, R.id.form_last_name_input_layout, "field 'lastNameInputLayout'", TextInputLayout.class);
        target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.form_phone_number_input_layout, "field 'phoneInputLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.update_passenger, "method 'updatePassenger'");
        // The same debouncing keeps a double tap from calling updatePassenger, and with it
        // savePassenger, twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updatePassenger();
            }
        });
    }
}

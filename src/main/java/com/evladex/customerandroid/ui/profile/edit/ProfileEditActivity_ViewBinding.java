/*
 * Wires ProfileEditActivity's fields and click handlers to the views of its layout. The
 * one-argument constructor searches the window's decor view. The two-argument one first lets the
 * base binding bind its own views, then looks up each id and stores the result in the activity's
 * fields, so those fields must stay non-private. Three views get debounced click listeners that
 * call chooseCountry, updateProfile and changePassword.
 */
package com.evladex.customerandroid.ui.profile.edit;

import android.view.View;
import android.widget.EditText;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileEditActivity_ViewBinding extends BaseActivity_ViewBinding
{
    public ProfileEditActivity_ViewBinding(ProfileEditActivity target)
    {
        // Uses the whole window as the search root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source)
    {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent or the view is not of the given type;
        // the quoted text names the field in that error.
        target.firstName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.form_first_name, "field 'firstName'", EditText.class);
        target.lastName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.form_last_name, "field 'lastName'", EditText.class);
        target.email = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.form_email, "field 'email'", EditText.class);
        // The country view is fetched once and used twice: it is cast into countryDialingCode and
        // also given the listener that opens the picker.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.form_country, "field 'countryDialingCode' and method 'chooseCountry'");
        target.countryDialingCode = butterknife.internal.Utils.castView(view, R.id.form_country, "field 'countryDialingCode'",
                EditText.class);
        // The debouncing listener ignores clicks that arrive before it has re-enabled itself after
        // a handled one, so a quick double tap opens only one picker.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.chooseCountry();
            }
        });
        target.phoneNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.form_phone_number, "field 'phoneNumber'", EditText.class);
        target.emailInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.form_email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
        target.firstNameInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.form_first_name_input_layout, "field 'firstNameInputLayout'", TextInputLayout.class);
        target.lastNameInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.form_last_name_input_layout, "field 'lastNameInputLayout'", TextInputLayout.class);
        target.phoneInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.form_phone_number_input_layout, "field 'phoneInputLayout'", TextInputLayout.class);

        // The variable view is reused; these two buttons only get listeners and are not stored in
        // fields.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.update_profile, "method 'updateProfile'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.updateProfile();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.change_password, "method 'changePassword'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.changePassword();
            }
        });
    }
}

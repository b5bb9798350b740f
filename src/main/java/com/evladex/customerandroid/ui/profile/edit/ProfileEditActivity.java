/*
 * Profile editing screen. onCreate inflates the layout, binds the views through ButterKnife, then
 * isValidPortugal injects the presenter and the analytics tracker before the tracker logs the
 * visit. On each resume the presenter's start is called, and the presenter can push the stored
 * profile back through showProfile, which fills the fields and, via updateCountry, sets the
 * country code and flag. Tapping update clears every field error and passes the raw texts plus the
 * selected ISO country code to saveProfile; the presenter answers through the show*Error methods
 * or close. The countryCode field is shared by updateCountry, applyCountry and updateProfile, so
 * the latest picker choice is what the next save sends.
 */
package com.evladex.customerandroid.ui.profile.edit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.password.ChangePasswordActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.textfield.TextInputLayout;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.mikelau.countrypickerx.Country;
import com.mikelau.countrypickerx.CountryPickerCallbacks;
import com.mikelau.countrypickerx.CountryPickerDialog;
import com.mikelau.countrypickerx.CountryUtils;

public class ProfileEditActivity extends BaseActivity implements ProfileEditView
{
    /**
     * Bound views; all are null until ButterKnife.bind runs in onCreate.
     */
    EditText firstName;
    EditText lastName;
    EditText email;
    EditText countryDialingCode;
    EditText phoneNumber;

    /**
     * Wrappers that display the per-field validation messages the presenter asks for.
     */
    TextInputLayout emailInputLayout;
    TextInputLayout firstNameInputLayout;
    TextInputLayout lastNameInputLayout;
    TextInputLayout phoneInputLayout;

    /**
     * Set by isValidPortugal through the component, not by a constructor, so both stay null before
     * that call.
     */
    ProfileEditPresenter presenter;
    AnalyticsTracker tracker;

    /**
     * ISO region code of the chosen country (for example "FR") that is sent to saveProfile; it
     * stays null until showProfile or the picker sets it.
     */
    private String countryCode;

    /**
     * Builds the component and injects presenter and tracker. This must run before anything
     * reads those fields.
     */
    protected void isValidPortugal() {
        ProfileEditComponent.Builder builder = ProfileEditComponent.builder();
        builder.setApplicationComponent(EvlaDexApplication.getAppComponent());
        ProfileEditModule module = new ProfileEditModule(this);
        builder.setModule(module);
        builder.setUserModule(EvlaDexApplication.getInstance().getAccountStore());
        // build throws IllegalStateException if any of the three parts is missing, so all three
        // setters must run first.
        builder.build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up its views by id.
        setContentView(R.layout.profile_edit_activity);
        ButterKnife.bind(this);
        // Must come before logEditProfile, which reads the injected tracker.
        isValidPortugal();
        tracker.logEditProfile();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads the profile into the form on every resume, so edits typed before opening the
        // password screen are replaced when it returns.
        presenter.start();
    }

    public void updateProfile()
    {
        // Old errors are cleared first, so only the fields the presenter flags in this pass show a
        // message; each error is both disabled and nulled.
        emailInputLayout.setErrorEnabled(false);
        firstNameInputLayout.setErrorEnabled(false);
        lastNameInputLayout.setErrorEnabled(false);
        phoneInputLayout.setErrorEnabled(false);
        emailInputLayout.setError(null);
        firstNameInputLayout.setError(null);
        lastNameInputLayout.setError(null);
        phoneInputLayout.setError(null);
        // Passes the ISO code and the displayed prefix text separately; the presenter uses the
        // prefix only when the number cannot be parsed.
        presenter.saveProfile(firstName.getText().toString(), lastName.getText().toString(),
                email.getText().toString(), countryCode, countryDialingCode.getText().toString(), phoneNumber.getText().toString());
    }

    @Override
    public void showEmailError()
    {
        emailInputLayout.setErrorEnabled(true);
        emailInputLayout.setError(getString(R.string.email_err));
    }

    @Override
    public void showFirstNameError()
    {
        firstNameInputLayout.setErrorEnabled(true);
        firstNameInputLayout.setError(getString(R.string.first_name_err));
    }

    @Override
    public void showLastNameError()
    {
        lastNameInputLayout.setErrorEnabled(true);
        lastNameInputLayout.setError(getString(R.string.last_name_err));
    }

    @Override
    public void showPhoneError()
    {
        phoneInputLayout.setErrorEnabled(true);
        phoneInputLayout.setError(getString(R.string.phone_number_err));
    }

    @Override
    public void close()
    {
        // Leaves the screen the same way the back button does; the presenter calls this after a
        // successful update.
        onBackPressed();
    }

    @Override
    public void showProfile(String name, String lastName, String email, String countryCode, String phoneNumber)
    {
        this.firstName.setText(name);
        this.lastName.setText(lastName);
        this.email.setText(email);
        this.phoneNumber.setText(phoneNumber);
        // The country arrives as an ISO code rather than as field text, so this also refreshes the
        // dialing-code prefix and the flag.
        updateCountry(countryCode);
    }

    public void changePassword()
    {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        intent.putExtra("SHOW_BACK", true);
        startActivity(intent);
    }

    public void chooseCountry()
    {
        // The callback fires once the user picks a country; applyCountry then updates countryCode,
        // the prefix and the flag together.
        CountryPickerDialog picker = new CountryPickerDialog(ProfileEditActivity.this, new CountryPickerCallbacks()
        {
            @Override
            public void onCountrySelected(Country country, int flagDrawableResID)
            {
                applyCountry(country, flagDrawableResID);
            }
        });
        picker.show();
    }

    private void updateCountry(String countryAlphaCode)
    {
        countryCode = countryAlphaCode;
        // getCountryCodeForRegion maps an ISO region to its numeric calling code, e.g. "FR" gives
        // 33; an unknown or empty region gives 0.
        String dialCode = Integer.toString(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryAlphaCode));
        Country country = new Country(countryAlphaCode, dialCode);
        // Flag drawables are found by name as the lowercase ISO code plus "_flag", e.g. "FR"
        // becomes "fr_flag".
        int flagResId = CountryUtils.getMipmapResId(this, countryAlphaCode.toLowerCase() + "_flag");
        applyCountry(country, flagResId);
    }

    private void applyCountry(Country country, int flagResId)
    {
        // Sets countryCode again from the Country itself, so both the picker path and
        // updateCountry end in the same state.
        countryCode = country.getIsoCode();
        countryDialingCode.setText(getString(R.string.country_prefix, country.getDialingCode()));
        Drawable image = getResources().getDrawable(flagResId);
        // The flag is a square 1.2 times the field's line height, e.g. a 50 px line gives 60 px,
        // truncated to int.
        int textSize = (int) (countryDialingCode.getLineHeight() * 1.2);
        image.setBounds(0, 0, textSize, textSize);
        // The relative start slot puts the flag before the text in both left-to-right and
        // right-to-left layouts.
        countryDialingCode.setCompoundDrawablesRelative(image, null, null, null);
    }
}

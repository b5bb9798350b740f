/*
 * Shows the add-or-edit passenger form and passes its input to the presenter. onCreate takes the
 * passenger from saved state or from the launching intent, and null means a new passenger. It then
 * builds the component that sets tracker and presenter. On resume the presenter fills the form.
 * The save button sends the fields through updatePassenger to the presenter, which calls back with
 * field errors or closeScreen. countryCode is shared by the country picker, showPassenger and the
 * save path.
 */
package com.evladex.customerandroid.ui.passengers.edit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.mikelau.countrypickerx.Country;
import com.mikelau.countrypickerx.CountryPickerCallbacks;
import com.mikelau.countrypickerx.CountryPickerDialog;
import com.mikelau.countrypickerx.CountryUtils;

public class PassengerEditActivity extends BaseActivity implements PassengerEditView {
    /**
     * Set by the members injector during injectDependencies, so it is null before then.
     */
    AnalyticsTracker tracker;

    EditText email;

    EditText firstName;

    EditText lastName;

    EditText countryDialingCode;

    EditText phoneNumber;

    TextInputLayout emailInputLayout;

    TextInputLayout firstNameInputLayout;

    TextInputLayout lastNameInputLayout;

    TextInputLayout phoneInputLayout;

    PassengerEditPresenter presenter;
    /**
     * ISO region of the chosen country, passed to the presenter as the region for parsing the
     * number. It is null until showPassenger or the picker sets it.
     */
    private String countryCode;
    /**
     * Passenger being edited, or null when adding. It is kept across recreation through
     * onSaveInstanceState.
     */
    private DefaultPassenger passenger;

    /**
     * Turns a region into a picker Country. For "FR", getCountryCodeForRegion gives 33, so the
     * Country holds "FR" and "33" and the flag is looked up as "fr_flag".
     */
    private void showCountry(String preferredCountry) {
        countryCode = preferredCountry;
        String dialingCode = Integer.toString(PhoneNumberUtil.getInstance().getCountryCodeForRegion(preferredCountry));
        Country country = new Country(preferredCountry, dialingCode);
        onCountrySelected(country, CountryUtils.getMipmapResId(this, preferredCountry.toLowerCase() + "_flag"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.passenger_edit_activity);
        ButterKnife.bind(this);

        // Saved state wins over the intent, so a recreated screen keeps the passenger it was
        // showing.
        if (savedInstanceState != null) {
            passenger = savedInstanceState.getParcelable("com.evladex.customerandroid.extras.PASSENGER");
        } else {
            passenger = getIntent().getParcelableExtra("com.evladex.customerandroid.extras.PASSENGER");
        }

        // Injection must run after passenger is read, because PassengerEditModule captures it for
        // the presenter. It must also run before tracker is used below.
        injectDependencies();

        // A null passenger means the add flow, and onStart keys the toolbar title on the same
        // test.
        if (passenger == null) {
            tracker.logAddPassenger();
        } else {
            tracker.logEditPassenger();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter refills the form from its passenger each time the
        // screen returns to the foreground.
        presenter.start();
    }

    @Override
    public void showEmailError() {
        emailInputLayout.setErrorEnabled(true);
        emailInputLayout.setError(getString(R.string.email_err));
    }

    @Override
    public void showFirstNameError() {
        firstNameInputLayout.setErrorEnabled(true);
        firstNameInputLayout.setError(getString(R.string.first_name_err));
    }

    @Override
    public void showLastNameError() {
        lastNameInputLayout.setErrorEnabled(true);
        lastNameInputLayout.setError(getString(R.string.last_name_err));
    }

    @Override
    public void closeScreen() {
        onBackPressed();
    }

    /**
     * Called by the view binding when the dialing-code field is tapped. The chosen country goes
     * through the same onCountrySelected that showCountry uses.
     */
    public void chooseCountry() {
        new CountryPickerDialog(this, new CountryPickerCallbacks() {
            @Override
            public void onCountrySelected(Country country, int flagDrawableResID) {
                PassengerEditActivity.this.onCountrySelected(country, flagDrawableResID);
            }
        }).show();
    }

    /**
     * Builds the component and fills tracker and presenter. passenger may be null here, and
     * build() throws IllegalStateException if a module is missing.
     */
    protected void injectDependencies() {
        PassengerEditComponent component = DaggerPassengerEditComponent.builder()
                .setAppComponent(EvlaDexApplication.getAppComponent())
                .setPassengerEditModule(new PassengerEditModule(this, passenger))
                .setUserModule(EvlaDexApplication.getInstance().getAccountStore())
                .build();
        component.inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the same key that onCreate reads, so a null passenger is restored as null
        // and the screen stays in add mode.
        outState.putParcelable("com.evladex.customerandroid.extras.PASSENGER", passenger);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mToolbar is inherited and may be null, so the title is set only when it exists.
        if (mToolbar != null) {
            ((TextView) mToolbar.findViewById(R.id.toolbar_title))
                    .setText(passenger != null ? R.string.toolbar_edit_passenger_title : R.string.toolbar_new_passenger_title);
        }
    }

    public void updatePassenger() {
        // Clears the errors from the previous attempt first, and the presenter sets errors again
        // only on the fields that still fail.
        emailInputLayout.setErrorEnabled(false);
        firstNameInputLayout.setErrorEnabled(false);
        lastNameInputLayout.setErrorEnabled(false);
        phoneInputLayout.setErrorEnabled(false);
        emailInputLayout.setError(null);
        firstNameInputLayout.setError(null);
        lastNameInputLayout.setError(null);
        phoneInputLayout.setError(null);

        // The dialing-code text is passed exactly as shown, while countryCode is the region the
        // presenter uses to parse the number.
        presenter.savePassenger(
                firstName.getText().toString(),
                lastName.getText().toString(),
                email.getText().toString(),
                countryCode,
                countryDialingCode.getText().toString(),
                phoneNumber.getText().toString()
        );
    }

    @Override
    public void showPhoneError() {
        phoneInputLayout.setErrorEnabled(true);
        phoneInputLayout.setError(getString(R.string.phone_number_err));
    }

    @Override
    public void showPassenger(String first, String last, String emailAddress, String countryCode, String phoneNumberText) {
        firstName.setText(first);
        lastName.setText(last);
        email.setText(emailAddress);
        phoneNumber.setText(phoneNumberText);
        // The country is set last, so countryCode and the dialing-code field match the stored
        // number's region.
        showCountry(countryCode);
    }

    private void onCountrySelected(Country country, int drawableResID) {
        countryCode = country.getIsoCode();
        countryDialingCode.setText(getString(R.string.country_prefix, country.getDialingCode()));
        // A zero id means there is no flag resource, so any earlier flag stays on the field.
        if (drawableResID != 0) {
            Drawable flagDrawable = getResources().getDrawable(drawableResID);
            // The flag is a square 1.2 times the line height; a 50 px line gives 60 by 60 px.
            // Bounds must be set before setCompoundDrawablesRelative, which does not size the
            // drawable itself.
            double textHeight = countryDialingCode.getLineHeight() * 1.2;
            int width = (int) textHeight;
            flagDrawable.setBounds(0, 0, width, width);
            countryDialingCode.setCompoundDrawablesRelative(flagDrawable, null, null, null);
        }
    }
}

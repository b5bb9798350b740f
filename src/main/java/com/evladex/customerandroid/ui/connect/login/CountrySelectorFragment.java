/*
 * Keeps one country choice for a phone form: detectCountry seeds it from the device locale,
 * chooseCountry opens a picker, and both end in showCountry, which stores the region code and
 * writes the dialing prefix into countryField. countryField must be bound before either of them is
 * called.
 */
package com.evladex.customerandroid.ui.connect.login;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.evladex.taxistrasbourg.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.mikelau.countrypickerx.CountryPickerDialog;

import java.util.Locale;

/**
 * A form page with a country field: the chosen country's region code is kept in dialingCode, and
 * the field shows its dialing prefix.
 */
public abstract class CountrySelectorFragment extends Fragment {

    EditText countryField;
    /**
     * The region code of the chosen country, e.g. "FR", with which phone numbers are parsed.
     */
    protected String dialingCode;

    /**
     * Starts with the country of the device's locale.
     */
    public void detectCountry() {
        showCountry(Locale.getDefault().getCountry());
    }

    public void chooseCountry() {
        new CountryPickerDialog(getActivity(), (country, flagDrawableResID) -> showCountry(country.getIsoCode())).show();
    }

    private void showCountry(String regionCode) {
        dialingCode = regionCode;
        // The prefix is the numeric calling code that libphonenumber gives for the region, e.g.
        // "FR" gives 33, formatted into R.string.country_prefix.
        countryField.setText(getString(R.string.country_prefix,
                Integer.toString(PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode))));
    }
}

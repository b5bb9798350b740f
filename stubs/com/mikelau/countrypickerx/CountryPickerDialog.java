package com.mikelau.countrypickerx;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.mikelau.countrypickerx.Country;
import com.mikelau.countrypickerx.CountryPickerCallbacks;
import com.mikelau.countrypickerx.CountryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the country picker dialog: the countries that have a dialing code, by name; the
 * chosen one goes to the listener.
 */
public class CountryPickerDialog {

    private final Activity activity;
    private final CountryPickerCallbacks listener;

    public CountryPickerDialog(Activity activity, CountryPickerCallbacks listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        final List<Country> countries = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
            countries.add(new Country(region, Integer.toString(PhoneNumberUtil.getInstance().getCountryCodeForRegion(region))));
        }
        countries.sort((x, y) -> new Locale("", x.getIsoCode()).getDisplayCountry().compareTo(new Locale("", y.getIsoCode()).getDisplayCountry()));
        for (Country country : countries) {
            names.add(new Locale("", country.getIsoCode()).getDisplayCountry() + " (+" + country.getDialingCode() + ")");
        }
        new AlertDialog.Builder(activity)
                .setItems(names.toArray(new String[0]), (dialog, which) -> listener.onCountrySelected(countries.get(which),
                        CountryUtils.getMipmapResId(activity, countries.get(which).getIsoCode().toLowerCase() + "_flag")))
                .show();
    }
}

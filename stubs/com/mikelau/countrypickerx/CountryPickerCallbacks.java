package com.mikelau.countrypickerx;

import com.mikelau.countrypickerx.Country;

/** Stand-in for the country picker's listener: told the chosen country and its flag drawable. */
public interface CountryPickerCallbacks {
    void onCountrySelected(Country country, int flagDrawableResID);
}

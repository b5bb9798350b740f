package com.mikelau.countrypickerx;

/** Stand-in for the country picker's Country: its dialing code and ISO alpha-2 code. */
public class Country {

    private final String alpha2;
    private final String dialCode;

    public Country(String alpha2, String dialCode) {
        this.alpha2 = alpha2;
        this.dialCode = dialCode;
    }

    public String getDialingCode() {
        return dialCode;
    }

    public String getIsoCode() {
        return alpha2;
    }
}

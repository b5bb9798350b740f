/*
 * Receives the sign-up form from the view, as a password registration or a registration with a
 * social identity token and provider, and is started whenever the view resumes.
 */
package com.evladex.customerandroid.ui.connect.signup;

/**
 * Sign Up presenter
 */

public interface SignUpPresenter {

    void registerWithPassword(String firstName, String lastName, String email, String countryCode, String phone, String password, String passwordConfirm, String referralCode, boolean isTosChecked, boolean isAgeConfirmed, boolean isConsentChecked);

    /**
     * Takes the same form fields as registerWithPassword, but with idToken and socialProvider
     * instead of the two password strings.
     */
    void registerWithSocial(String firstName, String lastName, String email, String idToken, String socialProvider, String countryCode, String phone, String referralCode, boolean isTosChecked, boolean isAgeConfirmed, boolean isConsentChecked);

    void start();
}

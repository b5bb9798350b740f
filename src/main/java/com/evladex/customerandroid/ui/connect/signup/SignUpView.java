/*
 * Screen operations the sign-up presenter calls: toggling loading, flagging invalid fields,
 * setting check box texts and visibility, checking attachment, detecting the country and
 * navigating onward after success.
 */
package com.evladex.customerandroid.ui.connect.signup;

import android.text.SpannableStringBuilder;

/**
 * Sign Up view
 */

public interface SignUpView {

    void setLoading(boolean isLoading);
    void showEmailError();
    void showFirstNameError();
    void showLastNameError();
    void showPasswordError();
    void showPhoneError();
    void showPasswordConfirmError();
    boolean isFragmentAttached();
    void openDeepLinkDestination();

    void detectCountry();

    /**
     * Each argument is an android View visibility value; the fragment also derives from these
     * values when the sign-up button is enabled.
     */
    void setCheckBoxVisibility(int ageVisibility, int tosVisibility, int consentVisibility);

    void setTosText(SpannableStringBuilder text);

    void setAgeText(String text);

    void setCommunicationConsentText(String text);
}

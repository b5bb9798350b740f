/*
 * Lets the presenter show field errors, fill the form and close the screen without depending on
 * the activity class.
 */
package com.evladex.customerandroid.ui.passengers.edit;

import com.evladex.customerandroid.ui.base.NavigationCallbacks;

public interface PassengerEditView extends NavigationCallbacks {
    void showEmailError();

    void showFirstNameError();

    void showLastNameError();

    void closeScreen();

    void showPassenger(String firstName, String lastName, String email, String countryCode, String mobileNumber);

    void showPhoneError();
}

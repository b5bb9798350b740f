package com.evladex.customerandroid.ui.passengers.edit;

import com.evladex.customerandroid.ui.base.Startable;

/**
 * Presenter of PassengerEditActivity screen
 */

public interface PassengerEditPresenter extends Startable {
    /**
     * When user clicks on save button we initiate passenger save.
     *
     * @param middleName     user's first name
     * @param givenName      user's last name
     * @param email          user's email
     * @param countryCode    user's country
     * @param countryDialing user's country dialing code
     * @param mobileNumber   user's mobile number
     */
    void savePassenger(String firstName, String lastName, String email, String countryCode, String countryDialing, String mobileNumber);
}

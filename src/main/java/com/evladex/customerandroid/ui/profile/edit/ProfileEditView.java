/*
 * Callbacks the presenter uses to fill the form, flag individual invalid fields and leave the
 * screen; ProfileEditActivity implements it.
 */
package com.evladex.customerandroid.ui.profile.edit;

import com.evladex.customerandroid.ui.base.NavigationCallbacks;

public interface ProfileEditView extends NavigationCallbacks
{
    void showEmailError();

    void showFirstNameError();

    void showLastNameError();

    void close();

    void showPhoneError();

    void showProfile(String firstName, String lastName, String email, String countryAlphaCode, String phoneNumber);
}

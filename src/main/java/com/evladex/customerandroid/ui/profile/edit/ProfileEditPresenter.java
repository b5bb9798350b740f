/*
 * Presenter contract combining Startable's start with saveProfile, which receives the six raw form
 * values.
 */
package com.evladex.customerandroid.ui.profile.edit;

import com.evladex.customerandroid.ui.base.Startable;

public interface ProfileEditPresenter extends Startable
{
    void saveProfile(String name, String lastName, String email, String countryAlphaCode, String countryDialingCode, String phoneNumber);
}

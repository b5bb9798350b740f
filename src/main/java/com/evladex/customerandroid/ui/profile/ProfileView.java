/*
 * The surface the profile presenter draws into: profile fields and sponsoring visibility, plus the
 * inherited NavigationCallbacks methods.
 */
package com.evladex.customerandroid.ui.profile;

import com.evladex.customerandroid.ui.base.NavigationCallbacks;

public interface ProfileView extends NavigationCallbacks {

    void showProfile(String userName, String email, String phone, String credit);

    void setSponsoringVisible(boolean isSponsoring);

}

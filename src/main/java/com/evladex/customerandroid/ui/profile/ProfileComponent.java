/*
 * Declares the single injection call that DaggerProfileComponent implements for ProfileActivity.
 */
package com.evladex.customerandroid.ui.profile;

interface ProfileComponent {

    void inject(ProfileActivity target);
}

/*
 * Package-private contract through which ProfileEditComponent fills a ProfileEditActivity's
 * fields.
 */
package com.evladex.customerandroid.ui.profile.edit;

interface ProfileEditInjector
{
    void inject(ProfileEditActivity profileActivity);
}

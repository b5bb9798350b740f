/*
 * Static helpers that store the analytics tracker and presenter into ProfileEditActivity's
 * package-visible fields; ProfileEditComponent calls both, and injectPresenter casts its Object
 * argument to ProfileEditPresenter.
 */
package com.evladex.customerandroid.ui.profile.edit;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class ProfileEditActivity_MembersInjector implements MembersInjector<ProfileEditActivity>
{
    @Override
    public void injectMembers(ProfileEditActivity instance)
    {
    }

    public static void injectTracker(ProfileEditActivity instance, AnalyticsTracker tracker)
    {
        instance.tracker = tracker;
    }

    public static void injectPresenter(ProfileEditActivity instance, Object presenter)
    {
        instance.presenter = (ProfileEditPresenter) presenter;
    }
}

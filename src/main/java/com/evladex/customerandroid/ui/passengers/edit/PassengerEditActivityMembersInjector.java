/*
 * Sets the activity's injected fields for the generated component, which calls the two static
 * setters directly.
 */
package com.evladex.customerandroid.ui.passengers.edit;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class PassengerEditActivityMembersInjector implements MembersInjector<PassengerEditActivity> {
    public static void injectTracker(PassengerEditActivity instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }

    /**
     * Takes Object and casts it, so passing anything other than a PassengerEditPresenter throws
     * ClassCastException.
     */
    public static void injectPresenter(PassengerEditActivity instance, Object presenter) {
        instance.presenter = (PassengerEditPresenter) presenter;
    }

    // Injection goes through the static methods above
    @Override
    public void injectMembers(PassengerEditActivity instance) {
        throw new UnsupportedOperationException();
    }
}

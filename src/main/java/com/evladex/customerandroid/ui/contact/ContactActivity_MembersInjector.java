package com.evladex.customerandroid.ui.contact;

import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

import dagger.MembersInjector;

/**
 *
 * Sets some variables of an instance of ContactActivity.
 */
public final class ContactActivity_MembersInjector {

    /**
     * Injects the customer.
     *
     * @param instance activity to inject
     * @param user     customer
     */
    public static void injectUser(ContactActivity instance, Customer user) {
        // No null check here; ContactActivity handles a null user.
        instance.user = user;
    }

    /**
     * Injects the request manager.
     *
     * @param instance       activity to inject
     * @param requestManager request manager
     */
    public static void injectRequestManager(ContactActivity instance, CachingRideRepository requestManager) {
        // Like the other injectors, this writes the field directly, so the field must not be
        // private.
        instance.requestManager = requestManager;
    }

    /**
     * Injects the tracker.
     *
     * @param instance activity to inject
     * @param tracker  tracker
     */
    public static void injectTracker(ContactActivity instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }

}

/*
 * Static setters that write the three injected fields straight into a ChangePasswordActivity;
 * sharing its package gives them access. No checks run here, so a null argument just leaves the
 * field null.
 */
package com.evladex.customerandroid.ui.password;

import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

import dagger.MembersInjector;

public final class ChangePasswordActivity_MembersInjector {
    public static void setDataRepository(ChangePasswordActivity instance, CachingRideRepository dataRepository) {
        instance.dataRepository = dataRepository;
    }

    public static void setCustomer(ChangePasswordActivity instance, Customer customer) {
        instance.customer = customer;
    }

    public static void setTracker(ChangePasswordActivity instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}

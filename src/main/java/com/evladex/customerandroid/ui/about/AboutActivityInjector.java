/*
 * Static setters that write each injected value straight into AboutActivity's non-private fields;
 * AboutComponentImpl calls them during injection.
 */
package com.evladex.customerandroid.ui.about;

import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;

import dagger.MembersInjector;

public final class AboutActivityInjector {
    /**
     * AboutActivity treats a null customer as logged out.
     */
    public static void injectCustomer(AboutActivity instance, Customer customer) {
        instance.customer = customer;
    }

    public static void injectAppConfig(AboutActivity instance, CompanyConfig appConfig) {
        instance.appConfig = appConfig;
    }

    public static void injectTracker(AboutActivity instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}

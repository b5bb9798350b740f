/*
 * Static setters for PaymentsActivity's injected fields. setPresenter takes Object and casts it,
 * so an argument that is not a PaymentsPresenter throws ClassCastException.
 */
package com.evladex.customerandroid.ui.payment;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class PaymentsActivity_MembersInjector {
    public static void setPresenter(PaymentsActivity instance, Object presenter) {
        instance.presenter = (PaymentsPresenter) presenter;
    }

    public static void setTracker(PaymentsActivity instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}

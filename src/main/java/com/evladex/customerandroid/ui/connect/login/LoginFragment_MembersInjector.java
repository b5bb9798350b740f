/*
 * Static setters that assign the injected presenter and tracker straight into LoginFragment's
 * package-private fields, with no checks on the values.
 */
package com.evladex.customerandroid.ui.connect.login;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

public final class LoginFragment_MembersInjector {

    public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectTracker(LoginFragment instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}

/*
 * Static setters used by the component to fill the activity's injected fields; the presenter
 * arrives as Object and is cast, so any other type throws ClassCastException.
 */
package com.evladex.customerandroid.ui.payment.edit;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

public final class PaymentsEditActivity_MembersInjector {
  public static void injectAnalyticsTracker(PaymentsEditActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectPresenter(PaymentsEditActivity instance, Object presenter) {
    instance.presenter = (PaymentsEditPresenter) presenter;
  }
}

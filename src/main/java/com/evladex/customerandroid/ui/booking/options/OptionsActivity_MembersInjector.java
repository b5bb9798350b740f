/*
 * Static helpers that set the activity's tracker and presenter fields; the presenter arrives as
 * Object and is cast, so any other type throws ClassCastException.
 */
package com.evladex.customerandroid.ui.booking.options;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class OptionsActivity_MembersInjector {
  public static void injectTracker(OptionsActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(OptionsActivity instance, Object presenter) {
    instance.presenter = (OptionsPresenter) presenter;
  }
}

/*
 * Static setters that place the tracker and presenter into a ReferencesActivity's package-visible
 * fields. The presenter arrives as an Object and is cast, so any other type throws
 * ClassCastException.
 */
package com.evladex.customerandroid.ui.booking.references;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class ReferencesActivity_MembersInjector {
  public ReferencesActivity_MembersInjector() {
  }

  public static void injectTracker(ReferencesActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(ReferencesActivity instance, Object presenter) {
    instance.presenter = (ReferencesPresenter) presenter;
  }
}

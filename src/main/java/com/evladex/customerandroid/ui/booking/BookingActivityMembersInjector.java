package com.evladex.customerandroid.ui.booking;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class BookingActivityMembersInjector {

  public static void injectPreferences(BookingActivity instance, AnalyticsTracker preferences) {
    instance.rideTracker = preferences;
  }

  /**
   * Throws ClassCastException unless presenter is a BookingView, though a null passes the cast.
   */
  public static void injectView(BookingActivity instance, Object presenter) {
    instance.presenter = (BookingView) presenter;
  }
}

/*
 * Static helpers that write straight into BookingActivity's fields; DaggerBookingComponent calls
 * both while injecting an activity.
 */
package com.evladex.customerandroid.ui.booking;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class BookingActivityMembersInjector {

  public static void injectRideTracker(BookingActivity instance, AnalyticsTracker rideTracker) {
    instance.rideTracker = rideTracker;
  }

  public static void injectPresenter(BookingActivity instance, Object presenter) {
    instance.presenter = (BookingView) presenter;
  }
}

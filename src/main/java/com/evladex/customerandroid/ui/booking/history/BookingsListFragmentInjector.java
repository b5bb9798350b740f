/*
 * Static setters that fill the fragment's package-private tracker and presenter fields during
 * injection by DaggerBookingsHistoryComponent.
 */
package com.evladex.customerandroid.ui.booking.history;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class BookingsListFragmentInjector {
  public static void injectTracker(BookingsListFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(BookingsListFragment instance, BookingsHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}

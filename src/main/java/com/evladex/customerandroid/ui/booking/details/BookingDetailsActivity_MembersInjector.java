/*
 * Writes the two injected values straight into the activity's package-private fields. The static
 * methods can be called without an instance of this class, as the component does.
 */
package com.evladex.customerandroid.ui.booking.details;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets presenter and then tracker, taking a fresh value from each provider on every
 * injectMembers call.
 */
public final class BookingDetailsActivity_MembersInjector implements MembersInjector<BookingDetailsActivity> {
  private final Provider<BookingDetailsPresenter> presenterProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public BookingDetailsActivity_MembersInjector(Provider<BookingDetailsPresenter> presenterProvider, Provider<AnalyticsTracker> trackerProvider) {
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(BookingDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Takes an Object and casts it, so a value that is not a BookingDetailsPresenter fails here with
   * a ClassCastException.
   */
  public static void injectPresenter(BookingDetailsActivity instance, Object presenter) {
    instance.presenter = (BookingDetailsPresenter) presenter;
  }

  public static void injectTracker(BookingDetailsActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}

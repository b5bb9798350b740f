/*
 * Copies an analytics tracker and a flight presenter into a FlightActivity's fields. injectMembers
 * pulls one value from each provider. The static setters let other code assign the fields
 * directly, without providers.
 */
package com.evladex.customerandroid.ui.flight;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FlightActivityMembersInjector implements MembersInjector<FlightActivity> {
  @Override
  public void injectMembers(FlightActivity instance) {
    // The tracker is set first, then the presenter, and each call asks both providers again.
    injectTracker(instance, tracker.get());
    injectPresenter(instance, presenter.get());
  }

  private final Provider<AnalyticsTracker> tracker;

  private final Provider<FlightPresenter> presenter;

  public FlightActivityMembersInjector(
      Provider<AnalyticsTracker> trackerProvider, Provider<FlightPresenter> presenterProvider) {
    this.tracker = trackerProvider;
    this.presenter = presenterProvider;
  }

  public static void injectTracker(FlightActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * The presenter arrives as Object and is cast, so a value that is not a FlightPresenter throws
   * ClassCastException.
   */
  public static void injectPresenter(FlightActivity instance, Object presenter) {
    instance.presenter = (FlightPresenter) presenter;
  }
}

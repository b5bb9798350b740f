/*
 * Assigns a presenter and an analytics tracker to a PassengersActivity. injectMembers pulls one
 * value from each provider, and DaggerPassengersComponent calls the static setters directly.
 */
package com.evladex.customerandroid.ui.passengers;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PassengersActivityMembersInjector implements MembersInjector<PassengersActivity> {
  @Override
  public void injectMembers(PassengersActivity instance) {
    // The presenter is set first, then the tracker, matching the component's own injection order.
    injectPresenter(instance, presenter.get());
    injectTracker(instance, tracker.get());
  }

  private final Provider<PassengersPresenter> presenter;

  private final Provider<AnalyticsTracker> tracker;

  public PassengersActivityMembersInjector(
      Provider<PassengersPresenter> presenterProvider, Provider<AnalyticsTracker> trackerProvider) {
    this.presenter = presenterProvider;
    this.tracker = trackerProvider;
  }

  /**
   * Takes Object and casts it, so a value that is not a PassengersPresenter throws
   * ClassCastException.
   */
  public static void injectPresenter(PassengersActivity instance, Object presenter) {
    instance.presenter = (PassengersPresenter) presenter;
  }

  public static void injectTracker(PassengersActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}

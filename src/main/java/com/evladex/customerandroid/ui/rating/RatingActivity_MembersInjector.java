/*
 * Assigns an activity's tracker and presenter fields. It does this either from two providers via
 * injectMembers or through the static setters, which the rating component calls directly with
 * values it has already built.
 */
package com.evladex.customerandroid.ui.rating;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingActivity_MembersInjector implements MembersInjector<RatingActivity> {
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<RatingPresenter> presenterProvider;

  public RatingActivity_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider, Provider<RatingPresenter> presenterProvider) {
    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RatingActivity instance) {
    setTracker(instance, trackerProvider.get());
    setPresenter(instance, presenterProvider.get());
  }

  public static void setTracker(
      RatingActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * Accepts any object and casts it, so a value that is not a RatingPresenter fails here with
   * ClassCastException.
   */
  public static void setPresenter(
      RatingActivity instance, Object presenter) {
    instance.presenter = (RatingPresenter) presenter;
  }
}

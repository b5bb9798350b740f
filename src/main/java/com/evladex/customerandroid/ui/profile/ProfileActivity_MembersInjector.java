/*
 * Sets a ProfileActivity's tracker and presenter fields, either from two providers through
 * injectMembers or through the static setters, which DaggerProfileComponent calls with values it
 * already has.
 */
package com.evladex.customerandroid.ui.profile;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileActivity_MembersInjector(Provider<AnalyticsTracker> trackerProvider,
      Provider<ProfilePresenter> presenterProvider) {
    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectTracker(instance, trackerProvider.get());
    // The tracker goes in before the presenter, and each provider is asked once per call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectTracker(ProfileActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * Takes an Object and casts it, so anything that is not a ProfilePresenter throws
   * ClassCastException here.
   */
  public static void injectPresenter(ProfileActivity instance, Object presenter) {
    instance.presenter = (ProfilePresenter) presenter;
  }
}

/*
 * Injects the activity's package-private presenter and tracker fields, taking one value from each
 * provider per injectMembers call. DashBoardComponentImpl calls the static inject methods directly
 * with values it builds itself, without the providers.
 */
package com.evladex.customerandroid.ui.dashboard;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DashBoardActivity_MembersInjector implements MembersInjector<DashBoardActivity> {
  private final Provider<DashBoardPresenter> presenterProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public DashBoardActivity_MembersInjector(Provider<DashBoardPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(DashBoardActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Takes Object and casts it, so a value of another type fails with ClassCastException when
   * injected.
   */
  public static void injectPresenter(DashBoardActivity instance, Object presenter) {
    instance.presenter = (DashBoardPresenter) presenter;
  }

  public static void injectTracker(DashBoardActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}

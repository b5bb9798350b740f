/*
 * Sets SignUpFragment's presenter and tracker fields from two providers. injectMembers asks each
 * provider for a fresh value and assigns the presenter first, then the tracker; the static methods
 * let either field be set directly.
 */
package com.evladex.customerandroid.ui.connect.signup;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<SignUpPresenter> presenterProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public SignUpFragment_MembersInjector(Provider<SignUpPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * The fragment's fields are package-private, which is why assignment from this same package
   * works.
   */
  @Override
  public void injectMembers(SignUpFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectPresenter(SignUpFragment instance, SignUpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracker(SignUpFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}

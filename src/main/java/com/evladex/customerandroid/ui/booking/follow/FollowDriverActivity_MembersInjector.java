/*
 * Static helpers write the tracker and presenter straight into the activity's package-private
 * fields while the component injects.
 */
package com.evladex.customerandroid.ui.booking.follow;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class FollowDriverActivity_MembersInjector implements MembersInjector<FollowDriverActivity> {
  @Override
  public void injectMembers(FollowDriverActivity instance) {
    // injection is done by the component through the static helpers below
  }
  
  public static void injectTracker(FollowDriverActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
  
  /**
   * The presenter arrives as Object and is cast, so any other type fails with ClassCastException.
   */
  public static void injectPresenter(FollowDriverActivity instance, Object presenter) {
    instance.presenter = (FollowDriverPresenter)presenter;
  }
}

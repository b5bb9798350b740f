/*
 * Assigns the activity's tracker and presenter fields directly. injectPresenter casts its
 * argument, so anything other than a FavoritesPresenter fails with ClassCastException.
 */
package com.evladex.customerandroid.ui.favorites;

import com.evladex.customerandroid.analytics.AnalyticsTracker;
import dagger.MembersInjector;

public final class FavoritesActivity_MembersInjector {
  public static void injectTracker(FavoritesActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(FavoritesActivity instance, Object presenter) {
    instance.presenter = (FavoritesPresenter) presenter;
  }
}

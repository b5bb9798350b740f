/*
 * Static setters that write the tracker and presenter into the activity's package-visible fields
 * during injection.
 */
package com.evladex.customerandroid.ui.favorites.edit;

import com.evladex.customerandroid.analytics.AnalyticsTracker;

public final class FavoritesEditMembersInjector {

    public static void injectTracker(FavoritesEditActivity instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }

    /**
     * The presenter arrives as Object and is cast, so any other type throws ClassCastException.
     */
    public static void injectPresenter(FavoritesEditActivity instance, Object presenter) {
        instance.presenter = (FavoritesEditPresenter) presenter;
    }
}

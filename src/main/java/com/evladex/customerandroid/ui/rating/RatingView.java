/*
 * Operations the rating presenter needs from its screen: a container for stop rows, display of
 * driver details and the ride title, and notice that a rating was sent.
 */
package com.evladex.customerandroid.ui.rating;

import android.view.ViewGroup;

import com.evladex.customerandroid.ui.base.NavigationCallbacks;

public interface RatingView extends NavigationCallbacks {

    ViewGroup getStopsContainer();

    void hideDriverBlock();

    void showDriverInfo(String name, String phone, String vehicle);

    void onRatingSubmitted(int rideId);

    void showRideTitle(String title);
}

package com.evladex.customerandroid.ui.rating;

import com.evladex.customerandroid.rating.Feedback;
import com.evladex.customerandroid.ride.Ride2;
import com.evladex.customerandroid.ui.base.Startable;

/**
 * setRide must come before start and sendRating.
 */
public interface RatingPresenter extends Startable {

    /**
     * The ride whose title, driver and stops are shown and rated.
     */
    void setRide(Ride2 ride);

    void sendRating(Feedback feedback);
}

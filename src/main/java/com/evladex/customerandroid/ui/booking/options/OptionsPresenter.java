/*
 * Contract between the options screen and its logic; setRideOptions and setRide must be called
 * before start, and the other calls also need the ride to be set.
 */
package com.evladex.customerandroid.ui.booking.options;

import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.vehicles.Extra;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.ui.base.Startable;

import java.util.List;

interface OptionsPresenter extends Startable {

    void setRideOptions(List<Extra> rideOptions );

    void setRide(Ride ride);

    void onPassengerSelected(DefaultPassenger passenger);

    void setDriverComments(String comments);

    void confirmBooking();

    void selectPassenger();
}

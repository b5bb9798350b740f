package com.evladex.customerandroid.listeners;

import com.evladex.customerandroid.place.Place;

/**
 * Called with a single place for a ride.
 */
public interface RideListener {

    void onRideReceived(Place poi);
}

package com.evladex.customerandroid.listeners;

import com.evladex.customerandroid.place.Place;

/**
 * Called with a place once its details are known.
 */
public interface RideListener {

    void onPlaceReceived(Place poi);
}

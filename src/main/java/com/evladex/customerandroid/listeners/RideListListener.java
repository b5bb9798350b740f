/*
 * Callback delivering a pick-up place, a list of stops and a destination at once.
 */
package com.evladex.customerandroid.listeners;

import com.evladex.customerandroid.place.Place;

import java.util.List;

public interface RideListListener {

    void onPlacesReceived(Place pickUp, List<Place> stops, Place destination);
}

/*
 * Callback that receives the PointOfInterest chosen as a place.
 */
package com.evladex.customerandroid.listeners;

import com.evladex.customerandroid.place.PointOfInterest;

public interface PlaceListener {

    void onPlaceSelected(PointOfInterest place);
}

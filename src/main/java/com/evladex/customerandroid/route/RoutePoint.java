/*
 * One lat/lng pair of a leg's path, convertible to a map LatLng or to "lat,lng" text.
 */
package com.evladex.customerandroid.route;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class RoutePoint {

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    public LatLng toLatLng() {
        // Exactly 0,0 yields null instead of a LatLng, so callers must handle null; e.g. 0.0,0.0
        // gives null but 0.0,7.75 does not.
        return lat == 0 && lng == 0 ? null : new LatLng(lat, lng);
    }

    @Override
    public String toString() {
        return lat + "," + lng;
    }
}

/*
 * Gson model of a driver's position and arrival estimate sent by the server.
 */
package com.evladex.customerandroid.ride;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * API model for driver's location and estimate.
 */
public class DriverEstimate {

    private float lat;
    @SerializedName("long")
    private float lng;
    @SerializedName("estimate_duration_s")
    private float estimateDurationSeconds;
    private float distance;

    public int getEstimateDurationMinutes() {
        // Rounds to the nearest minute: 150 s gives 2.5, which rounds up to 3, and 89 s gives
        // about 1.48, which rounds to 1.
        return Math.round(estimateDurationSeconds / 60f);
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

}

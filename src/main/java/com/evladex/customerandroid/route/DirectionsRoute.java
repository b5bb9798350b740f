/*
 * Gson model of one route from a directions response: its legs, totals for distance and duration,
 * a traffic-adjusted duration, and the date and vehicle type the JSON sends.
 */
package com.evladex.customerandroid.route;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DirectionsRoute {
    @SerializedName("legs")
    private ArrayList<RouteLeg> legs;

    @SerializedName("date")
    private String date;

    @SerializedName("distance")
    private Long distance;

    @SerializedName("duration")
    private Long duration;

    @SerializedName("duration_in_traffic")
    private Long durationInTrafic;

    @SerializedName("vehicle_type")
    private String vehicleType;

    /**
     * Boxed Long, so this is null when the JSON has no duration_in_traffic.
     */
    public Long getDurationInTraffic() {
        return durationInTrafic;
    }

    public ArrayList<RouteLeg> getLegs() {
        return legs;
    }

}

/*
 * One leg of a DirectionsRoute, holding the ordered points of its path plus its distance and
 * durations, which Gson fills from the JSON keys in the annotations.
 */
package com.evladex.customerandroid.route;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RouteLeg {
    @SerializedName("path")
    private ArrayList<RoutePoint> path;

    @SerializedName("distance")
    private Long distance;

    @SerializedName("duration")
    private Long duration;

    @SerializedName("duration_in_traffic")
    private Long durationInTrafic;

    public ArrayList<RoutePoint> getPath() {
        return path;
    }
}

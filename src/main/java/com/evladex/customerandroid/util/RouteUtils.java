/*
 * Extracts summary data from a DirectionsRoute: the in-traffic duration in whole minutes, and one
 * flat list of path points built from all legs in order.
 */
package com.evladex.customerandroid.util;

import com.evladex.customerandroid.route.DirectionsRoute;
import com.evladex.customerandroid.route.RouteLeg;
import com.evladex.customerandroid.route.RoutePoint;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteUtils {

    public static int getDurationMinutes (DirectionsRoute route) {
        // Dividing by 60 and casting drops the remainder, e.g. 125 gives 2; a null route or null
        // duration gives 0.
        return route != null && route.getDurationInTraffic() != null ? (int) (route.getDurationInTraffic() / 60) : 0;
    }

    public static List<LatLng> getRoutePoints (DirectionsRoute route) {
        List<LatLng> points = new ArrayList<>();
        // Always returns a list, empty when there is no route or no legs.
        if (route == null || route.getLegs() == null || route.getLegs().isEmpty()) return points;
        for (RouteLeg routeLeg : route.getLegs()) {
            // Null legs, empty paths and null points are skipped, and points keep their order
            // across legs.
            if (routeLeg != null && routeLeg.getPath() != null && !routeLeg.getPath().isEmpty()) {
                for (RoutePoint routePoint : routeLeg.getPath()) {
                    if (routePoint != null && routePoint.toLatLng() != null) {
                        points.add(routePoint.toLatLng());
                    }
                }
            }
        }
        return points;
    }
}

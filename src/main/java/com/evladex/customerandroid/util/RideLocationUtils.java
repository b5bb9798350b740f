/*
 * Lookup and distance checks over PointOfInterest lists: finding a point by abbreviation and child
 * alias, and testing whether coordinates or places fall inside or outside a point's radius.
 * Distances come from GeoUtils.distanceBetween and are compared with each point's getRadius.
 */
package com.evladex.customerandroid.util;

import android.text.TextUtils;

import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.place.PointOfInterest;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class RideLocationUtils {

    public static PointOfInterest findPoint(List<PointOfInterest> points, String externalCode, String shortCode) {
        // With no external code, the match is a type-3 flightstats point with the given
        // abbreviation and no children; otherwise each such point that has children is searched
        // for a child whose alias equals the external code. The first match in list order wins,
        // and null means none.
        if( TextUtils.isEmpty(externalCode) ) {
            for ( PointOfInterest poi : points ) {
                if (poi.getType() == 3 &&
                    TextUtils.equals(shortCode, poi.getAbbreviation()) &&
                    poi.isFlightstats() &&
                        (poi.getChildren() == null || poi.getChildren().isEmpty() )) {
                    return poi;
                }
            }
        } else {
            for (PointOfInterest airport : points) {
                if (airport.getType() == 3 && airport.getChildren() != null &&
                    airport.isFlightstats() && TextUtils.equals(shortCode, airport.getAbbreviation()) ) {
                    for (PointOfInterest poi : airport.getChildren()) {
                        if (TextUtils.equals( poi.getAlias(), externalCode)) {
                            return poi;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static boolean isWithinRadius(LatLng inLatLng, List<PointOfInterest> points) {
        // Returns true as soon as any point's radius strictly contains the location; an empty list
        // gives false.
        for (PointOfInterest point : points) {
            LatLng poiLatLng = point.getLatLng();
            if (GeoUtils.distanceBetween(poiLatLng, inLatLng) < point
                .getRadius() ) {
                return true;
            }
        }

        return false;
    }

    public static boolean isWithinRangeOf(Place target, PointOfInterest poi) {
        // Returns true when target counts as out of range of poi. A target whose poi type differs
        // from its type is out when farther than the radius. A PointOfInterest target is in range
        // only if it is poi itself or has poi among its children, whatever the distance. Any other
        // place is out unless strictly inside the radius. At exactly the radius the first case
        // counts as in range and the last as out.
        if (target.getPoiType() != target.getType()) {

            boolean rangeStatus = GeoUtils.distanceBetween(target.getLatLng(), poi.getLatLng())
                    > poi.getRadius();
            return rangeStatus;
        } else if (target instanceof PointOfInterest){
            PointOfInterest targetPoi = (PointOfInterest) target;
            if ( targetPoi.getId() == poi.getId() ) {
                return false;
            }

            if ( targetPoi.getChildren() != null ) {
                for (PointOfInterest child : targetPoi.getChildren() ) {
                    //selected point of interest is one of the children
                    if (child.getId() == poi.getId()) {
                        return false;
                    }
                }
            }
        } else {
            boolean rangeStatus = GeoUtils.distanceBetween(
                    poi.getLatLng(), target.getLatLng()) < poi.getRadius();
            return !rangeStatus;
        }

        return true;
    }

    public static boolean isNearActivePoint( LatLng latLng, List<PointOfInterest> points) {
        for ( PointOfInterest point : points ) {
            // Only flightstats points are considered; the first one whose radius strictly contains
            // the location returns true.
            if (point.isFlightstats()) {
                if (GeoUtils.distanceBetween(point.getLatLng(), latLng) < point.getRadius()) {
                    return true;
                }
            }
        }

        return false;
    }
}

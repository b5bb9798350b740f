/*
 * Joins a place's coordinates, as a GeoPoint, to the provider that supplied them.
 */
package com.evladex.customerandroid.location;

public class PlaceGeometry {

    private GeoPoint latlng;
    private PlaceProvider provider;

    public GeoPoint getLatLng() {
        return latlng;
    }

    public PlaceProvider getProvider() {
        return provider;
    }
}

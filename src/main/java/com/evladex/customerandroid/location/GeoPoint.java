/*
 * Holds one latitude/longitude pair as a Realm object and hands it to map code as a LatLng, or as
 * "lat,lng" text. Reads go through the realmGet$ accessors, which Realm's managed proxy overrides,
 * so a stored point reads its values from the database rather than from the plain fields.
 */
package com.evladex.customerandroid.location;

import com.google.android.gms.maps.model.LatLng;

import io.realm.RealmObject;
import io.realm.com_evladex_customerandroid_location_GeoPointRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Model for geopoint.
 */
public class GeoPoint extends RealmObject implements com_evladex_customerandroid_location_GeoPointRealmProxyInterface {

    private double lat;
    private double lng;

    public GeoPoint() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public double getLatitude() {
        return realmGet$lat();
    }

    public double getLongitude() {
        return realmGet$lng();
    }

    // A point at 0,0 is treated as missing.
    public LatLng toLatLng() {
        // Both values must be exactly zero to count as missing, so (0, 5) still returns a LatLng,
        // and callers must handle null.
        if (realmGet$lat() == 0 && realmGet$lng() == 0) {
            return null;
        }
        return new LatLng(realmGet$lat(), realmGet$lng());
    }

    @Override
    public String toString() {
        return Double.toString(realmGet$lat()) + "," + Double.toString(realmGet$lng());
    }

    @Override
    public void realmSet$lng(double lng) {
        this.lng = lng;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lng() {
        return lng;
    }
}

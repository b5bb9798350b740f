/*
 * Declares the Realm accessors for a coordinate pair held as doubles; the setters come before the
 * getters.
 */
package io.realm;

/**
 * Realm's generated accessor interface of GeoPoint.
 */
public interface com_evladex_customerandroid_location_GeoPointRealmProxyInterface {
    void realmSet$lng(double lng);
    void realmSet$lat(double lat);
    double realmGet$lat();
    double realmGet$lng();
}

/*
 * Declares the Realm accessors for an id and a rectangle of four float coordinates: a minimum and
 * a maximum for each of latitude and longitude.
 */
package io.realm;

/**
 * Realm's generated accessor interface of MapBounds.
 */
public interface com_evladex_customerandroid_geo_MapBoundsRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int id);
    float realmGet$minLat();
    void realmSet$minLat(float minLat);
    float realmGet$maxLat();
    void realmSet$maxLat(float maxLat);
    float realmGet$minLong();
    void realmSet$minLong(float minLong);
    float realmGet$maxLong();
    void realmSet$maxLong(float maxLong);
}

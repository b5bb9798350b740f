package io.realm;

/**
 * Realm's generated accessor interface of GeoPoint.
 */
public interface q0 {
    void realmSet$lng(double lng);
    void realmSet$lat(double lat);
    double realmGet$lat();
    double realmGet$lng();
}

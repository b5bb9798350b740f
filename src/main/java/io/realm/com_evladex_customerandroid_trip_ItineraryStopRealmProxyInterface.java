/*
 * Declares the Realm accessors for ItineraryStop: double coordinates, type and state strings, an
 * isCurrent flag and an estimated time held as a String.
 */
package io.realm;

/**
 * Realm's generated accessor interface of ItineraryStop.
 */
public interface com_evladex_customerandroid_trip_ItineraryStopRealmProxyInterface {
    double realmGet$lat();
    void realmSet$lat(double lat);
    double realmGet$lng();
    void realmSet$lng(double lng);
    String realmGet$type();
    void realmSet$type(String type);
    String realmGet$state();
    void realmSet$state(String state);
    boolean realmGet$isCurrent();
    void realmSet$isCurrent(boolean isCurrent);
    String realmGet$estimatedTime();
    void realmSet$estimatedTime(String estimatedTime);
}

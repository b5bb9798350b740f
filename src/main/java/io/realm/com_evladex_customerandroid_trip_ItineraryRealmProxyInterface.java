/*
 * Declares the Realm accessors for Itinerary: three linked GeoPoint positions and a list of stops.
 */
package io.realm;

import com.evladex.customerandroid.location.GeoPoint;

/**
 * Realm's generated accessor interface of Itinerary.
 */
public interface com_evladex_customerandroid_trip_ItineraryRealmProxyInterface {
    GeoPoint realmGet$driverPosition();
    void realmSet$driverPosition(GeoPoint driverPosition);
    GeoPoint realmGet$start();
    void realmSet$start(GeoPoint start);
    GeoPoint realmGet$end();
    void realmSet$end(GeoPoint end);
    /**
     * The stops list is a raw RealmList with no element type, so callers get no compile-time type
     * check on its items.
     */
    RealmList realmGet$stops();
    void realmSet$stops(RealmList stops);
}

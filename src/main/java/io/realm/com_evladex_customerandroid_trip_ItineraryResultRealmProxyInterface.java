/*
 * Declares the Realm accessors for ItineraryResult: a success flag, a state string and a link to
 * one Itinerary.
 */
package io.realm;

import com.evladex.customerandroid.trip.Itinerary;

/**
 * Realm's generated accessor interface of ItineraryResult.
 */
public interface com_evladex_customerandroid_trip_ItineraryResultRealmProxyInterface {
    boolean realmGet$success();
    void realmSet$success(boolean success);
    String realmGet$state();
    void realmSet$state(String state);
    Itinerary realmGet$itinerary();
    void realmSet$itinerary(Itinerary itinerary);
}

/*
 * Declares the Realm accessors for Driver: an id, name, phone and photo strings, a link to one
 * Vehicle, and a position.
 */
package io.realm;

import com.evladex.customerandroid.ride.Vehicle;

/**
 * Realm's generated accessor interface of Driver.
 */
public interface com_evladex_customerandroid_ride_DriverRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int value);
    String realmGet$firstName();
    void realmSet$firstName(String value);
    String realmGet$lastName();
    void realmSet$lastName(String value);
    String realmGet$phoneNumber();
    void realmSet$phoneNumber(String value);
    String realmGet$photo();
    void realmSet$photo(String value);
    Vehicle realmGet$vehicle();
    void realmSet$vehicle(Vehicle value);
    /**
     * The position is held as floats, which have less precision than the double coordinates used
     * by Address2 and ItineraryStop.
     */
    float realmGet$lat();
    void realmSet$lat(float value);
    float realmGet$lng();
    void realmSet$lng(float value);
}

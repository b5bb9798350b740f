/*
 * Declares the Realm accessors for Vehicle's int id and its five descriptive string fields.
 */
package io.realm;

/**
 * Realm's generated accessor interface of Vehicle.
 */
public interface com_evladex_customerandroid_ride_VehicleRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int value);
    String realmGet$brand();
    void realmSet$brand(String value);
    String realmGet$model();
    void realmSet$model(String value);
    String realmGet$description();
    void realmSet$description(String value);
    String realmGet$photo();
    void realmSet$photo(String value);
    String realmGet$licensePlate();
    void realmSet$licensePlate(String value);
}

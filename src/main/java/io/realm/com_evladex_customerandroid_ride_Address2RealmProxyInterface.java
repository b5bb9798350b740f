/*
 * Declares the Realm accessors for Address2: double coordinates and four string fields, all with
 * setter parameters named value.
 */
package io.realm;

/**
 * Realm's generated accessor interface of Address2.
 */
public interface com_evladex_customerandroid_ride_Address2RealmProxyInterface {
    double realmGet$lat();
    void realmSet$lat(double value);
    double realmGet$lng();
    void realmSet$lng(double value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$zipCode();
    void realmSet$zipCode(String value);
    String realmGet$complement();
    void realmSet$complement(String value);
    String realmGet$alias();
    void realmSet$alias(String value);
}

package io.realm;

/**
 * Realm's generated accessor interface of Address2.
 */
public interface s0 {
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

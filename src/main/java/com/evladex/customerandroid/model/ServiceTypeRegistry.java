/*
 * Turns a point-of-interest type number into the name of a served place through a fixed switch;
 * nothing is stored.
 */
package com.evladex.customerandroid.model;

/**
 * The point-of-interest types that are served places: airports (3), train stations (4) and their
 * terminals (5).
 */
public class ServiceTypeRegistry {

    /**
     * The name of a served place type, or null for any other type.
     */
    public static String find(int poiType) {
        // Any type other than 3, 4 or 5, including 0 and negative numbers, falls to default and
        // gets null, so callers must check for null.
        switch (poiType) {
            case 3:
                return "airport";
            case 4:
                return "train_station";
            case 5:
                return "terminal";
            default:
                return null;
        }
    }
}

/*
 * Identifies the provider of a place's geometry by id and name.
 */
package com.evladex.customerandroid.location;

public class PlaceProvider {

    private String id;
    private String name;

    public String getId() {
        return id;
    }
}

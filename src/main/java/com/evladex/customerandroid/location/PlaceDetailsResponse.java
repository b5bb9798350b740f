package com.evladex.customerandroid.location;

/**
 * Model for place details response.
 */
public class PlaceDetailsResponse {

    /**
     * Holds a single place; stays null when the response has no place key.
     */
    private Place place;

    public Place getPlace() {
        return place;
    }
}

/*
 * Wrapper carrying one ItineraryResult, set at construction and only read afterwards.
 */
package com.evladex.customerandroid.events;

import com.evladex.customerandroid.trip.ItineraryResult;

public class ConfigHolder {

    private ItineraryResult itinerary;

    public ConfigHolder(ItineraryResult itinerary) {
        this.itinerary = itinerary;
    }

    public ItineraryResult getItinerary() {
        return itinerary;
    }

}

package com.evladex.customerandroid.events;

import com.evladex.customerandroid.trip.ItineraryResult;

/**
 * Event payload for an itinerary result, stored as given and never replaced.
 */
public class ConfigHolder {

    private ItineraryResult config;

    public ConfigHolder(ItineraryResult config) {
        this.config = config;
    }

    public ItineraryResult getConfig() {
        return config;
    }

}

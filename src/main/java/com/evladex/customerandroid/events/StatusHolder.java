package com.evladex.customerandroid.events;

import com.evladex.customerandroid.ride.Ride;

/**
 * Event payload for a ride; the reference passed in is stored and returned unchanged.
 */
public class StatusHolder {

    private Ride status;

    public StatusHolder(Ride status) {
        this.status = status;
    }

    public Ride getStatus() {
        return status;
    }
}

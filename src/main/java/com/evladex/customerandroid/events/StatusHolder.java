/*
 * Wrapper that carries one Ride, stored at construction and returned by getRide.
 */
package com.evladex.customerandroid.events;

import com.evladex.customerandroid.ride.Ride;

public class StatusHolder {

    private Ride ride;

    public StatusHolder(Ride ride) {
        this.ride = ride;
    }

    public Ride getRide() {
        return ride;
    }
}

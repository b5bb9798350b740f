/*
 * Serializable snapshot of a Ride's id, driver, pickup and drop-off addresses, stops and dates,
 * copied once in the constructor. Java serialization also needs the non-null Driver and Address2
 * instances to be Serializable at runtime.
 */
package com.evladex.customerandroid.ride;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Ride2 implements Serializable {

    private int rideId;
    private Driver driver;
    private Address2 addressPickUp;
    private Address2 addressDropOff;
    private ArrayList<Address2> stops;
    private String rideDate;
    private String dropOffDate;

    public Ride2(Ride ride) {
        rideId = ride.getId();
        driver = ride.getDriver();
        addressPickUp = ride.getAddressPickUp();
        addressDropOff = ride.getAddressDropOff();
        // The stops are copied into a new ArrayList so later changes to the ride's list do not
        // show here, and ArrayList is Serializable; a null stops list makes addAll throw
        // NullPointerException.
        stops = new ArrayList<>();
        stops.addAll(ride.getStops());
        rideDate = ride.getRideDate();
        dropOffDate = ride.getDropOffDate();
    }

    public Address2 getAddressDropOff() {
        return addressDropOff;
    }

    public Address2 getAddressPickUp() {
        return addressPickUp;
    }

    public Driver getDriver() {
        return driver;
    }

    public String getDropOffDate() {
        return dropOffDate;
    }

    public int getRideId() {
        return rideId;
    }

    public String getRideDate() {
        return rideDate;
    }

    /**
     * Returns the internal list, so changes made by a caller alter this snapshot.
     */
    public List<Address2> getStops() {
        return stops;
    }
}

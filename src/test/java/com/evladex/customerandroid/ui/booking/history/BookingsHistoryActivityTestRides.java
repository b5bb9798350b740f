/*
 * Builds ride JSON in the shape the tests serve and stores each ride in server.rides under its id.
 * Every ride is five days ahead at 10:00 with a fixed +01:00 offset and an empty stops array.
 * Callers edit or remove fields on the returned object.
 */
package com.evladex.customerandroid.ui.booking.history;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/** A ride of a customer on the backend stand-in, from Place Kléber to the station. */
public final class BookingsHistoryActivityTestRides {

    private BookingsHistoryActivityTestRides() {
    }

    /** A time of day five days after the day the test runs: the ride is always to come. */
    public static String inFiveDays(String time) {
        // LocalDate prints as yyyy-MM-dd, so "10:00:00" yields yyyy-MM-ddT10:00:00+01:00.
        return LocalDate.now().plusDays(5) + "T" + time + "+01:00";
    }

    public static JsonObject ride(BackendServer server, int rideId, int customerId, String state) {
        JsonObject ride = new JsonObject();
        ride.addProperty("id", rideId);
        ride.addProperty("customer_id", customerId);
        ride.addProperty("state", state);
        ride.addProperty("ride_date", inFiveDays("10:00:00"));
        JsonObject pickUp = new JsonObject();
        // The ride id in the pick-up name keeps the rows apart.
        pickUp.addProperty("name", "Place Kléber " + rideId);
        pickUp.addProperty("lat", 48.5834);
        pickUp.addProperty("long", 7.7458);
        ride.add("address_pick_up", pickUp);
        JsonObject dropOff = new JsonObject();
        dropOff.addProperty("name", "Gare de Strasbourg");
        dropOff.addProperty("lat", 48.5851);
        dropOff.addProperty("long", 7.7346);
        ride.add("address_drop_off", dropOff);
        ride.add("stops", new JsonArray());
        // Replaces any earlier ride with the same id.
        server.rides.put(rideId, ride);
        return ride;
    }
}

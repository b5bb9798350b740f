package io.realm;

import com.evladex.customerandroid.trip.Itinerary;

/**
 * Realm's generated accessor interface of ItineraryResult.
 */
public interface i2 {
    boolean R1();
    void h(boolean success);
    String o();
    void i(String state);
    Itinerary a2();
    void a(Itinerary itinerary);
}

/*
 * Realm-persisted answer to an itinerary request: a success flag, a booking state code and the
 * Itinerary. getItineraryState converts the stored state string through BookingState.fromCode on
 * each call, while state keeps the raw string.
 */
package com.evladex.customerandroid.trip;

import com.evladex.customerandroid.model.BookingState;

import io.realm.RealmObject;
import io.realm.com_evladex_customerandroid_trip_ItineraryResultRealmProxyInterface;

public class ItineraryResult extends RealmObject implements com_evladex_customerandroid_trip_ItineraryResultRealmProxyInterface {

  /**
   * Reachable only through realmGet$success; there is no plain getter.
   */
  private boolean success;
  private String state;
  private Itinerary itinerary;

  @Override
  public boolean realmGet$success() {
    return success;
  }

  @Override
  public void realmSet$success(final boolean success) {
    this.success = success;
  }

  /**
   * The mapping for unknown or null codes is decided by BookingState.fromCode.
   */
  public BookingState getItineraryState() {
    return BookingState.fromCode(realmGet$state());
  }

  @Override
  public String realmGet$state() {
    return state;
  }

  @Override
  public void realmSet$state(final String state) {
    this.state = state;
  }

  public Itinerary getItinerary() {
    return realmGet$itinerary();
  }

  @Override
  public Itinerary realmGet$itinerary() {
    return itinerary;
  }

  @Override
  public void realmSet$itinerary(final Itinerary itinerary) {
    this.itinerary = itinerary;
  }
}

package com.evladex.customerandroid.trip;

import com.evladex.customerandroid.model.BookingState;

import io.realm.RealmObject;
import io.realm.i2;

public class ItineraryResult extends RealmObject implements i2 {

  private boolean success;
  private String state;
  private Itinerary itinerary;

  @Override
  public boolean R1() {
    return success;
  }

  @Override
  public void h(final boolean success) {
    this.success = success;
  }

  /**
   * Converts the raw state string through BookingState.fromCode on every call; nothing is cached.
   */
  public BookingState getItineraryState() {
    return BookingState.fromCode(o());
  }

  @Override
  public String o() {
    return state;
  }

  @Override
  public void i(final String state) {
    this.state = state;
  }

  /**
   * Same as a2(); a(Itinerary) is the setter.
   */
  public Itinerary getItinerary() {
    return a2();
  }

  @Override
  public Itinerary a2() {
    return itinerary;
  }

  @Override
  public void a(final Itinerary itinerary) {
    this.itinerary = itinerary;
  }
}

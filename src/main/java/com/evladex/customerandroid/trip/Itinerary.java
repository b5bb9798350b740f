/*
 * Realm-persisted trip itinerary parsed from JSON. It holds the driver position, the start and end
 * points, and the list of ItineraryStop entries. The points have public getters that delegate to
 * the realmGet$ accessors, while the stops are reachable only through realmGet$stops.
 */
package com.evladex.customerandroid.trip;

import com.evladex.customerandroid.location.GeoPoint;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.com_evladex_customerandroid_trip_ItineraryRealmProxyInterface;
import io.realm.RealmObject;

public class Itinerary extends RealmObject implements com_evladex_customerandroid_trip_ItineraryRealmProxyInterface {

  /**
   * Filled from the JSON key "driver_position"; start and end use their field names as keys.
   */
  @SerializedName("driver_position")
  private GeoPoint driverPosition;
  private GeoPoint start;
  private GeoPoint end;
  /**
   * realmGet$stops() and realmSet$stops() use a raw RealmList, so the element type is not checked; callers must keep
   * ItineraryStop items.
   */
  private RealmList<ItineraryStop> stops;

  public GeoPoint getDriverPosition() {
    return realmGet$driverPosition();
  }

  @Override
  public GeoPoint realmGet$driverPosition() {
    return driverPosition;
  }

  @Override
  public void realmSet$driverPosition(final GeoPoint driverPosition) {
    this.driverPosition = driverPosition;
  }

  public GeoPoint getStart() {
    return realmGet$start();
  }

  @Override
  public GeoPoint realmGet$start() {
    return start;
  }

  @Override
  public void realmSet$start(final GeoPoint start) {
    this.start = start;
  }

  public GeoPoint getEnd() {
    return realmGet$end();
  }

  @Override
  public GeoPoint realmGet$end() {
    return end;
  }

  @Override
  public void realmSet$end(final GeoPoint end) {
    this.end = end;
  }

  @Override
  public RealmList realmGet$stops() {
    return stops;
  }

  @Override
  public void realmSet$stops(final RealmList stops) {
    this.stops = stops;
  }
}

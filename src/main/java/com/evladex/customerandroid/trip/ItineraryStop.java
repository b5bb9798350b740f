/*
 * Realm-persisted stop of an itinerary parsed from JSON. It holds coordinates as doubles, type and
 * state strings, a flag marking the current stop and an estimated time. It has only
 * realmGet$/realmSet$ accessors, so callers read and write every field through them.
 */
package com.evladex.customerandroid.trip;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_evladex_customerandroid_trip_ItineraryStopRealmProxyInterface;

public class ItineraryStop extends RealmObject implements com_evladex_customerandroid_trip_ItineraryStopRealmProxyInterface {

  /**
   * Doubles, unlike the float edges stored in MapBounds.
   */
  private double lat;
  private double lng;
  private String type;
  private String state;
  /**
   * Filled from the JSON key "is_current" and stays false when that key is absent.
   */
  @SerializedName("is_current")
  private boolean isCurrent;
  /**
   * Kept as the raw "estimated_datetime" string; this class neither parses nor checks its format.
   */
  @SerializedName("estimated_datetime")
  private String estimatedTime;

  @Override
  public double realmGet$lat() {
    return lat;
  }

  @Override
  public void realmSet$lat(final double lat) {
    this.lat =lat;
  }

  @Override
  public double realmGet$lng() {
    return lng;
  }

  @Override
  public void realmSet$lng(final double lng) {
    this.lng = lng;
  }

  @Override
  public String realmGet$type() {
    return type;
  }

  @Override
  public void realmSet$type(final String type) {
    this.type = type;
  }

  @Override
  public String realmGet$state() {
    return state;
  }

  @Override
  public void realmSet$state(final String state) {
    this.state = state;
  }

  @Override
  public boolean realmGet$isCurrent() {
    return isCurrent;
  }

  @Override
  public void realmSet$isCurrent(final boolean isCurrent) {
    this.isCurrent = isCurrent;
  }

  @Override
  public String realmGet$estimatedTime() {
    return estimatedTime;
  }

  @Override
  public void realmSet$estimatedTime(final String estimatedTime) {
    this.estimatedTime = estimatedTime;
  }

}

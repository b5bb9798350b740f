package com.evladex.customerandroid.trip;

import com.evladex.customerandroid.location.GeoPoint;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.k2;

public class Itinerary extends RealmObject implements k2 {

  @SerializedName("driver_position")
  private GeoPoint driverPosition;
  private GeoPoint start;
  private GeoPoint end;
  /**
   * z() and b() use a raw RealmList, so the element type is not checked; callers must keep
   * ItineraryStop items.
   */
  private RealmList<ItineraryStop> stops;

  public GeoPoint getDriverPosition() {
    return y0();
  }

  @Override
  public GeoPoint y0() {
    return driverPosition;
  }

  /**
   * a, c and d set driverPosition, start and end, and the getters y0, G0 and o0 back the public
   * ones.
   */
  @Override
  public void a(final GeoPoint driverPosition) {
    this.driverPosition = driverPosition;
  }

  public GeoPoint getStart() {
    return G0();
  }

  @Override
  public GeoPoint G0() {
    return start;
  }

  @Override
  public void c(final GeoPoint start) {
    this.start = start;
  }

  public GeoPoint getEnd() {
    return o0();
  }

  @Override
  public GeoPoint o0() {
    return end;
  }

  @Override
  public void d(final GeoPoint end) {
    this.end = end;
  }

  @Override
  public RealmList z() {
    return stops;
  }

  @Override
  public void b(final RealmList stops) {
    this.stops = stops;
  }
}

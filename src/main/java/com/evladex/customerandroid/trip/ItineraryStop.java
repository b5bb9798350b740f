package com.evladex.customerandroid.trip;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.g2;

public class ItineraryStop extends RealmObject implements g2 {

  private double lat;
  private double lng;
  private String type;
  private String state;
  /**
   * Snake_case JSON names map onto these fields, and estimated_datetime stays an unparsed string.
   */
  @SerializedName("is_current")
  private boolean isCurrent;
  @SerializedName("estimated_datetime")
  private String estimatedTime;

  @Override
  public double g() {
    return lat;
  }

  /**
   * b(double) sets lat and a(double) sets lng, so swapping the calls transposes the coordinates.
   */
  @Override
  public void b(final double lat) {
    this.lat =lat;
  }

  @Override
  public double h() {
    return lng;
  }

  @Override
  public void a(final double lng) {
    this.lng = lng;
  }

  @Override
  public String m() {
    return type;
  }

  @Override
  public void p(final String type) {
    this.type = type;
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
   * Defaults to false when is_current is absent.
   */
  @Override
  public boolean q1() {
    return isCurrent;
  }

  @Override
  public void n(final boolean isCurrent) {
    this.isCurrent = isCurrent;
  }

  @Override
  public String C0() {
    return estimatedTime;
  }

  @Override
  public void I(final String estimatedTime) {
    this.estimatedTime = estimatedTime;
  }

}

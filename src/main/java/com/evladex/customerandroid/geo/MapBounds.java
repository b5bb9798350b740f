package com.evladex.customerandroid.geo;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.realm.RealmObject;
import io.realm.e2;

/**
 * Map bounds defined by their minimum and maximum points, persisted with Realm
 */
public class MapBounds extends RealmObject implements e2 {

  private int id;

  private float minLat;
  private float maxLat;
  private float minLong;
  private float maxLong;

  /**
   * Midpoint of each axis; for example, latitudes 48.5 and 48.7 give 48.6.
   */
  public LatLng center() {
    return new LatLng(
        (a0() + h2()) / 2,
        (P1() + j2()) / 2
    );
  }

  /**
   * The bounds span the min corner and the max corner.
   */
  public LatLngBounds toBounds() {
    return LatLngBounds.builder()
        .include(new LatLng(a0(), P1()))
        .include(new LatLng(h2(), j2()))
        .build();
  }

  @Override
  public int f() {
    return id;
  }

  /**
   * a(int) sets id while a(float) sets maxLong, so an int argument picks this overload.
   */
  @Override
  public void a(final int id) {
    this.id = id;
  }

  /**
   * a0, h2, P1 and j2 return minLat, maxLat, minLong and maxLong.
   */
  @Override
  public float a0() {
    return minLat;
  }

  @Override
  public void g(final float minLat) {
    this.minLat = minLat;
  }

  @Override
  public float h2() {
    return maxLat;
  }

  @Override
  public void b(final float maxLat) {
    this.maxLat = maxLat;
  }

  @Override
  public float P1() {
    return minLong;
  }

  @Override
  public void e(final float minLong) {
    this.minLong = minLong;
  }

  @Override
  public float j2() {
    return maxLong;
  }

  @Override
  public void a(final float maxLong) {
    this.maxLong = maxLong;
  }

}

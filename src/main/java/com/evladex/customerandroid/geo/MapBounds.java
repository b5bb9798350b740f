/*
 * Keeps a latitude/longitude rectangle as four float edges persisted with Realm and turns it into
 * Google Maps types. center() averages opposite edges, and toBounds() builds a LatLngBounds from
 * the two opposite corners. Both read the edges through the realmGet$ accessors rather than the
 * fields directly.
 */
package com.evladex.customerandroid.geo;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.realm.RealmObject;
import io.realm.com_evladex_customerandroid_geo_MapBoundsRealmProxyInterface;

/**
 * Map bounds defined by their minimum and maximum points, persisted with Realm
 */
public class MapBounds extends RealmObject implements com_evladex_customerandroid_geo_MapBoundsRealmProxyInterface {

  private int id;

  private float minLat;
  private float maxLat;
  private float minLong;
  private float maxLong;

  /**
   * Averages each pair of edges in float arithmetic, then widens the result to double for LatLng;
   * minLat 48.0 and maxLat 49.0 give a center latitude of 48.5.
   */
  public LatLng center() {
    return new LatLng(
        (realmGet$minLat() + realmGet$maxLat()) / 2,
        (realmGet$minLong() + realmGet$maxLong()) / 2
    );
  }

  /**
   * Including the (min, min) and (max, max) corners makes the built bounds span the whole stored
   * rectangle.
   */
  public LatLngBounds toBounds() {
    return LatLngBounds.builder()
        .include(new LatLng(realmGet$minLat(), realmGet$minLong()))
        .include(new LatLng(realmGet$maxLat(), realmGet$maxLong()))
        .build();
  }

  @Override
  public int realmGet$id() {
    return id;
  }

  @Override
  public void realmSet$id(final int id) {
    this.id = id;
  }

  @Override
  public float realmGet$minLat() {
    return minLat;
  }

  @Override
  public void realmSet$minLat(final float minLat) {
    this.minLat = minLat;
  }

  @Override
  public float realmGet$maxLat() {
    return maxLat;
  }

  @Override
  public void realmSet$maxLat(final float maxLat) {
    this.maxLat = maxLat;
  }

  @Override
  public float realmGet$minLong() {
    return minLong;
  }

  @Override
  public void realmSet$minLong(final float minLong) {
    this.minLong = minLong;
  }

  @Override
  public float realmGet$maxLong() {
    return maxLong;
  }

  @Override
  public void realmSet$maxLong(final float maxLong) {
    this.maxLong = maxLong;
  }

}

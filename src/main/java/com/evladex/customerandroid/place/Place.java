/*
 * Contract for a place with address, description, types, coordinates, zip code and place id, which
 * must also be Parcelable.
 */
package com.evladex.customerandroid.place;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public interface Place extends Parcelable {
    int getType();

    String getAddress();

    String getDescription();

    void setDescription(String description);

    int getPoiType();

    LatLng getLatLng();

    String getZipCode();

    void setZipCode(String zipCode);

    String getPlaceId();
}

/*
 * Place implementation that holds no state, so parceling writes nothing and unparceling reads
 * nothing. An instance therefore comes back from a Parcel as another empty instance.
 */
package com.evladex.customerandroid.ride;

import android.os.Parcel;
import android.os.Parcelable;

import com.evladex.customerandroid.place.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * Placeholder Place. Every getter returns null, type and POI type are both 100, and the
 * setters ignore their input.
 */
public class PlaceAddress implements Place {
    @Override
    public String getZipCode() {
        return null;
    }

    @Override
    public void setZipCode(String zip) {

    }

    @Override
    public int getType() {
        return 100;
    }

    @Override
    public int getPoiType() {
        return 100;
    }

    @Override
    public String getPlaceId() {
        return null;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public LatLng getLatLng() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void setDescription(String description) {
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel and to make
     * typed arrays.
     */
    public static final Parcelable.Creator<PlaceAddress> CREATOR = new Parcelable.Creator<PlaceAddress>() {
        public PlaceAddress createFromParcel(Parcel source) {
            return new PlaceAddress(source);
        }

        public PlaceAddress[] newArray(int size) {
            return new PlaceAddress[size];
        }
    };

    /**
     * Reads nothing, matching writeToParcel; if fields are added, both must read and write them in
     * the same order.
     */
    protected PlaceAddress(Parcel in) {
    }

    public PlaceAddress() {

    }
}

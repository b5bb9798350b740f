/*
 * Stores an address as a Realm object so a ride can keep its pick-up, drop-off and stops, while
 * also acting as a Place for the rest of the app. It can be built empty, from coordinates and
 * text, from another Place or from an Android Parcel, and it writes itself back to a Parcel in the
 * same field order. The name string serves as both description and address, and Gson maps the JSON
 * keys "long" and "zip_code" onto lng and zipCode.
 */
package com.evladex.customerandroid.ride;

import android.os.Parcel;

import com.evladex.customerandroid.place.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_evladex_customerandroid_ride_Address2RealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Address2 information.
 */

public class Address2 extends RealmObject implements Place, Serializable, com_evladex_customerandroid_ride_Address2RealmProxyInterface {

    private double lat;
    @SerializedName("long")
    private double lng;
    private String name;
    @SerializedName("zip_code")
    private String zipCode;
    private String complement;
    private String alias;

    /**
     * Seeds every string with empty text so a fresh address never reports null text, while lat and
     * lng stay at 0.
     */
    public Address2() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name("");
        realmSet$zipCode("");
        realmSet$complement("");
        realmSet$alias("");
    }

    /**
     * Unlike the no-argument constructor, this leaves complement and alias null.
     */
    public Address2(double lat, double lng, String name, String zipCode) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$lat(lat);
        realmSet$lng(lng);
        realmSet$name(name);
        realmSet$zipCode(zipCode);
    }

    /**
     * place.getLatLng() must not be null, or the first coordinate read throws
     * NullPointerException; complement and alias are not copied and stay null.
     */
    public Address2(Place place) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$lat(place.getLatLng().latitude);
        realmSet$lng(place.getLatLng().longitude);
        realmSet$name(place.getAddress());
        realmSet$zipCode(place.getZipCode());
    }

    /**
     * Reads in exactly the order writeToParcel writes (lat, lng, name, zip code, complement,
     * alias); reordering one side without the other shifts every later value into the wrong field.
     */
    protected Address2(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$lat(in.readDouble());
        realmSet$lng(in.readDouble());
        realmSet$name(in.readString());
        realmSet$zipCode(in.readString());
        realmSet$complement(in.readString());
        realmSet$alias(in.readString());
    }

    public static final Creator<Address2> CREATOR = new Creator<Address2>() {
        @Override
        public Address2 createFromParcel(Parcel in) {
            return new Address2(in);
        }

        @Override
        public Address2[] newArray(int size) {
            return new Address2[size];
        }
    };

    @Override
    public String getZipCode() {
        return this.realmGet$zipCode();
    }

    @Override
    public void setZipCode(String zipCode) {
        this.realmSet$zipCode(zipCode);
    }

    /**
     * Plain field accessors; Realm's managed proxy overrides them, which is why the public methods
     * read and write through them instead of the fields.
     */
    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public void realmSet$lat(double value) {
        this.lat = value;
    }

    @Override
    public double realmGet$lng() {
        return lng;
    }

    @Override
    public void realmSet$lng(double value) {
        this.lng = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$zipCode() {
        return zipCode;
    }

    @Override
    public void realmSet$zipCode(String value) {
        this.zipCode = value;
    }

    @Override
    public String realmGet$complement() {
        return complement;
    }

    @Override
    public void realmSet$complement(String value) {
        this.complement = value;
    }

    @Override
    public String realmGet$alias() {
        return alias;
    }

    @Override
    public void realmSet$alias(String value) {
        this.alias = value;
    }

    @Override
    public String getDescription() {
        return realmGet$name();
    }

    /**
     * Writing the description rewrites name, so getAddress and getDescription change together.
     */
    @Override
    public void setDescription(String description) {
        realmSet$name(description);
    }

    @Override
    public String getPlaceId() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(realmGet$lat());
        dest.writeDouble(realmGet$lng());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$zipCode());
        dest.writeString(realmGet$complement());
        dest.writeString(realmGet$alias());
    }

    @Override
    public LatLng getLatLng() {
        // Builds a new LatLng on each call and, unlike GeoPoint.toLatLng, never returns null, even
        // at 0,0.
        return new LatLng(realmGet$lat(), realmGet$lng());
    }

    @Override
    public int getType() {
        return 100;
    }

    @Override
    public String getAddress() {
        return realmGet$name();
    }

    @Override
    public int getPoiType() {
        return 100;
    }
}

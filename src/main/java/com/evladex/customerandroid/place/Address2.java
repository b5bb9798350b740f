/*
 * Describes an address with coordinates, tag, zip code and name for Gson, which sends the
 * longitude under the key "long". The two constructors differ only in whether id is set.
 */
package com.evladex.customerandroid.place;

import com.google.gson.annotations.SerializedName;

public class Address2 {
    private int id;
    private String address;
    private String tag;
    private double lat;

    @SerializedName("long")
    private double lng;

    @SerializedName("zip_code")
    private String zipCode;
    private String name;

    /**
     * Leaves id at its default of 0.
     */
    public Address2(double lat, double lng,String address,String tag,String zipCode, String name) {
        this.lng = lng;
        this.address = address;
        this.tag = tag;
        this.zipCode = zipCode;
        this.lat = lat;
        this.name = name;
    }

    /**
     * Also sets id, taking it from markedAsDeleteId.
     */
    public Address2(int markedAsDeleteId,double lat, double lng,String address,String tag,String zipCode, String name) {
        this.id = markedAsDeleteId;
        this.lng = lng;
        this.address = address;
        this.tag = tag;
        this.zipCode = zipCode;
        this.lat = lat;
        this.name = name;
    }
}

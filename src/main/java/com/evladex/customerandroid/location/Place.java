/*
 * Gson model of one place result: an address, its geometry (coordinates and provider), type tags
 * and a source string, with the JSON key postal_code mapped onto postalCode.
 */
package com.evladex.customerandroid.location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model for place.
 */
public class Place {

    private String address;
    @SerializedName("postal_code")
    private String postalCode;
    private PlaceGeometry geo;
    private List<String> types;
    private String complement;
    private LatLng latLng;
    private String source;

    public String getAddress() {
        return address;
    }

    public PlaceGeometry getGeo() {
        return geo;
    }

    public List<String> getTypes() {
        return types;
    }

    public String getSource() {
        return source;
    }
}

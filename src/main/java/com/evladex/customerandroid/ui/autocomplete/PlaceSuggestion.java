/*
 * Holds one autocomplete prediction as a Parcelable Place: a name, secondary and full description
 * text, and a location that stays null until setLocation fills it. The place type is derived once
 * in the constructor from the prediction's type strings. All fields travel through a Parcel in one
 * fixed order.
 */
package com.evladex.customerandroid.ui.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;

import com.evladex.customerandroid.place.Place;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class PlaceSuggestion implements Place {

    public static final Parcelable.Creator<PlaceSuggestion> CREATOR = new Parcelable.Creator<PlaceSuggestion>() {
        @Override
        public PlaceSuggestion createFromParcel(Parcel in) {
            return new PlaceSuggestion(in);
        }

        @Override
        public PlaceSuggestion[] newArray(int size) {
            return new PlaceSuggestion[size];
        }
    };

    private int rank;
    private String name;
    private String secondaryText;
    private String description;
    private LatLng location;
    private String placeId;
    private int placeType;

    public void setLocation(LatLng location) {
        this.location = location;
    }

    @Override
    public void setZipCode(String zipCode) {
        // The zip code is kept in the placeId field, which getZipCode returns.
        this.placeId = zipCode;
    }

    @Override
    public String getPlaceId() {
        return name;
    }

    @Override
    public LatLng getLatLng() {
        return location;
    }


    public String getSecondaryText() {
        return secondaryText;
    }

    @Override
    public String getAddress() {
        return description;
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
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor read for read; reordering either side
        // mixes up the fields.
        dest.writeInt(rank);
        dest.writeString(name);
        dest.writeString(secondaryText);
        dest.writeString(description);
        dest.writeParcelable(location, flags);
        dest.writeString(placeId);
        dest.writeInt(placeType);
    }

    public PlaceSuggestion(String name, String secondaryText, String description, List<String> types) {
        this.name = name;
        this.secondaryText = secondaryText;
        this.description = description;

        // "airport" is tested before "train_station", so a list holding both gives 3, and a null
        // or unmatched list gives 100. Example: ["train_station", "point_of_interest"] gives 4.
        if(types != null) {
            if (types.contains("airport")) {
                this.placeType = 3;
            } else if(types.contains("train_station")){
                this.placeType = 4;
            }
            else {
                this.placeType = 100;
            }
        }
        else{
            this.placeType = 100;
        }
    }

    @Override
    public String getZipCode() {
        return placeId;
    }

    private PlaceSuggestion(Parcel in) {
        rank = in.readInt();
        name = in.readString();
        secondaryText = in.readString();
        description = in.readString();
        // LatLng needs its class loader to be read back, and a location that was null when written
        // reads back as null.
        location = in.readParcelable(LatLng.class.getClassLoader());
        placeId = in.readString();
        placeType = in.readInt();
    }


}

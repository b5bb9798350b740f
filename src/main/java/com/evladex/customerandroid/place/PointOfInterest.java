/*
 * Models a point of interest that Realm stores, Gson reads from JSON and Android passes as a
 * Parcel, exposed through Place. Its primary key is computed by updatePKey and is not read from
 * JSON. Display text comes from the fallback chain in getDescription. Parcelling writes and reads
 * a fixed subset of fields in one shared order.
 */
package com.evladex.customerandroid.place;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class PointOfInterest extends RealmObject implements Place {

    /**
     * Stays 0 until updatePKey or the Parcel constructor sets it.
     */
    @PrimaryKey
    private int pKey;

    private int id;

    /**
     * Gson fills this from the "address" key, or from "name" when that key is the one present.
     */
    @SerializedName(value ="address", alternate = {"name"})
    private String address;

    /**
     * Read from "alias", or from "tag" as the alternate key.
     */
    @SerializedName(value = "alias", alternate = {"tag"})
    private String alias;

    @SerializedName("long")
    private double lng;

    private double lat;

    private int radius;

    /**
     * When this is left at 0, getType falls back to poiType.
     */
    private int rawPoiType;

    private int poiType;

    private boolean flightstats;

    // Not persisted by Realm
    @Ignore
    private String description;
    private String placeId;

    @SerializedName("zip_code")
    private String zipCode;

    private String abbreviation;

    /**
     * Read from the JSON key "childs"; Realm builds parentObjects as the reverse of this list.
     */
    @SerializedName("childs")
    private RealmList<PointOfInterest> children;

    // Points of interest whose children contain this one
    @LinkingObjects("children")
    private final RealmResults<PointOfInterest> parentObjects;

    @Override
    public String getZipCode() {
        return zipCode;
    }

    @Override
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public int getPoiType() {
        return poiType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getDescription() {
        // A description set through setDescription takes priority, but it is neither persisted nor
        // parcelled, so it is gone after a Realm read or after unparcelling.
        if (!TextUtils.isEmpty(description)) {
            return description;
        }
        // Type 5 always falls back to the address instead of the alias
        if (!TextUtils.isEmpty(alias) && poiType != 5) {
            return alias;
        }
        // Example: alias "Home" and address "1 Main St" give "1 Main St" for poiType 5, and "Home"
        // for poiType 2.
        return address;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getAlias() {
        return alias;
    }

    public void setFlightstats(boolean flightstats) {
        this.flightstats = flightstats;
    }

    public List<PointOfInterest> getChildren() {
        return  children;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    public RealmResults<PointOfInterest> getParentObjectsList() {
        return parentObjects;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRadius() {
        return radius;
    }

    public void setRawPoiType(int rawPoiType) {
        this.rawPoiType = rawPoiType;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getAliasLabel() {
        return alias;
    }

    public int getPKey() {
        return pKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly;
        // description, radius, rawPoiType and children are not written.
        dest.writeInt(this.id);
        dest.writeString(this.address);
        dest.writeString(this.alias);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.zipCode);
        dest.writeByte(this.flightstats ? (byte) 1 : (byte) 0);
        dest.writeString(this.abbreviation);
        dest.writeInt(this.poiType);
        dest.writeString(this.placeId);
        dest.writeInt(this.pKey);
    }

    public boolean isFlightstats() {
        return flightstats;
    }


    public PointOfInterest() {
        // Realm requires the linking field to be final, so it is set to null here; Realm supplies
        // the real results for managed objects.
        this.parentObjects = null;
    }

    // Primary key derived from the id and the coordinates
    public void updatePKey() {
        // Example: id 12, lat 48.5 and lng 2.25 concatenate to "1248.52.25", and that string's
        // hashCode becomes the key. Changing any of the three without calling this again keeps the
        // old key.
        String keyUnique = String.valueOf(getId()) + getLat() + getLng();
        this.pKey = keyUnique.hashCode();
    }

    @Override
    public int getType() {
        // Example: rawPoiType 0 with poiType 3 gives 3, and rawPoiType 7 gives 7 whatever poiType
        // is. Unparcelled objects always take the poiType branch.
        return rawPoiType == 0 ? poiType : rawPoiType;
    }

    @Override
    public String getPlaceId() {
        return placeId;
    }

    @Override
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PointOfInterest> CREATOR = new Parcelable.Creator<PointOfInterest>() {
        @Override
        public PointOfInterest createFromParcel(Parcel source) {
            return new PointOfInterest(source);
        }

        @Override
        public PointOfInterest[] newArray(int size) {
            return new PointOfInterest[size];
        }
    };

    protected PointOfInterest(Parcel in) {
        // Fields are read in the order writeToParcel wrote them; radius and rawPoiType stay 0 and
        // children stays null.
        this.parentObjects = null;
        this.id = in.readInt();
        this.address = in.readString();
        this.alias = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.zipCode = in.readString();
        this.flightstats = in.readByte() != 0;
        this.abbreviation = in.readString();
        this.poiType = in.readInt();
        this.placeId = in.readString();
        this.pKey = in.readInt();
    }
}

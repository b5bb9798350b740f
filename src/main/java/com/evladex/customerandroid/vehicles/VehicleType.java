/*
 * Describes a vehicle type's limits and ride rules: seats, luggage, stops, available extras, free
 * delay windows, the delay fee, and how far ahead a ride can be scheduled. It is a Realm object
 * keyed by id, filled by Gson from JSON, and passed as a Parcelable. A stop count of -1 means no
 * limit. A schedule offset of zero falls back to 60 minutes.
 */
package com.evladex.customerandroid.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

/**
 * The type of vehicle
 */
public class VehicleType extends RealmObject implements Parcelable {

    /**
     * As the Realm primary key, each stored vehicle type needs a distinct id.
     */
    @PrimaryKey
    private int id;
    private String designation;
    private String logo;

    @SerializedName("max_places")
    private int maxPlaces; //maximum places available in this vehicle type

    @SerializedName("max_luggages")
    private int maxLuggage; //maximum luggage available in this vehicle type

    @SerializedName("max_stops")
    private int maxStops;

    private RealmList<Extra> options;

    @SerializedName("free_ride_allowed")
    private boolean freeRideAllowed;

    @SerializedName("delay_free_airport_in_min")
    private int freeDelayAirportMinutes;

    @SerializedName("delay_free_in_min")
    private int freeDelayMinutes;

    @SerializedName("delay_fee_per_min_human")
    private float delayFeeMinuteHuman;

    @SerializedName("schedule_min_offset_in_min")
    private int scheduleOffsetMinutes;

    @SerializedName("free_ride_perso_allowed")
    private boolean freeRidePersoAllowed;
    @SerializedName("free_ride_pro_allowed")
    private boolean freeRideProAllowed;

    public VehicleType() {
        // -1 marks an unlimited stop count; Gson overwrites it only when the JSON contains
        // max_stops.
        this.maxStops = -1;
    }

    public String getDesignation() {
        return designation;
    }

    public int getId() {
        return id;
    }

    public int getMaxStopsOrUnlimited() {
        // The first call replaces the -1 in the field itself with Integer.MAX_VALUE, so later
        // calls and a later writeToParcel see MAX_VALUE rather than -1.
        if(maxStops == -1){
            this.maxStops = Integer.MAX_VALUE;
        }
        return maxStops;
    }

    /**
     * Return an array list of available options for this vehicle type
     * @return List of extras
     */
    public ArrayList<Extra> getOptionList(){
        // Copies the Realm list into a plain ArrayList, so callers get a standard list whose
        // changes do not touch options; a null options list makes addAll throw.
        ArrayList<Extra> extras = new ArrayList<>();
        extras.addAll(options);
        return extras;
    }

    /**
     * The schedule offset in minutes which is available for this vehicle type
     * @return Offset of 60 minutes if not specified
     */
    public int getScheduleOffsetOrDefault(){
        //return 60 min if nothing is specified
        return scheduleOffsetMinutes == 0 ? 60 : scheduleOffsetMinutes;
    }

    public boolean isFreeRidePersoAllowed() {
        return freeRidePersoAllowed;
    }

    public boolean isFreeRideProAllowed() {
        return freeRideProAllowed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.designation);
        dest.writeString(this.logo);
        dest.writeInt(this.maxPlaces);
        dest.writeInt(this.maxLuggage);
        dest.writeInt(this.maxStops);
        dest.writeByte(this.freeRideAllowed ? (byte) 1 : (byte) 0);
        // The plain delay is written before the airport delay, which is not the field declaration
        // order; the parcel constructor reads in exactly this order, so both must change together.
        dest.writeInt(this.freeDelayMinutes);
        dest.writeInt(this.freeDelayAirportMinutes);
        dest.writeFloat(this.delayFeeMinuteHuman);
        dest.writeInt(this.scheduleOffsetMinutes);
        dest.writeByte(this.freeRidePersoAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.freeRideProAllowed ? (byte) 1 : (byte) 0);
        // Options come last in the parcel, so the constructor must also read them last.
        dest.writeList(this.options);
    }

    protected VehicleType(Parcel in) {
        this.maxStops = -1;
        this.id = in.readInt();
        this.designation = in.readString();
        this.logo = in.readString();
        this.maxPlaces = in.readInt();
        this.maxLuggage = in.readInt();
        this.maxStops = in.readInt();
        this.freeRideAllowed = in.readByte() != 0;
        this.freeDelayMinutes = in.readInt();
        this.freeDelayAirportMinutes = in.readInt();
        this.delayFeeMinuteHuman = in.readFloat();
        this.scheduleOffsetMinutes = in.readInt();
        this.freeRidePersoAllowed = in.readByte() != 0;
        this.freeRideProAllowed = in.readByte() != 0;
        // A fresh RealmList receives the extras, and readList appends each one, rebuilt as a
        // Parcelable with Extra's class loader.
        this.options = new RealmList<>();
        in.readList(this.options, Extra.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VehicleType> CREATOR = new Creator<VehicleType>() {
        @Override
        public VehicleType createFromParcel(Parcel source) {
            return new VehicleType(source);
        }

        @Override
        public VehicleType[] newArray(int size) {
            return new VehicleType[size];
        }
    };
}

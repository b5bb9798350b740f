/*
 * Describes one configurable option of a service, such as its name, whether it is required or
 * locked, and its allowed values. Gson fills it from JSON, and it is passed between Android
 * components as a Parcelable. The values list holds OptionValue entries that getValueStrings
 * flattens into plain strings for display. The user's pick is kept in selectedValue through
 * setSelectedValue and getSelectedValue.
 */
package com.evladex.customerandroid.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServiceOption implements Parcelable {

    private int id;
    @SerializedName("company_id")
    private int companyId;
    private String name;
    @SerializedName("is_required")
    private boolean isRequired;
    @SerializedName("is_locked")
    private boolean isLocked;
    private List<OptionValue> values;
    // not serialized and not written to the parcel
    private transient String selectedValue;

    public ServiceOption() {
    }

    public void setSelectedValue(String selectedValue){
        this.selectedValue = selectedValue;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSelectedValue(){
        return selectedValue;
    }

    /**
     * Retrieve a list of strings from all the values of this option
     */
    public List<String> getValueStrings(){
        List<String> options = new ArrayList<>();
        // If the JSON had no values key, the list stays null and this loop throws a
        // NullPointerException; an empty list gives an empty result.
        for (OptionValue ov : values) {
            options.add(ov.getValue());
        }
        return options;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isRequired() {
        return isRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.companyId);
        dest.writeString(this.name);
        // Each boolean takes one byte, 1 for true and 0 for false, and the parcel constructor
        // turns any non-zero byte back into true.
        dest.writeByte(this.isRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocked ? (byte) 1 : (byte) 0);
        dest.writeList(this.values);
    }

    protected ServiceOption(Parcel in) {
        this.id = in.readInt();
        this.companyId = in.readInt();
        this.name = in.readString();
        this.isRequired = in.readByte() != 0;
        this.isLocked = in.readByte() != 0;
        // The list has to exist before readList, which appends into it; OptionValue's class loader
        // lets the parcel rebuild each entry.
        this.values = new ArrayList<>();
        in.readList(this.values, OptionValue.class.getClassLoader());
    }

    public static final Parcelable.Creator<ServiceOption> CREATOR = new Parcelable.Creator<ServiceOption>() {
        @Override
        public ServiceOption createFromParcel(Parcel source) {
            return new ServiceOption(source);
        }

        @Override
        public ServiceOption[] newArray(int size) {
            return new ServiceOption[size];
        }
    };
}

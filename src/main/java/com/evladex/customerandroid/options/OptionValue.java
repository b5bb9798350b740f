/*
 * Parcelable holder of an id and a string value, so it can be passed between Android components;
 * only the value is readable from outside.
 */
package com.evladex.customerandroid.options;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionValue implements Parcelable {
    private int id;
    private String value;

    public OptionValue() {
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.value);
    }

    /**
     * Reads id and then value, the same order writeToParcel writes them; swapping one order
     * without the other would mix up the fields.
     */
    protected OptionValue(Parcel in) {
        this.id = in.readInt();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<OptionValue> CREATOR = new Parcelable.Creator<OptionValue>() {
        @Override
        public OptionValue createFromParcel(Parcel source) {
            return new OptionValue(source);
        }

        @Override
        public OptionValue[] newArray(int size) {
            return new OptionValue[size];
        }
    };
}

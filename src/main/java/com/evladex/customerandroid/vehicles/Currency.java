/*
 * Realm-stored currency with a name and a symbol, which can also be sent through a Parcel, for
 * example as the nested currency of an Extra.
 */
package com.evladex.customerandroid.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class Currency extends RealmObject implements Parcelable {
    private String name;
    private String symbol;

    public Currency() {
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.symbol);
    }

    /**
     * Reads name and then symbol, matching writeToParcel's order; a string that was null when
     * written comes back null.
     */
    protected Currency(Parcel in) {
        this.name = in.readString();
        this.symbol = in.readString();
    }

    public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel source) {
            return new Currency(source);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

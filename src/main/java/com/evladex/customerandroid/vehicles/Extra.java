/*
 * Priced add-on with a name, a default checked state and a currency. It is stored in Realm, filled
 * by Gson and passed as a Parcelable. The price is kept as a whole number of cents and turned into
 * a decimal amount only when read.
 */
package com.evladex.customerandroid.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Extra extends RealmObject implements Parcelable {

    private int id;
    private String name;
    @SerializedName("checked_by_default")
    private boolean checkedByDefault;
    private int price;
    private Currency currency;

    public Extra() {
    }

    public Currency getCurrency() {
        return currency;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPriceEuros() {
        //price is saved in cents, display euro
        return price / 100f;
    }

    public boolean isCheckedByDefault() {
        return checkedByDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.checkedByDefault ? (byte) 1 : (byte) 0);
        dest.writeInt(this.price);
        // The nested Currency writes itself with its own writeToParcel and is rebuilt by
        // readParcelable using Currency's class loader; a null currency is carried through as
        // null.
        dest.writeParcelable(this.currency, flags);
    }

    protected Extra(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.checkedByDefault = in.readByte() != 0;
        this.price = in.readInt();
        this.currency = in.readParcelable(Currency.class.getClassLoader());
    }

    public static final Parcelable.Creator<Extra> CREATOR = new Parcelable.Creator<Extra>() {
        @Override
        public Extra createFromParcel(Parcel source) {
            return new Extra(source);
        }

        @Override
        public Extra[] newArray(int size) {
            return new Extra[size];
        }
    };
}

/*
 * Passenger profile that Gson fills from JSON, Realm stores keyed by id, and Android can pass
 * between components as a Parcelable. Parceling copies every field in a fixed order through
 * writeToParcel and the Parcel constructor, and CREATOR is the hook Android uses to rebuild
 * instances, so a received object is a new unmanaged copy not bound to any Realm. Alias accessors
 * such as getGivenName and setEmailAddress forward to the plain getters and setters and so touch
 * the same fields.
 */
package com.evladex.customerandroid.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

public class DefaultPassenger extends RealmObject implements Parcelable {

    /**
     * Realm primary key, also the first value written to and read from a Parcel.
     */
    @PrimaryKey
    private int id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private String email;

    @SerializedName("phone_number")
    private String phoneNumber;

    private String locale;

    /**
     * The JSON key is "default", a Java keyword, so the field carries another name and the
     * annotation maps it.
     */
    @SerializedName("default")
    private boolean isDefault;

    private String type;

    public String getEmailAddress() { return this.getEmail(); }
    public String getGivenName() { return this.getFirstName(); }
    public int getIdValue() { return this.getId(); }
    public boolean isDefaultFlag() { return this.isDefault(); }
    public String getFamilyName() { return this.getLastName(); }
    public String getLocaleCode() {
        return this.getLocale();
    }
    public String getPhoneNumberText() {
            return this.getPhoneNumber();
        }

    public void setEmailAddress(String value) {
        this.setEmail(value);
    }
    public void setGivenName(String value) { this.setFirstName(value); }
    public void setFamilyName(String value) { this.setLastName(value); }

    public void setPhoneNumberText(String value) {
        this.setPhoneNumber(value);
    }

    /**
     * Public no-argument constructor needed by Realm, and used by Gson to create instances.
     */
    public DefaultPassenger() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: int id, five strings (first name, last
     * name, email, phone, locale), one byte, then type. The strings share a type, so swapping two
     * reads would silently move values between fields instead of failing.
     */
    protected DefaultPassenger(Parcel in) {
        setId(in.readInt());
        setFirstName(in.readString());
        setLastName(in.readString());
        setEmail(in.readString());
        setPhoneNumber(in.readString());
        setLocale(in.readString());
        // The flag travels as a byte; writeToParcel writes 1 or 0 and any non-zero byte reads back
        // as true.
        setDefault(in.readByte() != 0);
        setType(in.readString());
    }

    /**
     * Parcel.writeString accepts null, so unset names, email, phone, locale or type come back as
     * null on the receiving side.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(getFirstName());
        dest.writeString(getLastName());
        dest.writeString(getEmail());
        dest.writeString(getPhoneNumber());
        dest.writeString(getLocale());
        dest.writeByte((byte) (isDefault() ? 1 : 0));
        dest.writeString(getType());
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of nulls of the asked size.
     */
    public static final Creator<DefaultPassenger> CREATOR = new Creator<DefaultPassenger>() {
        @Override public DefaultPassenger createFromParcel(Parcel in) {
            return new DefaultPassenger(in);
        }

        @Override public DefaultPassenger[] newArray(int size) {
            return new DefaultPassenger[size];
        }
    };

    public void setId(int id) { this.id = id; }

    public String getEmail() { return this.email; }

    public boolean isDefault() { return this.isDefault; }

    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public int getId() { return this.id; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public void setLocale(String locale) { this.locale = locale; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLocale() { return this.locale; }

    public String getType() { return this.type; }

    public String getPhoneNumber() { return this.phoneNumber; }

    public String getLastName() { return this.lastName; }

    public void setType(String type) { this.type = type; }

    public void setEmail(String email) { this.email = email; }

    public String getFirstName() { return this.firstName; }
}

package com.evladex.customerandroid.payment;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.m2;

public class PaymentCard extends RealmObject implements Parcelable, m2 {
    private static final String DEFAULT_PARTIAL_NB = "XXXX";

    @PrimaryKey
    private Integer id;
    @SerializedName("card_partial_number")
    private String cardPartialNumber;
    @SerializedName("card_expiry_date")
    private String cardExpDate;
    @SerializedName("provider_reference")
    private String providerRef;
    private String tag;

    /**
     * Needs the application instance. A null partial number shows "XXXX" instead of the card_nb
     * format.
     */
    String getDisplayLabel() {
        final Resources res = EvlaDexApplication.getInstance().getResources();
        final String cardNb = H1() != null ? res.getString(R.string.card_nb, H1()) : DEFAULT_PARTIAL_NB;

        return res.getString(R.string.card_label, cardNb);
    }

    /**
     * A null id reads as 0, and the tag getter likewise maps null to an empty string.
     */
    public int getIdOrZero() {
        return f() == null ? 0 : f();
    }

    public String getProviderRef() {
        return d0();
    }

    public String getTagOrEmpty() {
        return f0() == null ? "" : f0();
    }

    public void setTag(final String tag) {
        j0(tag);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeValue keeps a null id. The order id, provider ref, tag, expiry, partial number must
        // match the Parcel constructor.
        dest.writeValue(this.f());
        dest.writeString(this.d0());
        dest.writeString(this.f0());
        dest.writeString(this.b2());
        dest.writeString(this.H1());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * f/a, H1/U, b2/J, d0/c0 and f0/j0 are the getter and setter pairs for id, partial number,
     * expiry, provider ref and tag.
     */
    @Override
    public Integer f() {
        return id;
    }

    @Override
    public void a(final Integer id) {
        this.id = id;
    }

    @Override
    public String H1() {
        return cardPartialNumber;
    }

    @Override
    public void U(final String cardPartialNumber) {
        this.cardPartialNumber = cardPartialNumber;
    }

    @Override
    public String b2() {
        return cardExpDate;
    }

    @Override
    public void J(final String cardExpDate) {
        this.cardExpDate = cardExpDate;
    }

    @Override
    public String d0() {
        return providerRef;
    }

    @Override
    public void c0(final String providerRef) {
        this.providerRef = providerRef;
    }

    @Override
    public String f0() {
        return tag;
    }

    @Override
    public void j0(final String tag) {
        this.tag = tag;
    }

    /**
     * RealmObject subclasses need a public no-argument constructor.
     */
    public PaymentCard() {

    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a mismatch shifts every string.
     */
    protected PaymentCard(final Parcel in) {
        this.a((Integer) in.readValue(Integer.class.getClassLoader()));
        this.c0(in.readString());
        this.j0(in.readString());
        this.J(in.readString());
        this.U(in.readString());
    }

    public static final Parcelable.Creator<PaymentCard> CREATOR = new Parcelable.Creator<PaymentCard>() {
        @Override
        public PaymentCard createFromParcel(final Parcel source) {
            return new PaymentCard(source);
        }

        @Override
        public PaymentCard[] newArray(final int size) {
            return new PaymentCard[size];
        }
    };
}

/*
 * Represents a saved payment card persisted with Realm, filled from JSON through its
 * @SerializedName fields, and passed between Android components as a Parcelable. Accessors go
 * through the realmGet$/realmSet$ methods. getDisplayLabel formats a localized label from the
 * application's resources. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.evladex.customerandroid.payment;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.com_evladex_customerandroid_payment_PaymentCardRealmProxyInterface;
import io.realm.RealmObject;

public class PaymentCard extends RealmObject implements Parcelable, com_evladex_customerandroid_payment_PaymentCardRealmProxyInterface {
    /**
     * Shown in place of the formatted card number when no partial number is stored; card_label
     * still wraps it.
     */
    private static final String DEFAULT_PARTIAL_NB = "XXXX";

    /**
     * Boxed so that an unset id can be null; getIdOrZero maps null to 0.
     */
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
     * PaymentMethod.getDisplayLabel calls this for LIVE methods. It formats in two steps: card_nb
     * wraps the partial number, and card_label wraps that result. It reads resources through the
     * application singleton, so that instance must exist.
     */
    String getDisplayLabel() {
        final Resources res = EvlaDexApplication.getInstance().getResources();
        final String cardNb = realmGet$cardPartialNumber() != null ? res.getString(R.string.card_nb, realmGet$cardPartialNumber()) : DEFAULT_PARTIAL_NB;

        return res.getString(R.string.card_label, cardNb);
    }

    public int getIdOrZero() {
        // A null id yields 0, which is the value PaymentMethod.refreshHash and the comparator then
        // use for a card without an id.
        return realmGet$id() == null ? 0 : realmGet$id();
    }

    public String getProviderRef() {
        return realmGet$providerRef();
    }

    public String getTagOrEmpty() {
        // A null tag becomes "", so PaymentMethod.getCardTag never returns null through this path.
        return realmGet$tag() == null ? "" : realmGet$tag();
    }

    public void setTag(final String tag) {
        realmSet$tag(tag);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeValue keeps a null id distinct from 0; the order id, providerRef, tag, cardExpDate,
        // cardPartialNumber must match the Parcel constructor.
        dest.writeValue(this.realmGet$id());
        dest.writeString(this.realmGet$providerRef());
        dest.writeString(this.realmGet$tag());
        dest.writeString(this.realmGet$cardExpDate());
        dest.writeString(this.realmGet$cardPartialNumber());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(final Integer id) {
        this.id = id;
    }

    @Override
    public String realmGet$cardPartialNumber() {
        return cardPartialNumber;
    }

    @Override
    public void realmSet$cardPartialNumber(final String cardPartialNumber) {
        this.cardPartialNumber = cardPartialNumber;
    }

    @Override
    public String realmGet$cardExpDate() {
        return cardExpDate;
    }

    @Override
    public void realmSet$cardExpDate(final String cardExpDate) {
        this.cardExpDate = cardExpDate;
    }

    @Override
    public String realmGet$providerRef() {
        return providerRef;
    }

    @Override
    public void realmSet$providerRef(final String providerRef) {
        this.providerRef = providerRef;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public void realmSet$tag(final String tag) {
        this.tag = tag;
    }

    /**
     * Realm requires a public no-argument constructor on model classes.
     */
    public PaymentCard() {

    }

    protected PaymentCard(final Parcel in) {
        // readValue with Integer's class loader restores either null or the boxed id written by
        // writeValue.
        this.realmSet$id((Integer) in.readValue(Integer.class.getClassLoader()));
        this.realmSet$providerRef(in.readString());
        this.realmSet$tag(in.readString());
        this.realmSet$cardExpDate(in.readString());
        this.realmSet$cardPartialNumber(in.readString());
    }

    /**
     * Android looks up this CREATOR by name to rebuild cards from a Parcel, including when
     * PaymentMethod reads its nested card.
     */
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

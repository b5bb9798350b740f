/*
 * Represents a company's payment option, persisted with Realm under a key derived from its
 * content, filled from JSON and parcelable. paymentType is a string that getDisplayLabel,
 * getCardTag and PaymentMethodComparator upper-case and convert to the PaymentType enum. For LIVE
 * methods the linked PaymentCard supplies the label and the tag. pKey changes only when
 * refreshHash runs, so it reflects companyId, paymentType, name and card only as of the last call.
 */
package com.evladex.customerandroid.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.evladex.customerandroid.model.PaymentType;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.com_evladex_customerandroid_payment_PaymentMethodRealmProxyInterface;
import io.realm.RealmObject;

public class PaymentMethod extends RealmObject implements com_evladex_customerandroid_payment_PaymentMethodRealmProxyInterface, Parcelable {

    @SerializedName("company_id")
    private int companyId;
    @SerializedName("default")
    private boolean isDefault;
    private String name;
    @SerializedName("payment_type")
    private String paymentType;
    /**
     * Stored and parceled, but getDisplayLabel computes its text from the type and card instead of
     * reading this field.
     */
    private String label;
    private PaymentCard card;
    /**
     * Primary key computed by refreshHash; two methods with equal company, type, name and card id
     * get the same key.
     */
    @PrimaryKey
    private int pKey;

    public PaymentCard getCard() {
        return realmGet$card();
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setDefault(final boolean _default) {
        realmSet$isDefault(_default);
    }

    public boolean isDefault() {
        return realmGet$isDefault();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPaymentType() {
        return realmGet$paymentType();
    }

    /**
     * "live" becomes LIVE after upper-casing. An unknown type makes valueOf throw
     * IllegalArgumentException, and a null type fails at toUpperCase.
     */
    public String getDisplayLabel() {
        String label;

        switch (PaymentType.valueOf(realmGet$paymentType().toUpperCase())) {
            case LIVE:
                // A LIVE method without a card falls back to the generic LIVE label.
                label = realmGet$card() != null ? realmGet$card().getDisplayLabel() : PaymentType.LIVE.getLabel();
                break;
            default:
                // Every non-LIVE type uses its enum label, even when a card is attached.
                label = PaymentType.valueOf(realmGet$paymentType().toUpperCase()).getLabel();
                break;
        }

        return label;
    }

    /**
     * Returns a tag only for LIVE methods with a card, otherwise ""; it converts the type the same
     * way as getDisplayLabel.
     */
    public String getCardTag() {
        String tag;

        switch (PaymentType.valueOf(realmGet$paymentType().toUpperCase())) {
            case LIVE:
                tag = (realmGet$card() != null) ? realmGet$card().getTagOrEmpty() : "";
                break;
            default:
                tag = "";
                break;
        }

        return tag;
    }

    public int getPKey() {
        return realmGet$pKey();
    }

    /**
     * Concatenates the company id, type, name and card id, then hashes the result with
     * String.hashCode. Company 12, type "live", name "Visa" and card id 7 give "12liveVisa7". With
     * no card nothing is appended; a card without an id appends "0"; a null name appends "null".
     */
    public void refreshHash() {
        final StringBuilder sb = new StringBuilder();

        sb.append(realmGet$companyId());
        sb.append(realmGet$paymentType());
        sb.append(realmGet$name());
        if (realmGet$card() != null) {
            sb.append(realmGet$card().getIdOrZero());
        }
        realmSet$pKey(sb.toString().hashCode());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order must match the Parcel constructor field by field.
        dest.writeInt(this.realmGet$companyId());
        dest.writeString(this.realmGet$paymentType());
        dest.writeString(this.realmGet$label());
        dest.writeString(this.realmGet$name());
        // The boolean is stored as a byte, 1 or 0, because it is read back with readByte() != 0.
        dest.writeByte(this.realmGet$isDefault() ? (byte) 1 : (byte) 0);
        // writeParcelable records the card's class name or a null marker, so a missing card comes
        // back as null.
        dest.writeParcelable(this.realmGet$card(), flags);
        dest.writeInt(this.realmGet$pKey());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$companyId(final int companyId) {
        this.companyId = companyId;
    }

    @Override
    public boolean realmGet$isDefault() {
        return isDefault;
    }

    @Override
    public void realmSet$isDefault(final boolean _default) {
        isDefault = _default;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(final String name) {
        this.name = name;
    }

    @Override
    public String realmGet$paymentType() {
        return paymentType;
    }

    @Override
    public void realmSet$paymentType(final String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(final String label) {
        this.label = label;
    }

    @Override
    public PaymentCard realmGet$card() {
        return card;
    }

    @Override
    public void realmSet$card(final PaymentCard card) {
        this.card = card;
    }

    @Override
    public int realmGet$pKey() {
        return pKey;
    }

    @Override
    public void realmSet$pKey(final int pKey) {
        this.pKey = pKey;
    }

    /**
     * Realm requires a public no-argument constructor on model classes.
     */
    public PaymentMethod() {
    }

    protected PaymentMethod(final Parcel in) {
        this.realmSet$companyId(in.readInt());
        this.realmSet$paymentType(in.readString());
        this.realmSet$label(in.readString());
        this.realmSet$name(in.readString());
        this.realmSet$isDefault(in.readByte() != 0);
        // The card's class loader lets readParcelable find PaymentCard.CREATOR.
        this.realmSet$card((PaymentCard) in.readParcelable(PaymentCard.class.getClassLoader()));
        this.realmSet$pKey(in.readInt());
    }

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(final Parcel source) {
            return new PaymentMethod(source);
        }

        @Override
        public PaymentMethod[] newArray(final int size) {
            return new PaymentMethod[size];
        }
    };
}

package com.evladex.customerandroid.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.evladex.customerandroid.model.PaymentType;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.o2;

public class PaymentMethod extends RealmObject implements o2, Parcelable {

    @SerializedName("company_id")
    private int companyId;
    @SerializedName("default")
    private boolean isDefault;
    private String name;
    @SerializedName("payment_type")
    private String paymentType;
    private String label;
    private PaymentCard card;
    @PrimaryKey
    private int pKey;

    public PaymentCard getCard() {
        return d2();
    }

    public int getCompanyId() {
        return K();
    }

    public void setDefault(final boolean _default) {
        a(_default);
    }

    public boolean isDefault() {
        return M();
    }

    public String getName() {
        return i();
    }

    public String getPaymentType() {
        return I();
    }

    /**
     * payment_type must be non-null and equal a PaymentType constant once upper-cased, or valueOf
     * throws.
     */
    public String getDisplayLabel() {
        String label;

        switch (PaymentType.valueOf(I().toUpperCase())) {
            case LIVE:
                // LIVE uses the card's label when a card exists, and otherwise the generic LIVE
                // label.
                label = d2() != null ? d2().getDisplayLabel() : PaymentType.LIVE.getLabel();
                break;
            default:
                label = PaymentType.valueOf(I().toUpperCase()).getLabel();
                break;
        }

        return label;
    }

    public String getCardTag() {
        String tag;

        // Only a LIVE method with a card yields a tag; everything else returns "".
        switch (PaymentType.valueOf(I().toUpperCase())) {
            case LIVE:
                tag = (d2() != null) ? d2().getTagOrEmpty() : "";
                break;
            default:
                tag = "";
                break;
        }

        return tag;
    }

    public int getPKey() {
        return v();
    }

    /**
     * pKey is the hash of companyId, type, name and card id concatenated; for example 12, "live",
     * "Visa" and 7 hash "12liveVisa7". Call this again after changing any of them.
     */
    public void refreshHash() {
        final StringBuilder sb = new StringBuilder();

        sb.append(K());
        // A null type or name appends the text "null".
        sb.append(I());
        sb.append(i());
        if (d2() != null) {
            sb.append(d2().getIdOrZero());
        }
        b(sb.toString().hashCode());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order must match the Parcel constructor: companyId, type, label, name,
        // default, card, pKey.
        dest.writeInt(this.K());
        dest.writeString(this.I());
        dest.writeString(this.C1());
        dest.writeString(this.i());
        // The boolean goes as one byte, and any nonzero byte reads back as true.
        dest.writeByte(this.M() ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.d2(), flags);
        dest.writeInt(this.v());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Accessor pairs: K/q companyId, M/a(boolean) default, i/c name, I/k type, C1/q0 label,
     * d2/a(PaymentCard) card, v/b pKey.
     */
    @Override
    public int K() {
        return companyId;
    }

    @Override
    public void q(final int companyId) {
        this.companyId = companyId;
    }

    @Override
    public boolean M() {
        return isDefault;
    }

    @Override
    public void a(final boolean _default) {
        isDefault = _default;
    }

    @Override
    public String i() {
        return name;
    }

    @Override
    public void c(final String name) {
        this.name = name;
    }

    @Override
    public String I() {
        return paymentType;
    }

    @Override
    public void k(final String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public String C1() {
        return label;
    }

    @Override
    public void q0(final String label) {
        this.label = label;
    }

    @Override
    public PaymentCard d2() {
        return card;
    }

    @Override
    public void a(final PaymentCard card) {
        this.card = card;
    }

    @Override
    public int v() {
        return pKey;
    }

    @Override
    public void b(final int pKey) {
        this.pKey = pKey;
    }

    public PaymentMethod() {
    }

    protected PaymentMethod(final Parcel in) {
        this.q(in.readInt());
        this.k(in.readString());
        this.q0(in.readString());
        this.c(in.readString());
        this.a(in.readByte() != 0);
        this.a((PaymentCard) in.readParcelable(PaymentCard.class.getClassLoader()));
        this.b(in.readInt());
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

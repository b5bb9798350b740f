package io.card.payment;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for card.io's CreditCard: what a scan read. */
public class CreditCard implements Parcelable {

    public final String cardNumber;
    public int expiryMonth;
    public int expiryYear;
    public String cvv;
    public String cardholderName;

    public CreditCard(String number, int expiryMonth, int expiryYear, String cvv, String cardholderName) {
        this.cardNumber = number;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
        this.cardholderName = cardholderName;
    }

    /** The number in groups of four. */
    public String getFormattedCardNumber() {
        // Every number is cut into groups of four here, whatever the card type, while card.io
        // formats the number to fit the card type.
        return cardNumber.replaceAll("(\\d{4})(?=\\d)", "$1 ");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeInt(expiryMonth);
        dest.writeInt(expiryYear);
        dest.writeString(cvv);
        dest.writeString(cardholderName);
    }

    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in.readString(), in.readInt(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}

/*
 * Carries PaymentNet card details; email is always empty, and the expirationDate argument becomes
 * the expiry year.
 */
package com.evladex.customerandroid.payment.request;

import com.google.gson.annotations.SerializedName;

public class SafeCard {
    private String name;
    private String email;
    private String brand;
    private String last4;

    @SerializedName("exp_month")
    private String expMonth;

    @SerializedName("exp_year")
    private String expYear;

    /**
     * Arguments come in the order PaymentNetRequest passes them: name, month, year, brand, last
     * four digits.
     */
    public SafeCard(String name,String expMonth,String expirationDate,String cardType,String last4Digit) {
        this.name = name;
        this.email = "";
        this.expMonth = expMonth;
        this.expYear = expirationDate;
        this.brand = cardType;
        this.last4 = last4Digit;
    }
}

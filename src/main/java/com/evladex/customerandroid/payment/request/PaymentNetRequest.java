/*
 * Wraps a PaymentNet token with the card details, which the constructor nests as a SafeCard under
 * "safe_card".
 */
package com.evladex.customerandroid.payment.request;

import com.google.gson.annotations.SerializedName;

public class PaymentNetRequest  {

    private String token;

    @SerializedName("safe_card")
    private SafeCard safeCard;

    public PaymentNetRequest(String token, String customerName, String month, String year, String cardType, String last4Digit) {
        this.token = token;
        // The year argument becomes the SafeCard's expYear.
        this.safeCard = new SafeCard(customerName, month, year, cardType,last4Digit);
    }
}

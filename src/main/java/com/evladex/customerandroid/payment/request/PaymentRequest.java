package com.evladex.customerandroid.payment.request;

import com.google.gson.annotations.SerializedName;

/**
 * Each constructor fills only its own provider's fields. origin and supported_3ds are set on every
 * request, whatever the provider.
 */
public class PaymentRequest {

    private String origin = "mobile";

    @SerializedName("supported_3ds")
    private boolean supported3ds = true;

    @SerializedName("payment_net")
    private PaymentNetRequest paymentNetReq;

    @SerializedName("payment_method_id")
    private String stripeToken;

    @SerializedName("adyen-encrypted-data")
    private String adyenEncryptedData;

    @SerializedName("payin_type")
    private String payinType;

    /**
     * Boxed so that it stays null outside the Stripe constructor. By default Gson leaves null
     * fields out of the JSON.
     */
    @SerializedName("use_stripe_v2")
    private Boolean useStripeV2;

    /**
     * Construct PaymentNet payment request
     * @param token PaymentNet token
     * @param name given on credit card
     * @param month expiration month
     * @param year expiration year
     * @param cardType card brand
     * @param last4Digit last four digits of the card
     */
    public PaymentRequest(String token, String name,String month, String year,String cardType,String last4Digit) {
        this.paymentNetReq = new PaymentNetRequest(token, name, month, year, cardType, last4Digit);
    }

    /**
     * Construct Stripe payment request
     * @param stripeToken Stripe payment method id
     */
    public PaymentRequest(String stripeToken) {
        this.stripeToken = stripeToken;
        this.useStripeV2 = true;
        // The Stripe path always sends the card as a new one.
        this.payinType = "NEW_CARD";
    }

    /**
     * Constructs the Adyen payment request
     * @param orderId not used
     * @param encryptedData the Adyen encrypted card data
      */
    public PaymentRequest(String orderId, String encryptedData) {
        this.adyenEncryptedData = encryptedData;
    }
}

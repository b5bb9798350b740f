/*
 * Builds the JSON body for a ride creation call from the chosen payment method and provider. It
 * stamps the current time as an ISO date-time and marks the origin as mobile.
 */
package com.evladex.customerandroid.ride;

import android.text.TextUtils;

import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.model.PaymentType;
import com.evladex.customerandroid.util.DateFormatUtils;
import com.google.gson.annotations.SerializedName;

public class CreateRideRequest {

    @SerializedName("payment_type")
    private String paymentType;
    private String datetime;
    @SerializedName("company_id")
    private Integer companyId;
    @SerializedName("payment_mean_id")
    private Integer paymentMeanId;
    @SerializedName("card_id")
    private String cardId;
    private String origin = "mobile";
    @SerializedName("use_stripe_v2")
    private Boolean useStripeV2;
    @SerializedName("supported_3ds")
    private boolean supported3ds = true;

    public CreateRideRequest(PaymentMethod paymentMethod, String provider) {
        paymentType = paymentMethod.getPaymentType();
        datetime = DateFormatUtils.formatIsoDateTime(System.currentTimeMillis());
        // A company id of 0 leaves companyId null, so Gson's default settings drop it from the
        // body.
        if (paymentMethod.getCompanyId() != 0) {
            companyId = paymentMethod.getCompanyId();
        }
        // paymentType must not be null. Card fields are filled only when the type matches LIVE
        // ignoring case, and for such payments getCard() must not be null.
        if (TextUtils.equals(paymentType.toLowerCase(), PaymentType.LIVE.name().toLowerCase())) {
            paymentMeanId = paymentMethod.getCard().getIdOrZero();
            cardId = paymentMethod.getCard().getProviderRef();
        }
        // The match is case-sensitive; for any other provider useStripeV2 stays null and is left
        // out of the body.
        if (provider.equals("STRIPE")) {
            useStripeV2 = true;
        }
    }
}

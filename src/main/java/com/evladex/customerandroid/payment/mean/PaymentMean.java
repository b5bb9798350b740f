/*
 * Holds one payment mean that Gson maps to the JSON keys shown, set field by field; the boxed ids
 * stay null until their setters run.
 */
package com.evladex.customerandroid.payment.mean;

import com.google.gson.annotations.SerializedName;

public class PaymentMean {
    @SerializedName("company_id")
    private Integer companyId;

    @SerializedName("payment_mean_id")
    private Integer paymentMeanId;

    /**
     * Maps the JSON key "default", which cannot be a Java field name.
     */
    @SerializedName("default")
    private boolean isDefault;

    @SerializedName("payment_type")
    private String paymentType;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentMeanId(int paymentMeanId) {
        this.paymentMeanId = paymentMeanId;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}

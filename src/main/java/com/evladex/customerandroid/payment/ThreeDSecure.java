/*
 * Read-only holder for a 3-D Secure response parsed by Gson. Each field maps to a snake_case key
 * through @SerializedName. There are no setters or constructors, so the values come from Gson's
 * reflective field assignment, and getters only read them.
 */
package com.evladex.customerandroid.payment;

import com.google.gson.annotations.SerializedName;

public class ThreeDSecure {

    @SerializedName("got_3d_secure")
    private boolean got3DSecure;
    /**
     * An int, so "transaction_reference" must fit in 32 bits; a missing key leaves 0.
     */
    @SerializedName("transaction_reference")
    private int transactionRef;
    @SerializedName("s3d_md")
    private String s3DMd;
    @SerializedName("s3d_return_url")
    private String s3DReturnUrl;
    @SerializedName("s3d_issuer_url")
    private String s3DIssuerUrl;
    @SerializedName("s3d_pa_request")
    private String s3DPaRequest;
    @SerializedName("s3d_call_method")
    private String s3DCallMethod;

    public int getTransactionRef() {
        return transactionRef;
    }

    public String getS3DMd() {
        return s3DMd;
    }

    public String getS3DReturnUrl() {
        return s3DReturnUrl;
    }

    public String getS3DIssuerUrl() {
        return s3DIssuerUrl;
    }

    public String getS3DPaRequest() {
        return s3DPaRequest;
    }

    public String getS3DCallMethod() {
        return s3DCallMethod;
    }

    public boolean isGot3DSecure() {
        return got3DSecure;
    }

}

/*
 * Gson model of the authenticated user, exposing the "customer_id" value.
 */
package com.evladex.customerandroid.user;

import com.google.gson.annotations.SerializedName;

public class JwtUser {
    @SerializedName("customer_id")
    private int customerId;

    public int getCustomerId() {
        return customerId;
    }
}

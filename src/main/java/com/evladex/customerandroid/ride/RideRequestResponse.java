/*
 * Gson model of the server's reply to a ride request: a message, a request status and an estimated
 * pick-up date, mapped from snake_case keys.
 */
package com.evladex.customerandroid.ride;

import com.google.gson.annotations.SerializedName;

/**
 * Model for response to a ride request.
 */
public class RideRequestResponse {

    private String message;
    @SerializedName("request_status")
    private String requestStatus;
    @SerializedName("estimate_pick_up_date")
    private String estimatePickUpDate;

    public String getMessage() {
        return message;
    }

    public String getRequestStatus() {
        return requestStatus;
    }
}

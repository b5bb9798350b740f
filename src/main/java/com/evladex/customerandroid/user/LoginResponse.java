/*
 * Gson model of a login reply carrying a success flag, a JWT and a user token from "user_token".
 */
package com.evladex.customerandroid.user;

import com.google.gson.annotations.SerializedName;

/**
 * Class that holds data received from backend
 */
public class LoginResponse {

    private boolean success;

    private String jwt;

    @SerializedName("user_token")
    private String userToken;

    public String getJwt() {
        return jwt;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * A primitive, so it reads false when the JSON has no "success" key.
     */
    public boolean isSuccess() {
        return success;
    }
}

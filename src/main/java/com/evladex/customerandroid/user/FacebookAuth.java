/*
 * Carries a Facebook access token, serialized by Gson under "access_token".
 */
package com.evladex.customerandroid.user;

import com.google.gson.annotations.SerializedName;

/**
 * Facebook authentication data
 */
public class FacebookAuth {
    @SerializedName("access_token")
    private String accessToken;

    public FacebookAuth(String accessToken) {
        this.accessToken = accessToken;
    }
}

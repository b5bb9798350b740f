/*
 * Google sign-in data: the client type and the ID token, under snake_case JSON keys.
 */
package com.evladex.customerandroid.user;

import com.google.gson.annotations.SerializedName;

/**
 * Google authentication data
 */
public class GoogleAuth {

    @SerializedName("client_type")
    private String clientType;

    @SerializedName("id_token")
    private String idToken;

    public GoogleAuth(String clientType, String idToken) {
        this.clientType = clientType;
        this.idToken = idToken;
    }
}

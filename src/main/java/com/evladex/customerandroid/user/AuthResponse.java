/*
 * Gson wrapper for an auth reply; the user sits under the "front_end_user" key.
 */
package com.evladex.customerandroid.user;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @SerializedName("front_end_user")
    private JwtUser jwtUser;

    public JwtUser getJwtUser() {
        return jwtUser;
    }
}

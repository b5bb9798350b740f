package com.evladex.customerandroid.util;

import android.util.Base64;

import com.evladex.customerandroid.user.AuthResponse;
import com.google.gson.Gson;

import java.nio.charset.Charset;

public class JwtUtils {

    /**
     * Decodes the payload (second part) of a JWT and reads the value carried by its user claim.
     *
     * @param token a JWT made of dot-separated Base64 parts
     * @return the value, or -1 if the token has fewer than two parts
     */
    public static int parseJwtValue (String token) throws NullPointerException {
        // Only the payload part is decoded, and the signature is not checked here. A null token
        // throws NullPointerException.
        String[] split = token.split("\\.");
        if (split.length < 2) return -1;
        String body = split[1];
        String bodyDecoded = new String(Base64.decode(body, Base64.URL_SAFE), Charset.forName("UTF-8"));
        return new Gson().fromJson(bodyDecoded, AuthResponse.class).getJwtUser().getCustomerId();
    }
}

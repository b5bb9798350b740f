/*
 * Adds fixed Accept, Accept-Language and Content-Type headers to each request that passes through,
 * and an Authorization header holding the raw token whenever one is set. The token is mutable
 * through setAuthToken, so a single shared instance can be given a new token later and its
 * following requests will carry it.
 */
package com.evladex.customerandroid.network;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor2 implements Interceptor {
    private String authToken;

    public AuthInterceptor2(String authToken) {
        this.authToken = authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Adds the default request headers and, when an auth token is set,
     * the Authorization header.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Accept", "*/*");
        builder.addHeader("Accept-Language", Locale.getDefault().getLanguage());
        builder.addHeader("Content-Type", "application/json");
        // A null or empty token leaves out the header entirely; a non-empty token is sent as is,
        // with no scheme prefix.
        if (!TextUtils.isEmpty(authToken)) {
            builder.addHeader("Authorization", authToken);
        }
        return chain.proceed(builder.build());
    }
}

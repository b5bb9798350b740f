/*
 * OkHttp interceptor that rewrites each request before it is sent. The URL is replaced with the
 * one RequestUrlUtils builds from the request and the signature key, and Accept, Content-Type and
 * a Bearer Authorization header are set. The token and key are mutable fields set by setters, so
 * later requests use the newest values.
 */
package com.evladex.customerandroid.network;

import com.evladex.customerandroid.util.RequestUrlUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private String token;
    private String signatureKey;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSignatureKey(String signatureKey) {
        this.signatureKey = signatureKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = RequestUrlUtils.buildRequestUrl(request, signatureKey);
        Request.Builder newRequestBuilder = request.newBuilder();
        newRequestBuilder.url(url);
        newRequestBuilder = newRequestBuilder.build().newBuilder();
        newRequestBuilder.header("Accept", "*/*");
        newRequestBuilder.header("Content-Type", "application/json");
        // String concatenation means that if setToken was never called, the header value is Bearer
        // null.
        newRequestBuilder.header("Authorization", "Bearer " + token);
        Request newRequest = newRequestBuilder.build();
        return chain.proceed(newRequest);
    }
}

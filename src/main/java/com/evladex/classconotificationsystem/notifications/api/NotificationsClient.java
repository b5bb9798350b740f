/*
 * Wraps NotificationsApi. Each public call turns a NotificationConfig into a request body and
 * enqueues it asynchronously, and this object is the callback for every call. Its two handlers
 * ignore both responses and failures.
 */
package com.evladex.classconotificationsystem.notifications.api;

import com.evladex.classconotificationsystem.notifications.NotificationConfig;
import com.evladex.classconotificationsystem.notifications.requests.AckRequest;
import com.evladex.classconotificationsystem.notifications.requests.RegisterRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationsClient implements Callback<Void> {

    NotificationsApi service;

    public NotificationsClient(String baseUrl) {
        setBaseUrl(baseUrl);
    }

    /**
     * Rebuilds Retrofit and replaces the service, so later calls go to the new URL. Retrofit
     * requires the base URL to end in "/", so relative paths such as "instances/register" are
     * appended to it.
     */
    public void setBaseUrl(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        this.service = retrofit.create(NotificationsApi.class);
    }

    public void register(NotificationConfig config) {
        Call<Void> call = this.service.registerInstance(new RegisterRequest(config.appId, config.appSecret, config.platform, config.osVersion, config.appVersion, config.services, config.deviceId, config.pushToken));
        call.enqueue(this);
    }

    public void registerWithAuth(NotificationConfig config) {
        Call<Void> call = this.service.registerInstanceWithAuth(config.authorization, new RegisterRequest(config.appId, config.appSecret, config.platform, config.osVersion, config.appVersion, config.services, config.deviceId, config.pushToken));
        call.enqueue(this);
    }

    /**
     * Gson leaves out null fields by default, so a null mId is omitted from the body.
     */
    public void acknowledge(NotificationConfig config, String eventType, String mId) {
        Call<Void> call = this.service.acknowledge(config.authorization, new AckRequest(config.deviceId, config.pushToken, eventType, mId));
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {

    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {

    }
}

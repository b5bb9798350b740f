package com.evladex.classconotificationsystem.notifications.api;

import com.evladex.classconotificationsystem.notifications.requests.AckRequest;
import com.evladex.classconotificationsystem.notifications.requests.RegisterRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.n.m;

/**
 * Both register methods share one path and differ only by the Authorization header; Retrofit omits
 * a header whose value is null.
 */
public interface NotificationsApi {

    @m("instances/register")
    Call<Void> registerInstanceWithAuth(
            @Header("Authorization") String auth,
            @Body RegisterRequest body
    );

    @m("instances/register")
    Call<Void> registerInstance(
            @Body RegisterRequest body
    );

    @m("notifications/ack")
    Call<Void> acknowledge(
            @Header("Authorization") String auth,
            @Body AckRequest body
    );
}

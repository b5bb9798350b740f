/*
 * Declares the backend's Retrofit endpoints. Each is a JSON POST with an empty response body, and
 * the paths resolve against the base URL given to NotificationsClient.
 */
package com.evladex.classconotificationsystem.notifications.api;

import com.evladex.classconotificationsystem.notifications.requests.AckRequest;
import com.evladex.classconotificationsystem.notifications.requests.RegisterRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NotificationsApi {

    /**
     * Same path as registerInstance; this variant adds the Authorization header.
     */
    @POST("instances/register")
    Call<Void> registerInstanceWithAuth(
            @Header("Authorization") String auth,
            @Body RegisterRequest body
    );

    @POST("instances/register")
    Call<Void> registerInstance(
            @Body RegisterRequest body
    );

    @POST("notifications/ack")
    Call<Void> acknowledge(
            @Header("Authorization") String auth,
            @Body AckRequest body
    );
}

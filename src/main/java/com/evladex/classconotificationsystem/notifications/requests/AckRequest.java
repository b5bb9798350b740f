package com.evladex.classconotificationsystem.notifications.requests;

/**
 * Body of NotificationsApi.acknowledge, converted to JSON by the Gson converter.
 */
public class AckRequest {

    public AckRequest(String deviceId, String pushToken, String eventType, String mId) {

    }
}

/*
 * Body of an acknowledgement request. Gson uses the private field names as the JSON keys, so
 * renaming a field changes what the backend receives.
 */
package com.evladex.classconotificationsystem.notifications.requests;

public class AckRequest {

    private String deviceId;
    private String pushToken;
    private String eventType;
    private String mId;

    public AckRequest(String deviceId, String pushToken, String eventType, String mId) {
        this.deviceId = deviceId;
        this.pushToken = pushToken;
        this.eventType = eventType;
        this.mId = mId;
    }
}

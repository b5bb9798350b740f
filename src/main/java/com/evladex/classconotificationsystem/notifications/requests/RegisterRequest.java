/*
 * Body of a registration request, built from a NotificationConfig by NotificationsClient. Gson
 * uses the field names as the JSON keys, so renaming a field changes the request.
 */
package com.evladex.classconotificationsystem.notifications.requests;

import java.util.ArrayList;

public class RegisterRequest {

    private String id;
    private String secret;
    private String platform;
    private String osVersion;
    private String appVersion;
    private ArrayList<String> services;
    private String deviceId;
    private String pushToken;

    public RegisterRequest(String id, String secret, String platform, String osVersion, String appVersion, ArrayList<String> services, String deviceId, String pushToken) {
        this.id = id;
        this.secret = secret;
        this.platform = platform;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        // Stores the caller's list itself rather than a copy, so the config's services list is
        // what gets serialized.
        this.services = services;
        this.deviceId = deviceId;
        this.pushToken = pushToken;
    }
}

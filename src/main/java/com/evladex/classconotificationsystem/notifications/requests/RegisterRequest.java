package com.evladex.classconotificationsystem.notifications.requests;

import java.util.ArrayList;

/**
 * Body of both register calls in NotificationsApi, converted by Gson.
 */
public class RegisterRequest {

    public RegisterRequest(String id, String secret, String platform, String osVersion, String appVersion, ArrayList<String> services, String deviceId, String pushToken) {

    }
}

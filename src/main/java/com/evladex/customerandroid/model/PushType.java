/*
 * Push notification types matched by their string value. fromValue returns OTHER for null or for
 * any value that no constant matches.
 */
package com.evladex.customerandroid.model;

import android.text.TextUtils;

public enum PushType {
    PHONE_NUMBER_VALID("phone_number_valid"),
    FOLLOW_DRIVER("follow_driver"),
    APP_UPDATE("app_update"),
    RATE_LAST_RIDE("rate_last_ride"),
    OTHER("");

    private String value;

    PushType(String value) {
        this.value = value;
    }

    public static PushType fromValue(String s) {

        for (PushType type : PushType.values()) {
            if (TextUtils.equals(type.value, s)) {
                return type;
            }
        }

        return OTHER;
    }
}

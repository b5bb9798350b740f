/*
 * Holds the Facebook app ID, mapped from the JSON key app_id and stored in Realm.
 */
package com.evladex.customerandroid.config.auth;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class FacebookAuthConfig extends RealmObject {
    @SerializedName("app_id")
    private String appId;

    public String getAppId() {
        return appId;
    }
}

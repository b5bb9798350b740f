/*
 * Stores a single client ID string, mapped from the JSON key client_id and persisted as a Realm
 * object.
 */
package com.evladex.customerandroid.config.auth;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class AndroidAuthConfig extends RealmObject {
    @SerializedName("client_id")
    private String clientId;

    public String getClientId() {
        return clientId;
    }
}

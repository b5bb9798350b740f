/*
 * Wraps the facebook and google sign-in sections of the configuration and reduces each to one ID
 * string for callers.
 */
package com.evladex.customerandroid.config.auth;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ExternalAuthConfig extends RealmObject {

    @SerializedName("facebook")
    private FacebookAuthConfig facebookConfig;

    @SerializedName("google")
    private GoogleAuthConfig googleConfig;

    /**
     * Returns "" when the facebook section is absent; a present section without app_id still
     * yields null.
     */
    public String getFacebookAppId() {
        return facebookConfig != null
                ? facebookConfig.getAppId()
                : "";
    }

    public String getGoogleAndroidClientId() {
        return googleConfig != null
                ? googleConfig.getAndroidConfig().getClientId()
                : "";
    }
}

/*
 * Holds the android sub-section of the google sign-in settings, whose client ID ExternalAuthConfig
 * reads.
 */
package com.evladex.customerandroid.config.auth;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class GoogleAuthConfig extends RealmObject {
    @SerializedName("android")
    private AndroidAuthConfig androidConfig;

    public AndroidAuthConfig getAndroidConfig() {
        return androidConfig;
    }
}

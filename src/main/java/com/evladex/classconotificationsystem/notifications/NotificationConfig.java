/*
 * Collects the device, app and account values sent when registering for notifications or
 * acknowledging them. The constructor fills every field except the push token, which starts empty
 * and is set later through setPushToken once Firebase reports it.
 */
package com.evladex.classconotificationsystem.notifications;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;

public class NotificationConfig {

    public String authorization;
    public String appId;
    public String appSecret;
    public String osVersion;
    public String appVersion;
    public String platform;
    public String pushToken;
    public ArrayList<String> services;
    public String deviceId;

    NotificationConfig(Context ctx, String auth, String clientId, boolean batchEnabled, boolean pushwooshEnabled, String pushwooshToken) {
        this.authorization = auth;
        this.appId = clientId;
        // The Pushwoosh token travels as the app secret in registration requests.
        this.appSecret = pushwooshToken;
        String android_id = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String packageName = ctx.getPackageName();
        // Joins the package name and the Android id with a colon, e.g. "com.app" and "a1b2" give
        // "com.app:a1b2".
        this.deviceId = packageName + ":" + android_id;
        this.platform = "android";
        this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.pushToken = "";
        this.services = new ArrayList<>();
        // Services are added in a fixed order, batch before pushwoosh; with neither flag set the
        // list stays empty.
        if (batchEnabled) {
            this.services.add("batch");
        }
        if (pushwooshEnabled) {
            this.services.add("pushwoosh");
        }
        try {
            // The versionCode is sent as text; if the package can't be found, "Unknown" is sent
            // instead.
            this.appVersion = String.valueOf(ctx.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            this.appVersion = "Unknown";
            e.printStackTrace();
        }
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}

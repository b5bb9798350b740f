package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (an attribution service): logs what it is given and keeps the
 * tracked events and the uninstall token.
 */
public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public final List<String> events = new ArrayList<>();
    public String uninstallToken;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setGCMProjectNumber(String projectNumber) {
        Log.d("AppsFlyer", "sender " + projectNumber);
    }

    /**
     * Only logs the dev key here; the real SDK starts sending launch and attribution data to
     * AppsFlyer.
     */
    public void startTracking(Application application, String devKey) {
        Log.d("AppsFlyer", "tracking with " + devKey);
    }

    public void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }

    public void trackEvent(Context context, String event, Map<String, Object> values) {
        Log.d("AppsFlyer", event + " " + values);
        events.add(event);
    }
}

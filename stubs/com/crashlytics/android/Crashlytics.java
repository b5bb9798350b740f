package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics (a crash-report service): what it is given goes to the log.
 */
public class Crashlytics extends Kit {

    /**
     * Only logged; Crashlytics records a non-fatal report.
     */
    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }

    public static void log(String message) {
        Log.i("Crashlytics", message);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i("Crashlytics", "user " + identifier);
    }
}

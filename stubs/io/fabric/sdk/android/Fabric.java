package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric (the host of Crashlytics): remembers that it was started. */
public final class Fabric {

    private static boolean initialized;

    private Fabric() {
    }

    /**
     * Only sets the flag, and the kits are never started, unlike Fabric.
     */
    public static synchronized void with(Context context, Kit... kits) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}

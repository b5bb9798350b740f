package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's entry point (a sign-in and sharing service). */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Empty here, unlike Facebook's initializer.
     */
    public static void sdkInitialize(Context context) {
    }

    public static void setApplicationId(String id) {
    }
}

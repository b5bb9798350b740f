package com.evladex.customerandroid.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in on the port the app's string resources name, and a wait that runs the main
 * looper, its clock going on, while the app's requests come back.
 */
public final class Backend {

    private Backend() {
    }

    public static BackendServer start() throws Exception {
        return BackendServer.start(8780, "stubs/backend");
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.batch.android;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Batch SDK (a push and in-app messaging service): it keeps its settings, the
 * user's identifier and tracked events, has no in-app message to show, and shows the pushes it is
 * handed through the app's notification interceptor.
 */
public final class Batch {

    static Config config;

    private Batch() {
    }

    public static void setConfig(Config configuration) {
        config = configuration;
    }

    /**
     * Empty here, while Batch's onStart starts its session for the activity.
     */
    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static final class Push {
        static int smallIconResourceId;
        static BatchNotificationInterceptor interceptor;

        private Push() {
        }

        public static void setSmallIconResourceId(int id) {
            smallIconResourceId = id;
        }

        public static void setNotificationInterceptor(BatchNotificationInterceptor notificationInterceptor) {
            interceptor = notificationInterceptor;
        }

        /** Shows a push from its intent: title and body extras, through the interceptor. */
        public static void displayNotification(Context context, Intent intent) {
            int id = (int) System.currentTimeMillis();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "batch")
                    .setSmallIcon(smallIconResourceId != 0 ? smallIconResourceId : android.R.drawable.stat_notify_chat)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("body"));
            if (interceptor != null) {
                builder = interceptor.getPushNotificationCompatBuilder(context, builder, intent.getExtras(), id);
            }
            if (builder != null) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
            }
        }
    }

    public static final class Messaging {
        private Messaging() {
        }

        /**
         * Ignored here; Batch uses it to decide whether in-app messages show on their own.
         */
        public static void setAutomaticMode(boolean enabled) {
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
        }

        /** The in-app message held back while "do not disturb" was on: none reach the stand-in. */
        public static BatchMessage popPendingMessage() {
            // Always null here; Batch returns the message held back during do-not-disturb, if any.
            return null;
        }

        /**
         * Empty here; Batch displays the given in-app message.
         */
        public static void show(Context context, BatchMessage message) {
        }
    }

    public static final class User {
        static String identifier;
        public static final List<String> events = new ArrayList<>();

        private User() {
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        public static void trackEvent(String event) {
            trackEvent(event, null);
        }

        public static void trackEvent(String event, String label) {
            Log.d("Batch", event + " " + label);
            events.add(event);
        }

        public static String getIdentifier() {
            return identifier;
        }
    }
}

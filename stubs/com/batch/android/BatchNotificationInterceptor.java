package com.batch.android;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/** Stand-in for Batch's BatchNotificationInterceptor: may change a push notification before it shows. */
public abstract class BatchNotificationInterceptor {

    public NotificationCompat.Builder getPushNotificationCompatBuilder(Context context, NotificationCompat.Builder defaultBuilder,
            Bundle pushIntentExtras, int notificationId) {
        return defaultBuilder;
    }
}

/*
 * Customizes each Batch push notification before it is shown. The tap intent is pointed explicitly
 * at the app's launcher activity and carries the push's "uuid" extra. A "receive" acknowledgement
 * is sent through the NotificationsService singleton, so NotificationsService.init must have run
 * first.
 */
package com.evladex.classconotificationsystem.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.batch.android.BatchNotificationInterceptor;

import java.util.List;

public class CustomBatchInterceptor extends BatchNotificationInterceptor {

    /**
     * Resolves the package's launch intent back to matching activities and returns the first
     * match's class name, which the tap intent then targets by class.
     */
    private String getLauncherActivityName(Context context) {
        PackageManager manager = context.getPackageManager();

        final Intent searchIntent = manager.getLaunchIntentForPackage(context.getPackageName());

        List<ResolveInfo> homeActivities = manager.queryIntentActivities(searchIntent, 0);
        return (homeActivities != null) ? homeActivities.get(0).activityInfo.name : "";
    }

    @Override
    public NotificationCompat.Builder getPushNotificationCompatBuilder(Context ctx, NotificationCompat.Builder builder,
                                                    Bundle extras, int flags) {
        String uuid = extras.getString("uuid");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(ctx.getPackageName(), getLauncherActivityName(ctx));
        intent.putExtra("NOTIFICATION_ID", uuid);
        // The request code is the uuid's hash, or 0 when there is none, so pushes with different
        // ids get separate PendingIntents instead of sharing one; FLAG_ONE_SHOT lets each one fire
        // only once.
        PendingIntent piShare = PendingIntent.getActivity(ctx, uuid == null ? 0 : uuid.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(piShare);
        NotificationsService.getInstance().sendAcknowledgement("receive", uuid);
        builder.setAutoCancel(true);
        return builder;
    }

}

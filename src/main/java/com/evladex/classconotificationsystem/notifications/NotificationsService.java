/*
 * Keeps a process-wide singleton that registers this device with the notifications backend and
 * sends acknowledgements. init builds the config and the HTTP client and stores the instance, and
 * getInstance returns null until that has happened. registerPushToken and sendAcknowledgement both
 * fetch the current Firebase token asynchronously first. They write it into the shared config and
 * only then call the client, so each request carries the latest token.
 */
package com.evladex.classconotificationsystem.notifications;

import android.content.Context;
import com.evladex.taxistrasbourg.R;

import com.evladex.classconotificationsystem.notifications.api.NotificationsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NotificationsService extends FirebaseMessagingService {

    /**
     * Set only by init; the object the system creates through the public constructor is a
     * different instance.
     */
    private static NotificationsService instance = null;
    private NotificationsClient client;
    private NotificationConfig config;

    public NotificationsService() {
    }

    public static NotificationsService getInstance() {
        return instance;
    }

    /**
     * Registers without the Authorization header and with whatever push token the config holds at
     * that moment, which stays empty until a token fetch has completed; needs init to have run.
     */
    public void refreshRegistration() {
        client.register(config);
    }

    private NotificationsService(NotificationConfig config, String endpoint) {
        this.config = config;

        this.client = new NotificationsClient(endpoint);
    }

    // MARK: - Public Methods

    public static void init(Context ctx,
                            String auth,
                            String clientId,
                            boolean batchEnabled,
                            boolean pushwooshEnabled,
                            String pushwooshToken) {
        NotificationConfig config = new NotificationConfig(ctx, auth, clientId, batchEnabled, pushwooshEnabled, pushwooshToken);
        String packageName = ctx.getPackageName();
        // The last dot-separated package segment picks the endpoint: "com.app.debug" gives
        // "debug", and any other suffix gets the notifications_path setting.
        String[] packageParts = packageName.split("\\.");
        String packageProp = packageParts[packageParts.length-1];
        String notificationsUrl;
        switch (packageProp) {
            case "debug":
                notificationsUrl = "https://svc-mobileapps.rel.platform.example/api/";
                break;
            case "sandbox":
                notificationsUrl = "https://svc-mobileapps-sandbox.platform.example/api/";
                break;
            default:
                notificationsUrl = ctx.getString(R.string.notifications_path);
        }
        // Replaces any earlier instance, so calling init again discards the previous config and
        // client.
        instance = new NotificationsService(config, notificationsUrl);
    }

    public void registerPushToken() {
        FirebaseInstanceId.getInstance().getInstanceId().
                addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult result) {
                        config.setPushToken(result.getToken());
                        client.registerWithAuth(config);
                    }
                });
    }

    public void sendAcknowledgement(final String keyword, final String nId) {
        FirebaseInstanceId.getInstance().getInstanceId().
                addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult result) {
                        config.setPushToken(result.getToken());
                        // keyword is the event type, e.g. "receive" from the Batch interceptor,
                        // and nId is the push uuid, which may be null.
                        client.acknowledge(config, keyword, nId);
                    }
                });
    }

    // MARK: - Firebase Callbacks

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String s) {
        // config is non-null only on the object built by init; on any other instance the new token
        // is neither stored nor registered here.
        if (config != null) {
            config.setPushToken(s);
            // registerPushToken fetches the token from Firebase again instead of using s, so it
            // registers whatever token Firebase reports at that time.
            registerPushToken();
        }
        super.onNewToken(s);
    }


}

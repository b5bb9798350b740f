/*
 * Robolectric tests of push handling run against a local BackendServer that records push
 * registrations and acknowledgements. Every test starts the server and logs in before it runs, and
 * stops the server after it. The first test checks that the push token is registered with the
 * session JWT and then again with a null authorization. The second checks that a Batch push
 * becomes a notification opening the splash screen and is acknowledged. The third checks that
 * refreshing the instance ID hands the token to AppsFlyer as its uninstall token.
 */
package com.evladex.classconotificationsystem.notifications;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.appsflyer.AppsFlyerLib;
import com.batch.android.Batch;
import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.appsflyer.AppsFlyerInstanceIdService;
import com.evladex.customerandroid.events.EmptyHolder;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.customerandroid.ui.splash.SplashScreenActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.gms.iid.InstanceID;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Created anew for each test in startWithSession and stopped in stopServer, so tests do not
     * share recorded requests.
     */
    private BackendServer server;

    @Before
    public void startWithSession() throws Exception {
        server = Backend.start();
        Backend.logIn(server);
    }

    @After
    public void stopServer() {
        // Runs the tasks still queued on the main looper before the server stops, so work posted
        // during the test completes against a live server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void thePushTokenIsRegisteredWithTheSessionAndWithoutItAfterLogout() {
        // setup() drives the activity through create, start and resume, which is what leads to the
        // first push registration.
        Robolectric.buildActivity(DashBoardActivity.class, Backend.startApp()).setup();
        // Registration is asynchronous, so the test waits until the server has recorded one
        // instead of asserting at once.
        await(() -> !server.pushRegistrations.isEmpty());
        // The first registration must carry the current session's JWT as its authorization.
        assertEquals(EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt(),
                server.pushRegistrations.get(0).get("authorization").getAsString());
        assertFalse(server.pushRegistrations.get(0).get("pushToken").getAsString().isEmpty());

        // The test expects an EmptyHolder posted on the default EventBus to trigger another
        // registration that has no session.
        EventBus.getDefault().post(new EmptyHolder());
        await(() -> server.pushRegistrations.size() > 1);
        // The last registration is checked, not the second, so any extra registrations in between
        // do not break the test.
        assertTrue(server.pushRegistrations.get(server.pushRegistrations.size() - 1).get("authorization").isJsonNull());
    }

    @Test
    public void aBatchPushBecomesANotificationOpeningTheLauncherAndIsAcknowledged() {
        // Called only for its side effects; the returned intent is not used here.
        Backend.startApp();
        Context app = RuntimeEnvironment.getApplication();
        // The uuid extra becomes the notification id that is checked on the tap intent and
        // acknowledged.
        Batch.Push.displayNotification(app, new Intent().putExtra("uuid", "n-7").putExtra("title", "Your driver is here"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one notification has been shown at this point, so index 0 is that one.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("n-7", tap.getStringExtra("NOTIFICATION_ID"));
        // The acknowledgement reaches the server asynchronously, so the test waits for it before
        // checking that its eventType is receive.
        await(() -> !server.acknowledgements.isEmpty());
        assertEquals("receive", server.acknowledgements.get(0).get("eventType").getAsString());

        Batch.Push.displayNotification(app, new Intent().putExtra("uuid", "n-8").putExtra("title", "Your ride is booked"));
        // anyMatch is used because the n-7 notification is still present, so the test does not
        // rely on the order of notifications.
        assertTrue(shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "n-8".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("NOTIFICATION_ID"))));
    }

    @Test
    public void aRefreshedInstanceIdBecomesAppsFlyersUninstallToken() {
        // create() and then startCommand with flags 0 and start id 1 run the service the way the
        // system would for this intent action.
        Robolectric.buildService(AppsFlyerInstanceIdService.class, new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        // The non-null check comes first, so a missing token fails with a clearer message than the
        // equality check would give.
        assertNotNull(AppsFlyerLib.getInstance().uninstallToken);
        // The expected value is the instance ID token fetched for the AppsFlyer sender id with the
        // GCM scope.
        assertEquals(InstanceID.getInstance(app).getToken(app.getString(R.string.appsflyer_sender_id), "GCM", null),
                AppsFlyerLib.getInstance().uninstallToken);
    }
}

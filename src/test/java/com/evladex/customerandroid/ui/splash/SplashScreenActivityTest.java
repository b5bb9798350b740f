/*
 * Starts the splash screen under different stored states and checks what it leaves behind: the
 * current user, the session's JWT, the company config in Realm, a tracked push-open event and the
 * acknowledgement the backend recorded. Each case goes through start, which waits until the splash
 * launches its next activity. The checks therefore read state only after the splash has moved on.
 */
package com.evladex.customerandroid.ui.splash;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import backend.BackendServer;

import com.appsflyer.AppsFlyerLib;
import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent start(Intent intent) {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
        await(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void aStoredSessionFetchesThatCustomerAsTheCurrentUser() {
        int id = Backend.logIn(server);
        start(new Intent());
        assertEquals(id, EvlaDexApplication.getInstance().getAccountStore().getUser().getIdentifier());
        // the old storage held no JWT: the user token got one with the first request
        assertTrue(server.jwts.containsKey(EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt()));
        // The first name can only come from the server's customer record, which the customer route
        // returns only to a request carrying that customer's JWT.
        assertEquals("Anna", EvlaDexApplication.getInstance().getAccountStore().getUser().getFirstName());
    }

    @Test
    public void aStartFromANotificationTracksItAndAcknowledgesIt() {
        Backend.logIn(server);
        start(new Intent().putExtra("NOTIFICATION_ID", "n-42"));
        assertTrue(AppsFlyerLib.getInstance().events.contains("af_opened_from_push"));
        // Acknowledgements are appended on the server's thread, so this waits for the first entry
        // before reading it.
        await(() -> !server.acknowledgements.isEmpty());
        assertEquals("n-42", server.acknowledgements.get(0).get("mId").getAsString());
        assertEquals("open", server.acknowledgements.get(0).get("eventType").getAsString());
    }

    @Test
    public void aLegacyWebViewSessionIsImportedOnce() {
        int id = Backend.signUp(server, "legacy@example.org");
        // login registers a fresh user token that the /auth/feu/auth route later trades for a JWT;
        // only that token goes into the legacy storage, with no JWT.
        String userToken = server.login(id).get("user_token").getAsString();
        // The path and the ItemTable of key and BLOB value lay out a WebView Local Storage
        // database under the app's data directory. The user entry's value is UTF-16LE bytes of
        // JSON.
        File storage = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir,
                "app_webview/Local Storage/file__0.localstorage");
        // SQLite does not create missing directories, so the parent folders are made first.
        storage.getParentFile().mkdirs();
        SQLiteDatabase legacy = SQLiteDatabase.openOrCreateDatabase(storage, null);
        legacy.execSQL("CREATE TABLE ItemTable (key TEXT, value BLOB)");
        String user = "{\"User-Token\":\"" + userToken + "\",\"id\":" + id + "}";
        legacy.execSQL("INSERT INTO ItemTable VALUES (?, ?)", new Object[]{"user", user.getBytes(StandardCharsets.UTF_16LE)});
        legacy.close();

        start(new Intent());
        assertEquals(userToken, EvlaDexApplication.getAppComponent().getSessionStore().getSession().getUserToken());
        assertEquals(id, EvlaDexApplication.getInstance().getAccountStore().getUser().getIdentifier());
        // the old storage held no JWT: the user token got one with the first request
        assertTrue(server.jwts.containsKey(EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt()));

        // A blank session is set after the import. If the second start read the legacy file again,
        // the user token would be the imported one instead of the empty string, so this proves the
        // import happens only once.
        EvlaDexApplication.getAppComponent().getSessionStore().setSession(new UserSession("", ""));
        start(new Intent());
        assertEquals("", EvlaDexApplication.getAppComponent().getSessionStore().getSession().getUserToken());
    }

    @Test
    public void firstStartWithoutSessionOpensTheDashboardWithTheCompanyConfig() {
        // No intent and no logged-in customer here, so the splash has no session to restore.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        await(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        CompanyConfig config = Realm.getDefaultInstance().where(CompanyConfig.class).findFirst();
        assertNotNull(config);
        // The commercial name is in the config of company.json that the server answers at GET
        // /api/taxistrasbourg/, so a match means the splash fetched and stored it.
        assertEquals("Taxi Strasbourg", config.getCommercialName());
    }
}

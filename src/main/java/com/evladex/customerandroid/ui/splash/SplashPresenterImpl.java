/*
 * Drives the splash screen's startup sequence. start records a first-launch event once, and once
 * per install runs a migration of a session left in WebView local storage. It then reloads the
 * session from the session store and asks the repository for the customer. Whether that load
 * succeeds or fails, a company-config request follows with this object as callback, and the
 * dashboard opens only when the config arrives. A loaded customer also starts the push service
 * and, when the screen came from a notification, sends an open acknowledgement. The session fields
 * are shared state written by the migration parsers and loadSessionFromPrefs and read by start.
 */
package com.evladex.customerandroid.ui.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evladex.classconotificationsystem.notifications.NotificationsService;
import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.appsflyer.AppsFlyerEventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerTracker;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.util.JwtUtils;
import com.evladex.taxistrasbourg.R;
import com.crashlytics.android.Crashlytics;
import com.github.hf.leveldb.Iterator;
import com.github.hf.leveldb.LevelDB;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Restores the user session (migrating one left in the old WebView storage if needed),
 * selects the passenger and opens the dashboard.
 */
public class SplashPresenterImpl implements SplashStarter, ApiService.PaymentCallback, ApiService.SelectionCallback {

    /**
     * userToken, userId and userIdRaw only matter once hasSession is true. parseSession sets the
     * first two, while loadSessionFromPrefs sets all three.
     */
    private String userToken;
    private int userId;
    private String userIdRaw;
    private boolean hasSession;
    private SplashNavigator navigator;
    private CachingRideRepository dataRepository;
    private String notificationId;

    SplashPresenterImpl(SplashNavigator navigator, CachingRideRepository dataRepository, String notificationId) {
        this.navigator = navigator;
        this.dataRepository = dataRepository;
        this.notificationId = notificationId;
    }

    @Override
    public void onCompanyConfig(CompanyConfig info) {
        navigator.openDashboard();
    }

    private void showNotification(Customer customer) {
        startPushService();

        // The id is the one captured when the presenter was built. A null or empty id means the
        // screen was not opened from a notification, so no acknowledgement is sent.
        if (!TextUtils.isEmpty(notificationId))
            NotificationsService.getInstance().sendAcknowledgement("open", notificationId);
    }

    /**
     * Sets the push service up with the stored session's JWT and registers the token: here for a
     * stored session, and on the connect screen when a session begins.
     */
    public static void startPushService() {
        Resources res = EvlaDexApplication.getInstance().getResources();
        // The JWT is read from the session store's current session, so this depends on a session
        // being present there.
        String jwtToken = EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt();

        NotificationsService.init(EvlaDexApplication.getInstance(),
                jwtToken,
                res.getString(R.string.saas_company_notification_api_key),
                res.getBoolean(R.bool.batch_enabled),
                false,
                res.getString(R.string.app_type));
        NotificationsService.getInstance().registerPushToken();
    }

    @Override
    public void onCustomerFailed() {
        // A failed customer load does not block startup: the config is still requested, and its
        // success opens the dashboard without a customer.
        dataRepository.loadCompanyConfig(true, this);
    }

    @Override
    public void onCompanyConfigFailed() {
    }

    @Override
    public void onCustomer(Customer customer) {
        // Push setup and the acknowledgement come before the config request, so they happen even
        // if the config later fails.
        showNotification(customer);
        dataRepository.loadCompanyConfig(true, this);
    }

    //region Migrate from old version
    private void readLevelDbSession() {
        LevelDB db = null;
        Iterator levelDbIterator = null;
        try {
            // With createIfMissing(false), open fails when no LevelDB store exists. That failure,
            // like a missing native library (UnsatisfiedLinkError), lands in the outer catch and
            // is only logged.
            db = LevelDB.open(EvlaDexApplication.getInstance().getApplicationInfo().dataDir + "/app_webview/Local Storage/leveldb", LevelDB.configure().createIfMissing(false));

            levelDbIterator = db.iterator();
            // The loop walks every entry from the first key. A decoding or JSON failure in one
            // entry is caught inside the loop, so next still runs and the scan goes on.
            levelDbIterator.seekToFirst();
            while (levelDbIterator.isValid()) {
                byte[] key = levelDbIterator.key();
                byte[] value = levelDbIterator.value();

                try {
                    String strKey = new String(key, "UTF-8");
                    String strValue = new String(value, "UTF-8");
                    // Any key containing the text user matches, so several entries can be parsed
                    // in turn, and a later match overwrites fields set by an earlier one.
                    if (strKey.contains("user")) {
                        // The first character of the value is dropped before JSON parsing; for a
                        // value of length n, the n - 1 characters after it are kept. An empty
                        // value makes substring throw StringIndexOutOfBoundsException, which the
                        // outer catch logs, ending the scan.
                        parseSession(strValue.substring(1, strValue.length()));
                    }
                } catch (UnsupportedEncodingException | JSONException e) {
                    Crashlytics.logException(new Exception("retrieveOldSessionIfNeeded " + e.getMessage()));
                }

                levelDbIterator.next();
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            Crashlytics.logException(new Exception("retrieveOldSessionIfNeeded " + e.getMessage()));
        } finally {
            if (levelDbIterator != null) {
                levelDbIterator.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    private void readWebViewSession() {
        // The older SQLite local-storage file is opened read-only. Only a row whose key equals
        // user exactly is used, and its blob is decoded as UTF-16LE.
        String path = EvlaDexApplication.getInstance().getApplicationInfo().dataDir + "/app_webview/Local Storage/file__0.localstorage";
        try {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = database.rawQuery("SELECT key, value FROM ItemTable", null);
            if (cursor.moveToFirst()) {
                do {
                    String key = cursor.getString(0);
                    if (TextUtils.equals(key, "user")) {
                        byte[] value = cursor.getBlob(1);
                        try {
                            String session = new String(value, "UTF-16LE");
                            parseSession(session);
                        } catch (UnsupportedEncodingException e) {
                            Crashlytics.logException(new Exception("retrieveOldSessionIfNeeded UnsupportedEncodingException UTF-16LE"));
                        } catch (JSONException | NullPointerException e) {
                            Crashlytics.logException(new Exception("retrieveOldSessionIfNeeded " + e.getMessage()));
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void migrateOldSession() {
        File webViewFolder = new File(EvlaDexApplication.getInstance().getApplicationInfo().dataDir + "/app_webview/Local Storage/file__0.localstorage");
        if (webViewFolder.exists()) {
            readWebViewSession();
        } else {
            readLevelDbSession();
        }
        // The done flag is written whether or not a session was found or parsed, so later starts
        // skip the migration even when it found nothing or failed.
        SharedPreferences preferences = EvlaDexApplication.getInstance().getSharedPreferences("com.evladex.SHARED_PREFS", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("com.evladex.OLD_VERSION_UPDATE_DONE", true).apply();
    }
    //endregion

    @Override
    public void start() {
        // The first-launch flag defaults to true, so the event fires once and the flag is then
        // stored as false; apply writes asynchronously.
        if (EvlaDexApplication.getInstance().getSharedPreferences(AppsFlyerEventNames.prefsName, Context.MODE_PRIVATE)
                .getBoolean(AppsFlyerEventNames.keyFirstLaunch, true)) {
            AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance()).trackEvent(AppsFlyerEventNames.eventFirstOpens);
            EvlaDexApplication.getInstance().getSharedPreferences(AppsFlyerEventNames.prefsName, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(AppsFlyerEventNames.keyFirstLaunch, false)
                    .apply();
        }

        SharedPreferences preferences = EvlaDexApplication.getInstance().getSharedPreferences("com.evladex.SHARED_PREFS", Context.MODE_PRIVATE);
        // The migration runs before loadSessionFromPrefs, so a session in the store, if any,
        // overwrites what the migration parsed.
        if (!preferences.getBoolean("com.evladex.OLD_VERSION_UPDATE_DONE", false)) {
            migrateOldSession();
        }

        loadSessionFromPrefs();
        // With a session, it is saved to the repository first and the customer is requested with
        // the user id taken from the JWT and true. Without one, the request passes id -1 and false
        // instead.
        if (hasSession) {
            dataRepository.saveSession(new UserSession(userIdRaw, userToken));
            dataRepository.loadCustomer(userId, this, true);
        } else {
            dataRepository.loadCustomer(-1, this, false);
        }
    }

    /**
     * getString and getInt throw JSONException when a field is missing or has the wrong type, and
     * they do so before hasSession is set. If only id fails, userToken has already been replaced.
     */
    private void parseSession(String strValue) throws JSONException {
        JSONObject userSession = new JSONObject(strValue);
        this.userToken = userSession.getString("User-Token");
        this.userId = userSession.getInt("id");
        hasSession = true;
    }

    private void loadSessionFromPrefs() {
        UserSession userSession = EvlaDexApplication.getAppComponent().getSessionStore().getSession();
        if (userSession != null) {
            this.userToken = userSession.getUserToken();
            this.userIdRaw = userSession.getJwt();
            // userIdRaw keeps the whole JWT string, which start passes as UserSession's first
            // argument; userId is the value JwtUtils extracts from it.
            this.userId = JwtUtils.parseJwtValue(userSession.getJwt());
            hasSession = true;
        }
    }
}

/*
 * Application entry point. It sets up crash reporting, the session store, the Realm database with
 * its one-time migration, analytics, the dependency graph and Batch push handling, then starts a
 * repeating notification poll. The poll and the graph live in static fields, so other code reaches
 * them through getAppComponent and getInstance. onCreate must create the session store before
 * migrating Realm, and must build the graph before posting the first poll, which reads
 * appComponent. onTrimMemory stops the poll when the UI is hidden, and resumeRefresh restarts it.
 */
package com.evladex.customerandroid;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.evladex.classconotificationsystem.notifications.CustomBatchInterceptor;
import com.evladex.customerandroid.analytics.AnalyticsModule;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.appsflyer.AppsFlyerTracker;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.session.SessionStoreModule;
import com.evladex.customerandroid.session.SharedPrefsSessionStore;
import com.evladex.customerandroid.events.ItemsHolder;
import com.evladex.customerandroid.database.SchemaMigration;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.response.PushMessage;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.UserModule;
import com.evladex.customerandroid.network.ApiModule;
import com.evladex.customerandroid.util.JwtUtils;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class EvlaDexApplication extends MultiDexApplication {

    private static EvlaDexApplication instance;
    private static SessionStoreModule sessionStore;
    private static AppComponent appComponent;
    /**
     * Bound to the looper of the thread that loads this class; pollRunnable is posted on it.
     */
    private static Handler handler =  new Handler();
    private static AnalyticsModule analytics;
    private static String versionName;
    /**
     * Set while the UI is hidden; a poll reply that arrives then still posts its items but
     * schedules no next run.
     */
    private static boolean inBackground;

    /**
     * Each run requests notifications, and the callback schedules the next run, so the loop goes
     * on only while replies keep arriving through onNotifications.
     */
    private static Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            appComponent.getDataRepository().loadNotifications(versionName, "android", String.valueOf(android.os.Build.VERSION.SDK_INT), new ApiService.FavouritesCallback() {
                @Override
                public void onNotifications(List<PushMessage> pushMessages) {

                    // Posted as sticky, so subscribers registered later still get the latest list;
                    // this happens even in the background.
                    EventBus.getDefault().postSticky(new ItemsHolder(pushMessages));
                    if (inBackground) {
                        return;
                    }
                    // The next poll comes after 10000 ms unless a CompanyConfig is stored.
                    int update = 10000;

                    // Opened and closed on each run; the first stored CompanyConfig sets the
                    // interval.
                    Realm realm = Realm.getDefaultInstance();
                    CompanyConfig companyProfile = realm.where(CompanyConfig.class)
                            .findFirst();
                    if (companyProfile != null) {
                        // A fifth of the configured seconds: 60 gives 12000 ms, 3 gives 600 ms.
                        update = (int) (companyProfile.getDelayBeforeOrderForDriverInfos() * 0.2 * 1000);
                    }
                    realm.close();

                    // A reply that was pending while a resume started a new run keeps one loop.
                    handler.removeCallbacks(pollRunnable);
                    handler.postDelayed(pollRunnable, update);

                }
            });

        }
    };

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static EvlaDexApplication getInstance() {
        return instance;
    }

    /**
     * Sets the app's Realm file. When no session is saved, it copies a stored JWT from the older
     * schema-9 Realm into the session store and then deletes that Realm.
     */
    private void migrateRealm() {
        Realm.init(this);

        RealmConfiguration.Builder configV8 = new RealmConfiguration.Builder();
        configV8.name("realmWithDelivery.realm");
        configV8.schemaVersion(0L);
        // Any schema mismatch in this file deletes and recreates it instead of migrating it.
        configV8.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(configV8.build());

        UserSession userSession = sessionStore.provideSessionStore().getSession();
        // If there is no session then perform a migration
        if (userSession == null) {

            // Create a new config instance for the 9th version of the schema
            RealmConfiguration.Builder configV9 = new RealmConfiguration.Builder();
            // No name is set, so this config opens Realm's default file rather than the one
            // configured above.
            configV9.schemaVersion(9L);
            // Migrate
            configV9.migration(new SchemaMigration());
            RealmConfiguration realmV9 = configV9.build();
            if (realmV9 != null) {
                // get a dynamic instance of it
                DynamicRealm dynRealm = DynamicRealm.getInstance(realmV9);
                try {
                    // Only the first Jwt row is migrated; without one the session stays empty.
                    DynamicRealmObject jwt = dynRealm.where("Jwt").findFirst();
                    if (jwt != null) {
                        String jwtValue = jwt.getString("jwt");
                        String userToken = jwt.getString("userToken");
                        sessionStore.provideSessionStore().setSession(new UserSession(jwtValue, userToken));
                        Log.d("Mig", "User jwt migrated");

                    }
                    // Wipes the old data and removes the file so that later launches find no token
                    // to migrate.
                    dynRealm.beginTransaction();
                    dynRealm.deleteAll();
                    dynRealm.commitTransaction();
                    dynRealm.close();

                    Realm.deleteRealm(realmV9);
                } catch (IllegalArgumentException e) {
                    dynRealm.close();

                }
            }
        }
    }

    /**
     * Restarts polling only after onTrimMemory has marked the app hidden; removing pending
     * callbacks first keeps a single run queued.
     */
    public static void resumeRefresh() {
        if (inBackground) {
            inBackground = false;
            handler.removeCallbacks(pollRunnable);
            handler.post(pollRunnable);
        }
    }

    /**
     * The Crashlytics identifier is the customer's numeric identifier, or "none" for null;
     * accountStore is replaced in both cases.
     */
    public void setCurrentUser(Customer user) {
        if (user != null) {
            Crashlytics.setUserIdentifier(Integer.toString(user.getIdentifier()));
        } else {
            Crashlytics.setUserIdentifier("none");
        }
        accountStore = new UserModule(user);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // This fallback string is sent as the version on every poll.
            versionName = "NameNotFoundException";
        }

        Fabric.with(this, new Crashlytics());
        Fabric.with(this);
        instance = this;

        // Must exist before migrateRealm, which reads the session and may write it.
        sessionStore = new SessionStoreModule(new SharedPrefsSessionStore(this));

        this.migrateRealm();

        //init tracking
        analytics = new AnalyticsModule(new AnalyticsTracker(FirebaseAnalytics.getInstance(this)));

        // A saved session decides the network module: one built with its JWT, or the no-argument
        // ApiModule.
        UserSession appSettings = sessionStore.provideSessionStore().getSession();
        if (appSettings != null) {
            appComponent = AppComponentImpl.builder()
                    .setNetworkModule(new ApiModule(appSettings.getJwt()))
                    .setAnalyticsModule(analytics)
                    .setSessionModule(sessionStore)
                    .build();
            // The id parsed from the JWT looks up the matching Customer in the default Realm; when
            // nothing matches, null goes to setCurrentUser.
            int id = JwtUtils.parseJwtValue(appSettings.getJwt());
            // record current user
            Customer user = Realm.getDefaultInstance().where(Customer.class)
                    .equalTo("id", id).findFirst();
            setCurrentUser(user);
        } else {
            appComponent = AppComponentImpl.builder()
                    .setNetworkModule(new ApiModule())
                    .setAnalyticsModule(analytics)
                    .setSessionModule(sessionStore)
                    .build();
            setCurrentUser(null);
        }

        // The first poll runs on a later turn of the handler's looper, after onCreate returns.
        handler.post(pollRunnable);

        AppsFlyerTracker.getInstance(this);

        Batch.Messaging.setAutomaticMode(true);
        Batch.Messaging.setDoNotDisturbEnabled(true);
        // Every Batch push passes through CustomBatchInterceptor before it is displayed.
        Batch.Push.setNotificationInterceptor(new CustomBatchInterceptor());

        com.evladex.customerandroid.analytics2.BatchHelper.getInstance();

        registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN stops polling; other levels leave it running.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            handler.removeCallbacks(pollRunnable);
            inBackground = true;
        }
    }

    private UserModule accountStore;

    public UserModule getAccountStore() {
        return accountStore;
    }
}

/*
 * Splash screen that reads an optional notification id from its intent, builds its presenter
 * through the splash component, and calls the presenter's start on every resume, so the startup
 * sequence reruns whenever the screen returns to the foreground. It also acts as the navigator:
 * openDashboard starts the dashboard in a new, cleared task, removing this screen from the back
 * stack.
 */
package com.evladex.customerandroid.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.batch.android.Batch;
import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.appsflyer.AppsFlyerEventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerTracker;
import com.evladex.customerandroid.ui.base.EventActivity;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;

public class SplashScreenActivity extends EventActivity implements SplashNavigator {

    SplashStarter presenter;
    private String notificationId;

    private void handleIntent(Intent intent) {
        notificationId = intent.getStringExtra("NOTIFICATION_ID");
        if (!TextUtils.isEmpty(notificationId)) {
            AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance()).trackEvent(AppsFlyerEventNames.eventOpenedFromPush);
        }
    }

    @Override
    public void openDashboard() {
        Intent intent = new Intent(SplashScreenActivity.this, DashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void injectDependencies() {
        SplashComponent
                .builder()
                .presenterFactory(new SplashPresenterFactory(this, notificationId))
                .appComponent(EvlaDexApplication.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Batch.Messaging.setDoNotDisturbEnabled(true);
        handleIntent(getIntent());
        // This must follow handleIntent, because the factory captures notificationId when it is
        // built. An id from a later onNewIntent updates the field and is tracked, but it does not
        // reach the presenter.
        injectDependencies();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Batch.onNewIntent(this, intent);
        handleIntent(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }
}

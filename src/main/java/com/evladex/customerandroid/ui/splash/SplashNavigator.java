/*
 * Callback the splash presenter uses to leave the splash screen for the dashboard.
 */
package com.evladex.customerandroid.ui.splash;

public interface SplashNavigator {
    void openDashboard();
}

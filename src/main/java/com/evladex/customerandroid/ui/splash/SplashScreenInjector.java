/*
 * Injection entry point that the splash component implements and its builder returns.
 */
package com.evladex.customerandroid.ui.splash;

interface SplashScreenInjector {
    void inject(SplashScreenActivity activity);
}

/*
 * Single entry point that the splash activity calls on each resume to run startup.
 */
package com.evladex.customerandroid.ui.splash;

public interface SplashStarter {
    void start();
}

/*
 * Sets the activity's presenter field, casting the argument to SplashStarter; an argument of any
 * other type throws ClassCastException.
 */
package com.evladex.customerandroid.ui.splash;

import dagger.MembersInjector;

public final class SplashScreenActivity_MembersInjector {
  public static void injectPresenter(SplashScreenActivity instance, Object presenter) {
    instance.presenter = (SplashStarter) presenter;
  }
}

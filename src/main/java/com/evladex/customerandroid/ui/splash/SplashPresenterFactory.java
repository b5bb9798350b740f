/*
 * Holds a navigator and notification id fixed at construction. Whenever it is given a ride
 * repository, it builds one new splash presenter around all three, once per call.
 */
package com.evladex.customerandroid.ui.splash;

import com.evladex.customerandroid.data.CachingRideRepository;

class SplashPresenterFactory {

    private final SplashNavigator navigator;
    private final String notificationId;

    SplashPresenterFactory(SplashNavigator navigator, String notificationId) {
        this.navigator = navigator;
        this.notificationId = notificationId;
    }

    SplashStarter createPresenter(CachingRideRepository dataRepository) {
        return new SplashPresenterImpl(navigator, dataRepository, notificationId);
    }
}

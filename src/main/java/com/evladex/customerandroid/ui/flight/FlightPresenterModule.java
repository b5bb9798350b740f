/*
 * Builds the flight presenter for a given view, passing the caching repository in as the
 * presenter's ApiService.
 */
package com.evladex.customerandroid.ui.flight;

import com.evladex.customerandroid.data.CachingRideRepository;

class FlightPresenterModule {

    private final FlightView view;

    FlightPresenterModule(FlightView view) {
        this.view = view;
    }

    FlightPresenter createPresenter(CachingRideRepository dataRepository) {
        FlightPresenterImpl presenter = new FlightPresenterImpl(view, dataRepository);
        return presenter;
    }
}

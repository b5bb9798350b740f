/*
 * Keeps the view given at construction and hands it to each presenter it creates. The ride
 * repository is passed on as the presenter's ApiService.
 */
package com.evladex.customerandroid.ui.booking.details;

import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

class PresenterModule {

    private final BookingDetailsView view;

    PresenterModule(BookingDetailsView view) {
        this.view = view;
    }

    BookingDetailsPresenter providePresenter(CachingRideRepository cachingRideRepository, Customer customer, AnalyticsTracker tracker) {
        return new BookingDetailsPresenterImpl(view, cachingRideRepository, customer, tracker);
    }

}

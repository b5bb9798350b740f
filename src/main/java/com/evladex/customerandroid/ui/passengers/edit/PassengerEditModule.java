/*
 * Holds the view and the possibly null passenger so the component can build the presenter. The
 * passenger given here decides whether the presenter edits an existing passenger or creates a new
 * one.
 */
package com.evladex.customerandroid.ui.passengers.edit;

import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.data.CachingRideRepository;

/**
 * Module for Passenger Add/Edit screen
 */
class PassengerEditModule {
    private final PassengerEditView view;
    private final DefaultPassenger passenger;

    PassengerEditModule(PassengerEditView view, DefaultPassenger passenger) {
        this.view = view;
        this.passenger = passenger;
    }

    PassengerEditPresenter providePresenter(Customer customer, CachingRideRepository dataRepository) {
        return new PassengerEditPresenterImpl(view, customer, passenger, dataRepository);
    }
}

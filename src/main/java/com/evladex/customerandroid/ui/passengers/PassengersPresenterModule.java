/*
 * Carries the view and the two launch values, selection mode and current passenger id. The
 * component builds a PassengersPresenterImpl from them plus the customer and repository it
 * supplies.
 */
package com.evladex.customerandroid.ui.passengers;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

class PassengersPresenterModule {

    private final PassengersView view;
    private boolean selectionMode;
    private int currentPassengerId;

    /**
     * The values are captured once here; the activity must read its intent before creating this
     * module.
     */
    PassengersPresenterModule(PassengersView view, int currentPassengerId, boolean selectionMode) {
        this.view = view;
        this.currentPassengerId = currentPassengerId;
        this.selectionMode = selectionMode;
    }

    /**
     * Returns a new presenter on every call.
     */
    PassengersPresenter providePresenter(Customer customer, CachingRideRepository dataRepository) {
        return new PassengersPresenterImpl(view, currentPassengerId, selectionMode, customer, dataRepository);
    }
}

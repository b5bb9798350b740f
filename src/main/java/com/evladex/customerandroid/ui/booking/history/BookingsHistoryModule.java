package com.evladex.customerandroid.ui.booking.history;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

class BookingsHistoryModule {

    private final BookingsHistoryView view;

    BookingsHistoryModule(BookingsHistoryView view) {
        this.view = view;
    }

    /**
     * Each call creates a new presenter for the view given to the constructor. The presenter
     * treats a null customer as signed out.
     */
    BookingsHistoryPresenter providePresenter(CachingRideRepository dataRepository, Customer customer) {
        return new BookingsHistoryPresenterImpl(view, dataRepository, customer);
    }

}

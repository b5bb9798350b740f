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
     * treats a null account as signed out.
     */
    BookingsHistoryPresenter providePresenter(CachingRideRepository bookingsLoader, Customer account) {
        return new BookingsHistoryPresenterImpl(view, bookingsLoader, account);
    }

}

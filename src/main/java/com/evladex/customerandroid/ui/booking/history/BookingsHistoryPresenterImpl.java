/*
 * Loads a signed-in customer's past or upcoming rides from ApiService one page at a time and hands
 * each reply to its view. loadMore sends a request and advances the page counter. The reply
 * arrives through onRides or onRidesFailed, which read or roll back that counter. setBookingType
 * must be called before start, because loadMore sends nothing for types other than 1 or 2.
 */
package com.evladex.customerandroid.ui.booking.history;

import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.util.CurrencyFormatter;

import java.util.List;

class BookingsHistoryPresenterImpl implements BookingsHistoryPresenter, ApiService.RidesCallback {

    /**
     * currentPage is the last page requested (0 before any request), and totalPages comes from the
     * latest reply.
     */
    private int totalPages, currentPage = 0, bookingType;
    private BookingsHistoryView view;
    private ApiService apiService;
    private Customer customer;

    BookingsHistoryPresenterImpl(BookingsHistoryView view, ApiService apiService, Customer customer) {
        this.view = view;
        this.apiService = apiService;
        this.customer = customer;
    }

    @Override
    public void start() {
        // Without a customer, loadMore returns at once, so only the menu changes.
        if (customer == null) {
            view.showUnconnectedMenu();
        } else {
            String balanceText = "";
            // The balance text stays empty unless the credit is positive.
            if (customer.getCreditBalance() > 0) {
                balanceText = CurrencyFormatter.formatCredit(
                        customer.getCreditBalance(),
                        customer.getCurrencyObject().getSymbol());
            }
            view.showConnectedMenu(customer.getGivenName() + " " + customer.getFamilyName(), balanceText);
        }
        // Resetting to 0 lets loadMore(0) pass its guard whatever totalPages holds, so each start
        // reloads from page 1.
        currentPage = 0;
        loadMore(0);
    }

    @Override
    public void onRides(List<Ride> bookings, int pages) {
        view.setLoading(false);
        totalPages = pages;
        // A reply for page 1 sets clearOld, so a restart replaces the list instead of adding to
        // it.
        if (totalPages == 0)
            view.showEmptyState();
        else
            view.showBookings(bookings, currentPage == 1);
    }

    @Override
    public void onRidesFailed() {
        // the failed page is asked for again by the next loadMore
        currentPage--;
        view.setLoading(false);
        view.onLoadFailed();
    }

    @Override
    public void loadMore(int count) {
        if (customer == null)
            return;

        // Example: totalPages 3, count 3, currentPage 2 gives 3 <= 3, so no request is made.
        if (totalPages <= count && currentPage != 0)
            return;

        view.setLoading(true);

        switch (bookingType) {
            case 2: // upcoming bookings
                // The pre-increment makes page numbers start at 1. It happens before the reply
                // arrives, and a failure rolls it back.
                apiService.loadUpcomingRides(customer.getIdentifier(), ++currentPage, this);
                break;
            case 1: // past bookings
                apiService.loadPastRides(customer.getIdentifier(), ++currentPage, this);
                break;
        }
    }

    @Override
    public void setBookingType(int type) {
        bookingType = type;
    }
}

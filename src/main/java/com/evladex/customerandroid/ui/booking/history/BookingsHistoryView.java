/*
 * Callbacks driven by the presenter: menu state, list contents, empty state, loading flag and load
 * failure.
 */
package com.evladex.customerandroid.ui.booking.history;

import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;

import java.util.List;

public interface BookingsHistoryView {
    void showConnectedMenu(String username, String credits);
    void showUnconnectedMenu();
    void showEmptyState();

    /**
     * clearOld is true for a reply to page 1.
     */
    void showBookings(List<Ride> rides, boolean clearOld);

    void openBookingDetails(int bookingId);

    void setLoading(boolean loading);

    void onLoadFailed();
}

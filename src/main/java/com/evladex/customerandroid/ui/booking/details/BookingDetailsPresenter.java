/*
 * Operations the activity calls on its presenter: choosing the cancel message, loading, cancelling
 * and getting the driver's dial number.
 */
package com.evladex.customerandroid.ui.booking.details;

import android.net.Uri;

import com.evladex.customerandroid.ui.base.Startable;

public interface BookingDetailsPresenter {
    boolean isLive();

    void loadBooking(int bookingId);

    void requestCancel();

    Uri getDialUri();
}

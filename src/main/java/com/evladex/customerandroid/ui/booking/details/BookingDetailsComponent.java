/*
 * Single injection entry point that fills the activity's presenter and tracker.
 */
package com.evladex.customerandroid.ui.booking.details;

public interface BookingDetailsComponent {
    void inject(BookingDetailsActivity activity);
}

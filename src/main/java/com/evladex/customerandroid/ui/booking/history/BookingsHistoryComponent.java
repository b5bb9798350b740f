/*
 * Declares the injection targets: the history activity and each booking list fragment.
 */
package com.evladex.customerandroid.ui.booking.history;

interface BookingsHistoryComponent {

    void inject(BookingsHistoryActivity activity);

    void inject(BookingsListFragment fragment);
}

/*
 * Presenter contract: start, page loading by shown-item count, and choice of booking type.
 */
package com.evladex.customerandroid.ui.booking.history;

import com.evladex.customerandroid.ui.base.Startable;

public interface BookingsHistoryPresenter extends Startable {

    void loadMore(int count);

    void setBookingType(int type);
}

/*
 * Sets the activity's presenter field when DaggerBookingsHistoryComponent injects the activity.
 */
package com.evladex.customerandroid.ui.booking.history;

import dagger.MembersInjector;

public final class BookingsHistoryActivityInjector {
  public static void injectPresenter(BookingsHistoryActivity instance, BookingsHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}

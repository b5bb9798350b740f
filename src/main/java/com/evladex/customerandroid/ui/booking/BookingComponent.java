/*
 * Entry point that fills a BookingActivity's dependencies.
 */
package com.evladex.customerandroid.ui.booking;

public interface BookingComponent {
  void inject(BookingActivity host);
}

/*
 * Single entry point that fills a PassengersActivity's dependencies.
 */
package com.evladex.customerandroid.ui.passengers;

public interface PassengersComponent {
  void inject(PassengersActivity activity);
}

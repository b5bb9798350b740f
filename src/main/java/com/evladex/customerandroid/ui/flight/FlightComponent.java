/*
 * Declares the single injection entry point that fills a FlightActivity's dependencies.
 */
package com.evladex.customerandroid.ui.flight;

interface FlightComponent {
  void inject(FlightActivity activity);
}

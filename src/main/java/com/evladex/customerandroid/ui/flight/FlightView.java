/*
 * Callback the flight presenter uses to hand found flight details to the screen, on top of the
 * shared navigation callbacks.
 */
package com.evladex.customerandroid.ui.flight;

import com.evladex.customerandroid.model.ride.flight.FlightInfo;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;

public interface FlightView extends NavigationCallbacks{

    void showResults(FlightInfo results);
}

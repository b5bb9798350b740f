/*
 * Contract for the flight screen's presenter: it starts a flight search, then answers questions
 * about the found flight.
 */
package com.evladex.customerandroid.ui.flight;

import com.evladex.customerandroid.ui.base.Startable;

import java.util.Date;

public interface FlightPresenter
    extends Startable {


    int getFlightId();

    void searchFlights(Date date, String flight);

    String getArrivalAirportCode();

    String getArrivalTerminal();
}

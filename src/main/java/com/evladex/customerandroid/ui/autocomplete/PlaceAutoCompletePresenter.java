/*
 * Declares what the autocomplete screen asks of its presenter: start, run searches, react to the
 * Google connection, and handle the results of the leave, flight, text input and airport dialogs.
 * Through the interfaces it extends, it also receives prediction list clicks and ride events.
 */
package com.evladex.customerandroid.ui.autocomplete;

import com.evladex.customerandroid.adapter.PlacesAutocompleteAdapter;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.listeners.RideListener;
import com.evladex.customerandroid.ui.base.Startable;

public interface PlaceAutoCompletePresenter extends Startable, PlacesAutocompleteAdapter.OnItemClickListener, RideListener {

    void onGoogleConnected();

    /**
     * The activity sets includeFlight when the query has at least three characters.
     */
    void search(boolean includeFlight, String text);

    void onLeaveConfirmed();

    void onSelectionCancelled();

    void onFlightSelected(String flightNb, int flightId, String date, String arrivalTerminal, String arrivalAirportCode);

    void selectItem(int itemPosition);

    void onCancelRequested();

    void onInputSubmitted(String placeId);

    void changeAirport(Place place, String date, int flightId, String flightNb);
}

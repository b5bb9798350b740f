/*
 * Declares the calls the presenter uses to drive the autocomplete screen. They toggle progress,
 * install the prediction adapter and read the POI and flight options. Others show the booking,
 * train, plane, terminal, unavailable and wrong-airport dialogs, open flight selection, or end the
 * screen with a chosen place or flight. Extending GoogleConnectionListener gives the view the
 * Google connection callbacks as well.
 */
package com.evladex.customerandroid.ui.autocomplete;

import com.evladex.customerandroid.adapter.PlacesAutocompleteAdapter;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.location2.GoogleConnectionListener;

public interface PlaceAutoCompleteView extends GoogleConnectionListener {

    void setLoading(boolean isLoading);

    void setPredictionAdapter(PlacesAutocompleteAdapter adapter);

    boolean isIncludePoi();

    boolean isFlightStats();

    void finishWithLocation(Place place);

    void finishWithFlight(Place selectedPlace, int type, String date, String selectedFlightNb, int selectedFlightId);

    void showWrongAirportDialog(String selectedAirportCode, Place preselectedPlace,
                                String date, int selectedFlightId, String selectedFlightNb);

    void showBookingOptions();

    void showUnavailableDialog();

    void showTerminalPicker();

    void openFlightSelection(int itemPosition);

    void showTrainOptions();

    void showPlaneDialog();
}

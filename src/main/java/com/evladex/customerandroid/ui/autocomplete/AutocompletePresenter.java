/*
 * Drives a place picker: local places go into one prediction list, an autocomplete adapter shows
 * them, and each picked item is routed to the way the view should finish. A picked item without a
 * place id finishes at once with its location. One without coordinates is first resolved by
 * detailsFetcher, and one with coordinates either opens flight, train or booking options or
 * expands its children. Every callback reads the adapter item at selectedPosition, so the adapter
 * must exist first, and the pending and loading flags choose the status number handed to
 * finishWithFlight.
 */
package com.evladex.customerandroid.ui.autocomplete;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Filter;

import com.evladex.customerandroid.adapter.PlacesAutocompleteAdapter;
import com.evladex.customerandroid.listeners.RideListener;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.util.AddressAutocomplete;
import com.evladex.customerandroid.util.GeoUtils;
import com.evladex.customerandroid.util.RideLocationUtils;
import com.evladex.taxistrasbourg.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

class AutocompletePresenter implements PlaceAutoCompletePresenter{

    private PlaceAutoCompleteView view;

    /**
     * Holds only local places: customer favourites and history when a customer is given, plus the
     * configured airports and train stations, all of them only when the view includes points of
     * interest. The adapter receives this list, and findPoint searches it for flight terminals.
     */
    private List<PointOfInterest> predictions;
    private GoogleApiClient apiClient;
    private PlacesAutocompleteAdapter adapter;
    /**
     * Index of the last item the user acted on; onSelectionCancelled, onInputSubmitted,
     * onFlightSelected and onCancelRequested read the adapter item at this index rather than
     * taking a position.
     */
    private int selectedPosition;
    private CompanyConfig config;
    /**
     * Together with loading, decides the result path in notifyResult: pending wins and gives
     * status 2, loading alone gives status 1, and neither finishes with a plain location.
     */
    private boolean pending;
    private boolean loading;

    /**
     * Resolves coordinates for suggestions that arrive without them, limited by the configured
     * bounds; its own listener argument is null because each fetch passes its own RideListener.
     */
    private AddressAutocomplete detailsFetcher;

    AutocompletePresenter(Customer customer, PlaceAutoCompleteView callback,
                          GoogleApiClient apiClient,
                          CompanyConfig config){
        this.view = callback;
        this.apiClient = apiClient;
        // GoogleApiClient.connect() completes asynchronously, so the isConnected check below can
        // still be false; in that case the adapter is built later in onGoogleConnected.
        this.apiClient.connect();

        predictions = new ArrayList<>();
        // Customer addresses are skipped when there is no customer or when the view excludes
        // points of interest.
        if(customer != null && callback.isIncludePoi()){
            predictions.addAll(customer.getFavouriteAddressList());
            predictions.addAll(customer.getHistoricAddressList());
        }
        this.config = config;
        if(callback.isIncludePoi()){
            predictions.addAll(this.config.getAddresses().getAirports());
            predictions.addAll(this.config.getAddresses().getTrainStations());
        }

        if(apiClient.isConnected()){
            createAdapter();
        }
        detailsFetcher = new AddressAutocomplete(apiClient,
                                                 this.config.getBoundsOrEmpty().toBounds(),
                                                 null);

    }

    /**
     * Finishes with the adapter item at the given index, following the flag rules of notifyResult.
     */
    public void dispatchItem(int it){
        notifyResult(adapter.getItem(it));
    }

    @Override
    public void onLeaveConfirmed(){
       // From here on, notifyResult reports status 2 through finishWithFlight.
       this.loading = false;
       this.pending = true;
    }

    @Override
    public void onGoogleConnected() {
        createAdapter();
    }

    @Override
    public void onCancelRequested() {
        // Flips the flags so later results go out with status 1. A type 3 item with terminals is
        // expanded instead of finishing, so a terminal can be picked first.
        pending = false;
        loading = true;

        Place selectedItem = adapter.getItem(selectedPosition);

        //if its an airport and the children of the selectedItem are not empty expand them
        if(selectedItem.getType() == 3) {
            PointOfInterest pointOfInterest = (PointOfInterest) selectedItem;
            if (!pointOfInterest.getChildren()
                                .isEmpty()) {
                adapter.toggleExpanded(selectedPosition,
                                       pointOfInterest.getChildren());
                return;
            }
        }
        view.finishWithFlight(selectedItem, 1, "","", 0);
    }

    private void notifyResult(Place item){
        // Example: after onFlightSelected, pending is true, so a later dispatch calls
        // finishWithFlight with status 2 and an empty date and flight number. With both flags
        // false, as right after construction, the view finishes with the location only.
        if(pending) {
            view.finishWithFlight(item, 2, "","", 0);
        }
        else if(loading){
            view.finishWithFlight(item, 1, "","", 0);
        }
        else
            view.finishWithLocation(item);
    }

    @Override
    public void selectItem(int position) {

        selectedPosition = position;
        // Assumes the item at the position is a PointOfInterest; any other Place type makes this
        // cast throw ClassCastException.
        PointOfInterest selectedItem = (PointOfInterest) adapter.getItem(position);
        adapter.toggleExpanded(position, selectedItem.getChildren());
    }

    @Override
    public void search(boolean doFilter, String query) {

        // Until the Google client connects there is no adapter, so searches are ignored.
        if(adapter == null)
            return;

        // When doFilter is false, the unfiltered item list is restored instead of running a query.
        if(!doFilter){
            adapter.resetItems();
            adapter.notifyDataSetChanged();
            return;
        }
        // The loading indicator stays on until the filter reports completion, whatever the result
        // count.
        view.setLoading(true);
        adapter.getFilter()
               .filter(query, new Filter.FilterListener() {
                   @Override
                   public void onFilterComplete(int count) {
                       view.setLoading(false);
                   }
               });
    }


    private void createAdapter(){
        adapter = new PlacesAutocompleteAdapter(R.layout.item_autocomplete_search, apiClient,
                                                                                   config.getBoundsOrEmpty()
                                                                                         .toBounds(),
                                                                                   config.getInvalidAddressTypes(), predictions);
        // Registers this presenter as the adapter's listener, so the adapter can call back into
        // the presenter.
        adapter.setListener(this);

        view.setPredictionAdapter(adapter);

    }

    @Override
    public void onSelectionCancelled(){
        Place selectedItem = adapter.getItem(selectedPosition);

        //if its an airport and we have children show a terminal selection
        if(selectedItem.getType() == 3){
            PointOfInterest pointOfInterest = (PointOfInterest) selectedItem;
            if(!pointOfInterest.getChildren().isEmpty()){ //if we got children show a dialog
                view.showTerminalPicker();
                return;
            }
        }
        notifyResult(selectedItem);
    }

    @Override
    public void onItemSelected(final int position) {

        selectedPosition = position;
        Place selectedItem = adapter.getItem(position);

        // An empty or null place id leaves nothing to look up, so the item finishes directly with
        // its location.
        if(TextUtils.isEmpty(selectedItem.getPlaceId())){
            //user location selected just finish.
            view.finishWithLocation(selectedItem);
        }

        else if(selectedItem.getLatLng() == null){
            // Items without coordinates are cast to PlaceSuggestion to read their secondary text
            // for the lookup, and routing waits for the fetched place.
            detailsFetcher.fetchPlaceDetails(selectedItem.getPlaceId(),
                                             ((PlaceSuggestion)selectedItem).getSecondaryText(),
                                             new RideListener() {
                                                 @Override
                                                 public void onPlaceReceived(Place data) {
                                                     // The fetched place replaces the list entry first,
                                                     // so handleItemAction and dispatchItem read the
                                                     // resolved item at the same position. Only the zone
                                                     // and station checks apply here, not the type checks
                                                     // used in the branch below.
                                                     adapter.replaceItem(data);
                                                     if(view.isFlightStats() &&
                                                        (isWithinZone(data.getLatLng()) ||
                                                                     RideLocationUtils.isWithinRadius(data.getLatLng(),config.getAddresses()
                                                                                                                             .getTrainStations())))
                                                         handleItemAction(position);
                                                     else
                                                         dispatchItem(position);
                                                 }
                                             });
        }

        else if(selectedItem.getLatLng() != null){
            // When the view uses flight stats, types 3, 4 and 5 always get their options, even
            // outside any zone or station radius.
            boolean isAirport = selectedItem.getType() == 3 ||
                                selectedItem.getType() == 4 ||
                                selectedItem.getType() == 5;

            //special places or addresses within a zone or station radius get their options, otherwise dispatch
            if(view.isFlightStats() && (isAirport ||
                                        isWithinZone(selectedItem.getLatLng()) ||
                                        RideLocationUtils.isWithinRadius(selectedItem.getLatLng(),config.getAddresses()
                                                                                                        .getTrainStations())))
                handleItemAction(position);

            else{
                //if its an airport and the children of the selectedItem are not empty expand them
                if(selectedItem.getType() == 3){
                    PointOfInterest pointOfInterest = (PointOfInterest) selectedItem;
                    if(!pointOfInterest.getChildren().isEmpty()){
                        adapter.toggleExpanded(selectedPosition, pointOfInterest.getChildren());
                        return;
                    }
                }
                dispatchItem(position); //otherwise dispatch
            }

        }

    }

    @SuppressLint("SwitchIntDef")
    public void handleItemAction(final int position) {

        //if the clicked item was opened, then collapse it
        if(position == adapter.getExpandedPosition()) {
            adapter.collapseExpanded();
            return;
        }

        // Type 3 opens flight selection when the point is flagged for flight stats and booking
        // options otherwise. Type 4 shows train options. Type 5 finishes with status 1 while
        // loading and shows the plane dialog otherwise.
        final Place selectedItem = adapter.getItem(position);
        switch (selectedItem.getType()){

            case 3: {
                PointOfInterest pointOfInterest = (PointOfInterest) selectedItem;
                if (pointOfInterest.isFlightstats())
                    view.openFlightSelection(selectedPosition);
                else
                    view.showBookingOptions();
                break;
            }
            case 4:{
                view.showTrainOptions();
                break;
            }
            case 5:{
                if(loading){ //during booking just set
                    view.finishWithFlight(selectedItem, 1, "","", 0);
                }
                else{
                    view.showPlaneDialog();
                }
                break;
            }
            // Checks run in order: airport proximity, then station radius, then airport zone. An
            // item that matches none of them gets no view call at all.
            default:{
                //near a configured airport: pick a flight
                if(RideLocationUtils.isNearActivePoint(selectedItem.getLatLng(),
                                                       config.getAddresses().getAirports()))
                    view.openFlightSelection(selectedPosition);
                //within a station radius: train options
                else if (RideLocationUtils.isWithinRadius(selectedItem.getLatLng(),
                                                          config.getAddresses()
                                                                .getTrainStations()))
                    view.showTrainOptions();
                else if(isWithinZone(selectedItem.getLatLng())) //otherwise booking options
                    view.showBookingOptions();
            }
        }

    }

    /**
     * True when latLng lies strictly inside the radius of any configured airport. For example, a
     * point 3200 away from an airport of radius 5000 counts, while one exactly 5000 away does not.
     * A null position is never in a zone.
     */
    private boolean isWithinZone(LatLng latLng){
        if(latLng == null){
            return false;
        }

        for(PointOfInterest pointOfInterest : config.getAddresses().getAirports()){
            double distance = GeoUtils.distanceBetween(pointOfInterest.getLatLng(), latLng);
            if(distance < pointOfInterest.getRadius())
                return true;

        }
        return false;
    }


    @Override
    public void onInputSubmitted(String query) {

        final Place selectedItem = adapter.getItem(selectedPosition);
        // Status is 2 unless loading is set, in which case it is 1. The typed query travels in the
        // flight number slot, with an empty date and flight id 0.
        int status = 2;
        if(loading)
            status = 1;

        view.finishWithFlight(selectedItem, status, "", query,0);

    }

    @Override
    public void onFlightSelected(String flightNb, int flightId, String date, String arrivalTerminal,String arrivalAirportCode) {

        // Setting pending makes any later notifyResult report status 2.
        pending = true;
        loading = false;

        final Place selectedItem = adapter.getItem(selectedPosition);

        //a terminal was given, so look the airport up among the predictions
        if(!TextUtils.isEmpty(arrivalTerminal)){

            // Matches the terminal and airport code against predictions, which hold airports only
            // when points of interest were included.
            PointOfInterest result = RideLocationUtils.findPoint(predictions,
                                                                 arrivalTerminal,
                                                                 arrivalAirportCode);
            // When no prediction matches the terminal and airport code, the unavailable dialog is
            // shown and nothing finishes.
            if(result == null){
                view.showUnavailableDialog();
                return;
            }

            // When isWithinRangeOf holds for the picked item and the match, the view shows the
            // wrong-airport dialog. Otherwise a picked type 3 item is replaced by the matched
            // terminal point before finishing, and any other item finishes as picked.
            if(RideLocationUtils.isWithinRangeOf(selectedItem, result))
                view.showWrongAirportDialog(selectedItem.getDescription(), result, flightNb, flightId, date);
            else {
                if(selectedItem.getType() == 3)
                    view.finishWithFlight(result, 2, date, flightNb, flightId);
                else
                    view.finishWithFlight(selectedItem, 2, date, flightNb, flightId);
            }
        }
        else if(TextUtils.isEmpty(flightNb) && selectedItem.getType() == 3 &&
                selectedItem instanceof PointOfInterest && !((PointOfInterest) selectedItem).getChildren()
                                                             .isEmpty()){
            // An empty terminal and flight number on an airport with children loop back through
            // onItemSelected with pending already set, so any result reached through notifyResult
            // carries status 2.
            onItemSelected(selectedPosition); //re-run the selection for an airport with terminals
        }
        else { //dispatch
            view.finishWithFlight(selectedItem, 2, date, flightNb, flightId);
        }

    }

    @Override
    public void changeAirport(Place place, String date, int flightId, String flightNb) {
        // Arguments go into the flight slots crosswise: flightNb as the date, date as the flight
        // number.
        view.finishWithFlight(place, 2, flightNb, date, flightId);
    }

    @Override
    public void onPlaceReceived(Place place) {
        view.finishWithLocation(place);
    }

    @Override
    public void start() {
    }

}

/*
 * The dashboard activity drives this contract: lifecycle start and pause, vehicle fetching and
 * refresh, booking requests and flight lookup. It is itself a RatingsCallback, so
 * refreshVehicleTabs forwards vehicle-type results to it.
 */
package com.evladex.customerandroid.ui.dashboard;

import com.evladex.customerandroid.listeners.AddressListener;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.ui.base.ProgressView;
import com.evladex.customerandroid.ui.base.Startable;
import com.google.android.gms.maps.model.LatLng;

public interface DashBoardPresenter extends Startable, AddressListener, ApiService.RatingsCallback, ProgressView {

    void pause();

    void refreshVehicles(Place position, int index);

    void setBookingType(int position);

    /**
     * The activity passes 1 for book now and 2 for book in advance and for every flight path.
     * isFlight is true only on the flight paths.
     */
    void requestBooking(int bookingType, boolean isFlight);

    VehicleType getVehicleAt(int position);

    void fetchNearbyVehicles(LatLng markerPosition, ApiService.RatingsCallback callback);

    void onCameraSettled(LatLng position, boolean loadAddress, boolean refreshTabs);

    void searchFlight(String flightNumber, int flightId, String arrivalTerminal, String arrivalAirportCode);
}

/*
 * Callbacks the presenter uses to drive the dashboard screen: camera moves, markers, the address
 * field and vehicle tabs, flight and train dialogs, and navigation to booking or flight search.
 * DashBoardActivity implements it and holds the selected place and tab position that the presenter
 * reads back through the two getters.
 */
package com.evladex.customerandroid.ui.dashboard;

import com.evladex.customerandroid.location2.GoogleConnectionListener;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.ui.base.LocationPermissionView;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public interface DashBoardView extends NavigationCallbacks, GoogleConnectionListener, LocationPermissionView {

    void selectLocation(Place location);

    /**
     * When flipCameraMoveReason is true, the move that follows does not count as a user gesture,
     * so it does not trigger onCameraSettled.
     */
    void moveCameraTo(LatLng position, boolean flipCameraMoveReason);

    void showWrongAirportDialog(String flightNumber, Place wrongAirport, String airportName, int flightId);

    void setSearchAddress(String text, boolean isParkingPlace);

    void showVehicleTabs(List<VehicleType> vehicles, boolean displayTabs, int preSelectedVehicleId);

    void updateSelectedLocation(Place selectedLocation);

    void drawMarkers(List<MarkerOptions> markers);

    void showPlaneStatsDialog();

    void showEstimatedArrival(int estimatedArrival);

    void showTrainStatsDialog();

    void startBooking(int bookingType);

    void showFlightStatsUnavailable();

    void openFlightSearch();

    Place getSelectedLocation();

    int getSelectedVehiclePosition();

    void setMyLocationEnabled(boolean isMarkerEnabled);
}

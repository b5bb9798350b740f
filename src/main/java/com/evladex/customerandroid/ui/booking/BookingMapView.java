package com.evladex.customerandroid.ui.booking;

import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.listeners.ReservationListener;
import com.evladex.customerandroid.ui.base.LocationPermissionView;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * BookingMapView
 * The view of the booking screen with its map.
 */
public interface BookingMapView extends
        NavigationCallbacks,
        OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener,
        LocationPermissionView,
        ReservationListener {

    void centerOnUser();

    void clearMap();

    /**
     * The zoom is an int, so fractional map zoom levels can't be requested through this call.
     */
    void setZoom(int zoom);

    /**
     * Shows the given markers on the map within the given bounds
     */
    void fitBounds(LatLngBounds mapBounds, List<MarkerOptions> markers);

    void setTrafficEnabled(boolean enable);

    void resetMap();

    void refreshMap();

    void showPlaceNotFound();

    /**
     * Enabling the location layer on a GoogleMap requires location permission, which this view
     * obtains via requestLocationPermission.
     */
    void setMyLocationEnabled(boolean enable);

    void setCameraLocked(boolean isCameraLocked);

    void setMarkersVisible(boolean isVisible);

    void showMapLoading(boolean show);

    void showDriverName(String driverName);

    void showStops(List<PaymentMethod> list);

    void setPadding(int minimalBottomPadding);

    void showRideDetails(VehicleType ride, Place pickup, List<Place> stops, Place dropoff,
                         long pickUpTime, int passengers, String bookingProps);

    /**
     * Overloaded with showRide(VehicleType), so a bare null argument is ambiguous and needs a
     * cast.
     */
    void showRide(PaymentMethod payment);

    void showRide(VehicleType ride);

    void showPlaceLabel(String label, String address);

    void showAddress(String address);

    /**
     * The minutes value is a long here, while BookingView passes estimated minutes as an int.
     */
    void setRideTime(long minutes, boolean showPickUpTime, boolean showDropOffTime);

    void showFareEstimate(String estimate, int total);

    void showRides(List<VehicleType> list);

    void moveCameraTo(LatLng destinationLocation);

    void showVehicleMarker(Place place);

    /**
     * Informs the view about an error
     *
     * @param message the error message
     */
    void showError(String message);

    /**
     * In an Activity this overloads setTitle(CharSequence), and String arguments resolve to this
     * method.
     */
    void showMapMessage(String title);

    void hideRides();

    /**
     * @param titles the current marker titles
     */
    void showMarkerTitles(List<String> titles);

    void showRideMarker();
    void hideRideMarker();
    void clearRoute();
    void showRoute();
    void zoomToFit();
    void followVehicle();
    void showRideRequest(String message, Place place, String vehicle, int type);

    void showRideSummaryText(String pickUp, String dropOff, String pickUpDate, String pickUpTime);
}

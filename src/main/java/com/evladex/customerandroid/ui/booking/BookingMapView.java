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

    void openFlightSearch();

    void askFlightNumber();

    /**
     * The zoom is an int, so fractional map zoom levels can't be requested through this call.
     */
    void showEstimatedArrival(int zoom);

    /**
     * Shows the given markers on the map within the given bounds
     */
    void fitBounds(LatLngBounds mapBounds, List<MarkerOptions> markers);

    void setReferencesVisible(boolean enable);

    void askTrainNumber();

    void showUnknownError();

    void showFlightUnavailable();

    /**
     * Enabling the location layer on a GoogleMap requires location permission, which this view
     * obtains via requestLocationPermission.
     */
    void setMyLocationEnabled(boolean enable);

    void setBookingEnabled(boolean isCameraLocked);

    void setRideTimeLocked(boolean isVisible);

    void showPriceLoading(boolean show);

    void showPrice(String driverName);

    void showPaymentMethods(List<PaymentMethod> list);

    void openBookingDetails(int minimalBottomPadding);

    void showRideDetails(VehicleType ride, Place pickup, List<Place> stops, Place dropoff,
                         long pickUpTime, int passengers, String bookingProps);

    void showPaymentMethod(PaymentMethod payment);

    void showVehicleType(VehicleType ride);

    void showPaymentPage(String label, String address);

    void showArrivalEstimate(String address);

    /**
     * The minutes value is a long here, while BookingView passes estimated minutes as an int.
     */
    void setRideTime(long minutes, boolean showPickUpTime, boolean showDropOffTime);

    void openConnect(String estimate, int total);

    void showVehicleTypes(List<VehicleType> list);

    void moveCameraTo(LatLng destinationLocation);

    void showDestination(Place place);

    /**
     * Informs the view about an error
     *
     * @param message the error message
     */
    void showPromoCode(String message);

    /**
     * In an Activity this overloads setTitle(CharSequence), and String arguments resolve to this
     * method.
     */
    void showDestinationHint(String title);

    void showPaymentButton();

    /**
     * @param titles the current marker titles
     */
    void showMissingOptions(List<String> titles);

    void showCompanyReferences();
    void hideVehicleProgress();
    void openPhoneValidation();
    void setupMapPadding();
    void openBookings();
    void showRideOptions();
    void showWrongAirport(String message, Place place, String vehicle, int type);

    void showThreeDsPage(String pickUp, String dropOff, String pickUpDate, String pickUpTime);
}

/*
 * Contract the booking presenter drives to update the booking screen: prices, vehicles, payment
 * methods, ride details, dialogs, camera moves and opening other pages. Because it extends
 * OnMapReadyCallback and the camera idle and move-started listeners, an implementation can be
 * handed directly to GoogleMap to receive those map events. The navigation, location permission
 * and reservation interfaces it extends add their own methods to every implementation.
 */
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

    void showPlaneStatsDialog();

    void showEstimatedArrival(int estimatedArrivalMinutes);

    /**
     * Shows the given markers on the map within the given bounds
     */
    void fitBounds(LatLngBounds bounds, List<MarkerOptions> markers);

    void setReferencesVisible(boolean enabled);

    void showTrainStatsDialog();

    void showUnknownError();

    void showFlightStatsUnavailable();

    void setMyLocationEnabled(boolean enabled);

    void setBookingEnabled(boolean enabled);

    void setRideTimeLocked(boolean locked);

    void showPriceLoading(boolean show);

    void showPrice(String driverName);

    void showPaymentMethods(List<PaymentMethod> paymentMethods);

    void openBookingDetails(int rideId);

    void showRideDetails(VehicleType vehicle, Place pickup, List<Place> intermediaryStops, Place destination,
                         long rideTime, int bookingType, String promoCode);

    void showPaymentMethod(PaymentMethod method);

    void showVehicleType(VehicleType type);

    void showPaymentPage(String url, String returnUrl);

    void showArrivalEstimate(String address);

    void setRideTime(long timeInMillis, boolean shouldUpdateEstimatedArrival, boolean adjustToNextAvailableSlot);

    void openConnect(String link, int bookingId);

    void showVehicleTypes(List<VehicleType> vehicleTypes);

    /**
     * Centres on a single point, unlike fitBounds, which frames a set of markers within bounds.
     */
    void moveCameraTo(LatLng target);

    void showDestination(Place place);

    /**
     * Informs the view about an error
     *
     * @param message the error message
     */
    void showPromoCode(String promoCode);

    void showDestinationHint(String message);

    void showPaymentButton();

    /**
     * @param titles the current marker titles
     */
    void showMissingOptions(List<String> options);

    void showCompanyReferences();
    void hideVehicleProgress();
    void openPhoneValidation();
    void setupMapPadding();
    void openBookings();
    void showRideOptions();
    void showWrongAirportDialog(String address, Place airport, String flightNumber, int flightId);

    void showThreeDsPage(String md, String paRequest, String issuerUrl, String returnUrl);
}

package com.evladex.customerandroid.ui.booking;

import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.options.ServiceOption;
import com.evladex.customerandroid.listeners.RideListListener;
import com.evladex.customerandroid.listeners.VehicleListener;
import com.evladex.customerandroid.ui.base.ProgressView;
import com.evladex.customerandroid.ui.base.Startable;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Returned by BookingPresenterFactory as a RideBookingPresenter.
 */
public interface BookingView extends Startable, ProgressView, VehicleListener {
    /**
     * Takes the booking id, pickup place, display time, estimated minutes and notes, in that
     * order.
     */
    void setPlace(int position, Place place, String flightNumber, int flightId, String departureDate);

    /**
     * Updates the estimated arrival time with the given timestamp.
     *
     * @param timestamp the arrival timestamp
     */
    void setRideTime(long time);

    /**
     * Called when a vehicle was selected.
     *
     * @param vehicle the selected vehicle
     */
    void setAddressListener(RideListListener addressListener);

    /**
     * Called when the payment information has changed.
     *
     * @param paymentMethod the new payment method
     */
    void onPaymentSelected(PaymentMethod card);

    /**
     * Called when the meeting place has changed.
     *
     * @param meetingPlace the new meeting place
     */
    void setPickup(Place place);

    /**
     * Animates the map camera to the given position.
     *
     * @param location the location
     * @param adjust   indicates if the map bounds for the {@code location} are of interest.
     */
    void onMapMoved(LatLng latLng, boolean fromCamera);

    /**
     * Shows the given ride.
     *
     * @param ride the ride
     */
    void onRideEdited(Ride estimatedRide);

    /**
     * Receives an address string only, with no coordinates.
     */
    void setPromoCode(String discountCode);

    /**
     * The duration is passed through as an int, and its unit is left to the implementation.
     */
    void setFlight(String flightNumber, int flightId);

    /**
     * Shows the booking details of the given booking reference.
     *
     * @param reference  the booking reference
     * @param stops      the stops of this booking
     * @param pickUp     the pickup point
     * @param dropOff    the destination of this booking
     * @param pickUpTime the pickup time
     */
    void onFlightSelected(String flightNumber, int flightId, String terminal,
                                 String airportCode, String departureDate);

    /**
     * Shows or hides a loading indicator.
     *
     * @param visible <code>true</code>, if the loading indicator should be visible.
     *                Otherwise it will be hidden.
     */
    void selectPayment(boolean refresh);

    /**
     * Shows the nearby vehicles on the map.
     *
     * @param vehicles list of vehicles
     */
    public void setStops(ArrayList<Place> stops);

    /**
     * Shows the location of a nearby vehicle on the map
     *
     * @param vehicle the nearby vehicle
     */
    void startFromPickup(Place place);

    void stopPolling();

    void pollRideStatus();

    /**
     * Returns ServiceOption entries, not places.
     */
    List<ServiceOption> getCompanyReferences();

    /**
     * Hides only the vehicle progress. The price progress has its own call below.
     */
    void book();

    void openCompanyReferences();

    void updateRoutePoints();

    /**
     * Return the current vehicle type displayed.
     *
     * @return the vehicle type
     */
    int saveRideDraft();

    void estimateEditedRide();

    void changeVehicle();

    void openRideOptions();
}

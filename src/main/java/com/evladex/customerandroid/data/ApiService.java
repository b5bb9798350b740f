package com.evladex.customerandroid.data;

import com.evladex.customerandroid.location.PlaceDetailsResponse;
import com.evladex.customerandroid.location.PlacePredictionsResponse;
import com.evladex.customerandroid.config.AutocompleteSettings;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.payment.PaymentCard;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.payment.ThreeDSecure;
import com.evladex.customerandroid.payment.request.PaymentRequest;
import com.evladex.customerandroid.payment.request.PaymentStatus;
import com.evladex.customerandroid.payment.mean.PaymentMean;
import com.evladex.customerandroid.place.Address2;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.model.ride.flight.FlightInfo;
import com.evladex.customerandroid.rating.Feedback;
import com.evladex.customerandroid.ride.CreateRideRequest;
import com.evladex.customerandroid.ride.DriverEstimate;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ride.RideRequestResponse;
import com.evladex.customerandroid.options.ServiceOption;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.trip.ItineraryResult;
import com.evladex.customerandroid.response.PushMessage;
import com.evladex.customerandroid.route.DirectionsRoute;
import com.evladex.customerandroid.user.AccessTokenRequest;
import com.evladex.customerandroid.user.CredentialsRequest;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.user.GoogleLoginRequest;
import com.evladex.customerandroid.user.LoginResponse;
import com.evladex.customerandroid.user.SignUpRequest;
import java.util.List;

/**
 * Backend contract for subclasses. Apart from fetchPriceEstimate, every public method returns void
 * and hands its result only to the callback it is given.
 */
public abstract class ApiService {

    public abstract void init();

    /**
     * loadSummaries and loadOrders both report through OrdersCallback with a list of
     * PaymentMethod.
     */
    public abstract void loadSummaries(int companyId, OrdersCallback ordersCallback);

    /**
     * This is the only method that returns its result directly. The caller gets it on its own
     * thread, so an implementation that waits on the network blocks that thread.
     */
    public abstract PlacePredictionsResponse fetchPriceEstimate(String origin, AutocompleteSettings settings, int maxResults);

    public abstract void searchNearby(double latitude, double longitude, int limit, RideItemsCallback ridesCallback);

    public abstract void loadNearbyVehicles(double latitude, double longitude, RatingsCallback ratingsCallback);

    public abstract void cancelRide(int companyId, int rideId, SummaryCallback summaryCallback);

    public abstract void updateRideNotes(int companyId, int vehicleId, NotesCallback notesCallback);

    public abstract void confirmRide(int companyId, int rideId, ActionCallback actionCallback);

    public abstract void requestVehicle(int companyId, int rideId, VehicleCallback vehicleCallback);

    public abstract void requestCardDetails(int companyId, int cardId, CardDetailsCallback cardCallback);

    public abstract void selectRide(int companyId, int vehicleId, RideSelectedCallback selectedCallback);

    public abstract void loadRides(int companyId, int nearbySec, RidesCallback ridesCallback);

    public abstract void loadOrders(int companyId, int itemId, OrdersCallback ordersCallback);

    public abstract void loadRideSelection(int companyId, RideSelectedCallback selectedCallback);

    public abstract void completeRide(int companyId, int rideId, DoneCallback doneCallback);

    public abstract void updateRideStatus(int companyId, int rideId, CreateRideRequest request,
                                          RideActionCallback rideCallback);

    public abstract void trackVehicle(int companyId, int rideId, Address2 address,
                                      VehicleCallback vehicleCallback);

    public abstract void submitServiceRequest(int companyId, int fareId, PaymentCard card,
                                              DoneCallback doneCallback);

    public abstract void applyFareDetails(int companyId, int ratingId, Feedback feedback,
                                          CompleteCallback completeCallback);

    /**
     * This shares SelectionCallback with loadPassenger; both deliver either a Customer or a
     * cancel.
     */
    public abstract void selectPassenger(int companyId, SelectionCallback selectionCallback, boolean updateSession);

    public abstract void loadRide(int companyId, RideCallback rideCallback);

    public abstract void loadPlace(int companyId, DefaultPassenger defaultPassenger, PlaceCallback placeCallback);

    public abstract void loadReceipt(int companyId, String id, ReceiptCallback receiptCallback);

    public abstract void dismissNotice(int companyId, String txId, DismissCallback dismissCallback);

    public abstract void loadCard(int companyId, PaymentRequest paymentRequest, CardSelectCallback selectCallback);

    public abstract void applyPromo(int companyId, PaymentMean paymentSession, int serviceId, DoneCallback doneCallback);

    public abstract void refreshRides(int companyId, int period, RidesCallback ridesCallback);

    public abstract void updateVehicle(int companyId, Address2 vehicleAddress, VehicleCallback vehicleCallback);

    public abstract void cancelSelection(int companyId, CancelCallback cancelCallback);

    public abstract void refreshRide(int companyId, RideCallback rideCallback);

    public abstract void saveSession(UserSession session);

    public abstract void saveRide(Ride ride);

    public abstract void makePayment(CompanyConfig companyConfig, PaymentCallback callback);

    public abstract void loadAccount(String email, ChoiceCallback choiceCallback);

    /**
     * Results come back as PushMessage items through FavouritesCallback.
     */
    public abstract void searchRides(String origin, String destination, String options, FavouritesCallback favouritesCallback);

    public abstract void loadRideOptions(String companyId, String rideId, String flightOption, RideOptionCallback callback);

    public abstract void confirmOrder(String confirmNumber, String rideCode, String lastName, ConfirmCallback callback);

    /**
     * This method reports through a retrofit2.Callback typed on PlaceDetailsResponse, not through one
     * of the nested callback interfaces.
     */
    public abstract void fetchFares(String apiKey, String deviceId, retrofit2.Callback<PlaceDetailsResponse> callback);

    /**
     * Because this is protected, only subclasses and classes in this package can call it.
     */
    protected abstract void storePlaces(List<DefaultPassenger> places);

    public abstract void storeRides(List<Ride> company, boolean refresh, boolean invite);

    /**
     * This reuses PaymentCallback, so success here also delivers a CompanyConfig, as makePayment
     * does.
     */
    public abstract void setAvailability(boolean available, PaymentCallback paymentCallback);

    public abstract void saveFavourite(PaymentMethod method);

    /**
     * loadBooking, loadTrip and loadInvoice take different request types, but all three report
     * through ContactCallback: a LoginResponse on success, or a message string on error.
     */
    public abstract void loadBooking(CredentialsRequest request, ContactCallback contactCallback);

    public abstract void loadTrip(AccessTokenRequest accessTokenRequest, ContactCallback contactCallback);

    public abstract void loadInvoice(GoogleLoginRequest loginRequest, ContactCallback contactCallback);

    public abstract void loadPassenger(Customer passenger, SelectionCallback selectionCallback);

    public abstract void loadLocation(SignUpRequest signUpRequest, PassengerCallback passengerCallback);

    public abstract void loadPlaces(int companyId, PlacesCallback placesCallback);

    /**
     * Here companyId is a boxed Integer, so null can be passed, unlike the int company ids
     * elsewhere. loadRideOptions takes its company id as a String.
     */
    public abstract void updateRide(Integer companyId, Ride ride, RideSelectedCallback selectedCallback, boolean updateUI);

    public interface FavouritesCallback {
        void onFavourites(List<PushMessage> data);
    }

    public interface ChoiceCallback {
        void onReject();

        void onAccept();
    }

    public interface PassengerCallback {
        void onPassenger(Customer passenger);
    }

    /**
     * The failure methods here and in RidesCallback, NotesCallback and similar callbacks take no
     * argument, so no cause reaches the caller.
     */
    public interface PlacesCallback {
        void onPlacesFailed();

        void onPlaces(List<DefaultPassenger> places);
    }

    public interface ContactCallback {
        void onContact(LoginResponse loginResponse);

        void onContactError(String message);
    }

    public interface RidesCallback {
        void onRidesFailed();

        void onRides(List<Ride> rides, int nearby);
    }

    public interface SelectionCallback {
        void onSelected(Customer session);

        void onCancel();
    }

    public interface RideSelectedCallback {
        void onRideSelected(Ride ride);

        void onRideCancelled();
    }

    public interface CancelCallback {
        void onCancelled();
    }

    public interface NotesCallback {
        void onNotes(List<ServiceOption> notes);

        void onNotesFailed();
    }

    /**
     * Like VehicleCallback, DoneCallback and several others, this callback has no failure method,
     * so an implementation cannot report an error through it.
     */
    public interface ActionCallback {
        void onRideUpdated();
    }

    public interface VehicleCallback {
        void onVehicle(PointOfInterest vehicle);
    }

    public interface RideActionCallback {
        void onRideChanged(Ride ride);

        void onRideNone();
    }

    public interface SummaryCallback {
        void onSummaryFailed();

        void onSummary(RideRequestResponse response);
    }

    public interface PlaceCallback {
        void onPlace(DefaultPassenger passenger);
    }

    public interface CardSelectCallback {
        void onCard(ThreeDSecure card);
    }

    public interface CompleteCallback {
        void onCompleted();
    }

    /**
     * onNoRatings is a separate path from onRatings, so a caller must handle both, just as
     * OrdersCallback splits onEmpty from onOrders.
     */
    public interface RatingsCallback {
        void onNoRatings();

        void onRatings(List<VehicleType> types);
    }

    public interface DoneCallback {
        void onDone();
    }

    public interface ReceiptCallback {
        void onReceipt(ItineraryResult result);
    }


    public interface RideItemsCallback {
        void onRideItemsFailed();

        void onRideItems(List<DriverEstimate> response);
    }

    public interface CardDetailsCallback {
        void onCard(PaymentStatus paymentStatus);
    }

    public interface RideOptionCallback {
        void onRideOption(FlightInfo info);
    }

    public interface DismissCallback {
        void onDismissed();
    }

    public interface PaymentCallback {
        void onPaymentFailed();

        void onPayment(CompanyConfig companyConfig);
    }

    public interface ConfirmCallback {
        void onConfirmed();
    }

    public interface OrdersCallback {
        void onEmpty();

        void onOrders(List<PaymentMethod> paymentMethods);
    }

    public interface RideCallback {
        void onFailed();

        void onLoaded(DirectionsRoute currentRide);
    }

    public interface Marker2 {
    }

}

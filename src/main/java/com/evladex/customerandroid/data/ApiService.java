/*
 * Declares the backend operations a subclass must implement for rides, payments, customer
 * accounts, places and company settings, together with the nested listener interfaces that carry
 * each outcome back. Callers pass ids and request objects and get results only through the
 * listener methods. Several listeners pair a success method with a failure method that carries no
 * detail. Others declare only a success method, so those operations give no failure notice through
 * the listener. A few methods take no listener and report nothing back.
 */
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
 * Backend contract for subclasses. Apart from searchPredictions, every public method returns void
 * and hands its result only to the callback it is given.
 */
public abstract class ApiService {

    /**
     * The contract does not force this to be called before the other methods; any required order
     * comes from the subclass.
     */
    public abstract void init();

    /**
     * loadPayments and loadRidePayments both report through OrdersCallback with a list of
     * PaymentMethod.
     */
    public abstract void loadPayments(int customerId, OrdersCallback ordersCallback);

    /**
     * Its result is the return value, so the caller gets it on the calling thread and waits for
     * whatever work the subclass does to produce it.
     */
    public abstract PlacePredictionsResponse searchPredictions(String query, AutocompleteSettings settings, int companyId);

    /**
     * Success delivers DriverEstimate items through onDrivers; onDriversFailed carries no reason,
     * so a caller cannot tell failure causes apart.
     */
    public abstract void loadClosestDrivers(double latitude, double longitude, int vehicleTypeId, RideItemsCallback ridesCallback);

    public abstract void loadVehicleTypes(double latitude, double longitude, RatingsCallback ratingsCallback);

    /**
     * Delivers a RideRequestResponse through onRideStatus, or a bare onRideStatusFailed.
     */
    public abstract void loadRideStatus(int customerId, int rideId, SummaryCallback summaryCallback);

    /**
     * The listener delivers a list of ServiceOption through onReferences, or calls
     * onReferencesFailed with no detail.
     */
    public abstract void loadCompanyReferences(int customerId, int companyId, NotesCallback notesCallback);

    /**
     * ActionCallback has only onPassengerDeleted, so a failed delete produces no call the caller
     * can observe through it.
     */
    public abstract void deletePassenger(int customerId, int passengerId, ActionCallback actionCallback);

    /**
     * deleteFavorite, updateFavorite and addFavorite all use VehicleCallback, whose single method
     * hands back a PointOfInterest; none of them has a failure method.
     */
    public abstract void deleteFavorite(int customerId, int favoriteId, VehicleCallback vehicleCallback);

    /**
     * CardDetailsCallback delivers a PaymentStatus for the given transactionRef and declares no
     * failure method.
     */
    public abstract void loadPaymentStatus(int customerId, int transactionRef, CardDetailsCallback cardCallback);

    /**
     * cancelRide, loadRide and updateRide share RideSelectedCallback, so one listener instance
     * used for several of them cannot tell from onRide which call answered.
     */
    public abstract void cancelRide(int customerId, int rideId, RideSelectedCallback selectedCallback);

    /**
     * loadUpcomingRides and loadPastRides both take a page number and report through
     * RidesCallback.
     */
    public abstract void loadUpcomingRides(int customerId, int page, RidesCallback ridesCallback);

    public abstract void loadRidePayments(int customerId, int rideId, OrdersCallback ordersCallback);

    public abstract void loadRide(int rideId, RideSelectedCallback selectedCallback);

    /**
     * deleteCard, updateCard and setDefaultPayment all end in DoneCallback.onDone, which carries
     * no payload and has no failure counterpart.
     */
    public abstract void deleteCard(int customerId, int cardId, DoneCallback doneCallback);

    /**
     * Reports onPaid with a Ride, or onPayFailed without detail.
     */
    public abstract void payRide(int customerId, int rideId, CreateRideRequest request,
                                          RideActionCallback rideCallback);

    public abstract void updateFavorite(int customerId, int favoriteId, Address2 address,
                                      VehicleCallback vehicleCallback);

    public abstract void updateCard(int customerId, int cardId, PaymentCard card,
                                              DoneCallback doneCallback);

    /**
     * CompleteCallback.onRated is the only signal; a failed rating produces no call through it.
     */
    public abstract void rateRide(int customerId, int rideId, Feedback feedback,
                                          CompleteCallback completeCallback);

    /**
     * This shares SelectionCallback with updateCustomer; both deliver either a Customer or a
     * cancel.
     */
    public abstract void loadCustomer(int customerId, SelectionCallback selectionCallback, boolean updateSession);

    /**
     * loadOnBoardDirection and loadApproachDirection both take only a ride id and report a
     * DirectionsRoute or onDirectionsFailed through RideCallback.
     */
    public abstract void loadOnBoardDirection(int rideId, RideCallback rideCallback);

    /**
     * PlaceCallback returns a DefaultPassenger through onPassengerSaved rather than only
     * confirming the call, and it has no failure method.
     */
    public abstract void savePassenger(int customerId, DefaultPassenger passenger, PlaceCallback placeCallback);

    /**
     * Reports only success, as an ItineraryResult through ReceiptCallback.
     */
    public abstract void loadItinerary(int rideId, String companyName, ReceiptCallback receiptCallback);

    /**
     * validatePhone reports onPhoneValidated and requestPhoneValidationCode reports onCodeSent;
     * neither listener declares a failure method.
     */
    public abstract void validatePhone(int customerId, String code, DismissCallback dismissCallback);

    /**
     * Hands back a ThreeDSecure through CardSelectCallback rather than a card object.
     */
    public abstract void addCard(int customerId, PaymentRequest paymentRequest, CardSelectCallback selectCallback);

    public abstract void setDefaultPayment(int customerId, PaymentMean paymentMean, int paymentMeanId, DoneCallback doneCallback);

    public abstract void loadPastRides(int customerId, int page, RidesCallback ridesCallback);

    public abstract void addFavorite(int customerId, Address2 address, VehicleCallback vehicleCallback);

    public abstract void requestPhoneValidationCode(int customerId, CancelCallback cancelCallback);

    public abstract void loadApproachDirection(int rideId, RideCallback rideCallback);

    /**
     * saveSession, saveRide and savePaymentMethod take no listener and return void, so these calls
     * tell a caller nothing about success.
     */
    public abstract void saveSession(UserSession session);

    public abstract void saveRide(Ride ride);

    /**
     * Unlike the other save methods, this one takes a PaymentCallback, so it reports a
     * CompanyConfig or onCompanyConfigFailed.
     */
    public abstract void saveCompanyConfig(CompanyConfig companyConfig, PaymentCallback callback);

    /**
     * ChoiceCallback reports onAccept or onReject; the reject case carries no message.
     */
    public abstract void resetPassword(String email, ChoiceCallback choiceCallback);

    /**
     * Results arrive as PushMessage items through onNotifications, which has no failure method.
     */
    public abstract void loadNotifications(String appVersion, String os, String osVersion, FavouritesCallback favouritesCallback);

    /**
     * All three flight fields, including the date and flightNumber, are strings; the result comes
     * through onFlight as a FlightInfo.
     */
    public abstract void loadFlights(String arrivalDate, String flightCode, String flightNumber, RideOptionCallback callback);

    public abstract void sendMessage(String subject, String email, String text, ConfirmCallback callback);

    /**
     * This method reports through a retrofit2.Callback typed on PlaceDetailsResponse, not through one
     * of the nested callback interfaces.
     */
    public abstract void loadPlaceDetails(String placeId, String provider, retrofit2.Callback<PlaceDetailsResponse> callback);

    /**
     * Protected, so only subclasses and classes in this package can call it, while storeRides is
     * public.
     */
    protected abstract void storePassengers(List<DefaultPassenger> passengers);

    /**
     * replace and filterOldTrips go to the subclass unchanged; this contract gives them no meaning
     * of its own.
     */
    public abstract void storeRides(List<Ride> rides, boolean replace, boolean filterOldTrips);

    /**
     * This reuses PaymentCallback, so success here also delivers a CompanyConfig, as saveCompanyConfig
     * does.
     */
    public abstract void loadCompanyConfig(boolean available, PaymentCallback paymentCallback);

    public abstract void savePaymentMethod(PaymentMethod method);

    /**
     * loginWithEmail, loginWithFacebook and loginWithGoogle take different request types, but all three report
     * through ContactCallback: a LoginResponse on success, or a message string on error.
     */
    public abstract void loginWithEmail(CredentialsRequest request, ContactCallback contactCallback);

    public abstract void loginWithFacebook(AccessTokenRequest accessTokenRequest, ContactCallback contactCallback);

    public abstract void loginWithGoogle(GoogleLoginRequest loginRequest, ContactCallback contactCallback);

    public abstract void updateCustomer(Customer customer, SelectionCallback selectionCallback);

    /**
     * PassengerCallback.onSignedUp delivers a Customer and has no failure method, unlike the
     * ContactCallback used by the login methods.
     */
    public abstract void signUp(SignUpRequest signUpRequest, PassengerCallback passengerCallback);

    /**
     * PlacesCallback delivers DefaultPassenger items through onPassengers or calls
     * onPassengersFailed.
     */
    public abstract void loadPassengers(int customerId, PlacesCallback placesCallback);

    /**
     * Here customerId is a boxed Integer, so null can be passed, unlike the int customer ids
     * elsewhere.
     */
    public abstract void updateRide(Integer customerId, Ride ride, RideSelectedCallback selectedCallback, boolean omitRequestId);

    public interface FavouritesCallback {
        void onNotifications(List<PushMessage> data);
    }

    public interface ChoiceCallback {
        void onReject();

        void onAccept();
    }

    public interface PassengerCallback {
        void onSignedUp(Customer passenger);
    }

    public interface PlacesCallback {
        void onPassengersFailed();

        void onPassengers(List<DefaultPassenger> places);
    }

    public interface ContactCallback {
        void onLogin(LoginResponse loginResponse);

        void onLoginError(String message);
    }

    public interface RidesCallback {
        void onRidesFailed();

        /**
         * nearby is an extra int passed alongside the rides; this contract does not tie it to the
         * list size.
         */
        void onRides(List<Ride> rides, int nearby);
    }

    public interface SelectionCallback {
        void onCustomer(Customer session);

        void onCustomerFailed();
    }

    public interface RideSelectedCallback {
        void onRide(Ride ride);

        void onRideFailed();
    }

    public interface CancelCallback {
        void onCodeSent();
    }

    public interface NotesCallback {
        void onReferences(List<ServiceOption> notes);

        void onReferencesFailed();
    }

    public interface ActionCallback {
        void onPassengerDeleted();
    }

    public interface VehicleCallback {
        void onFavorite(PointOfInterest vehicle);
    }

    public interface RideActionCallback {
        void onPaid(Ride ride);

        void onPayFailed();
    }

    public interface SummaryCallback {
        void onRideStatusFailed();

        void onRideStatus(RideRequestResponse response);
    }

    public interface PlaceCallback {
        void onPassengerSaved(DefaultPassenger passenger);
    }

    public interface CardSelectCallback {
        void onCard(ThreeDSecure card);
    }

    public interface CompleteCallback {
        void onRated();
    }

    /**
     * onNoVehicleTypes is a separate path from onVehicleTypes, so a caller must handle both, just as
     * OrdersCallback splits onEmpty from onPaymentMethods.
     */
    public interface RatingsCallback {
        void onNoVehicleTypes();

        void onVehicleTypes(List<VehicleType> types);
    }

    public interface DoneCallback {
        void onDone();
    }

    public interface ReceiptCallback {
        void onItinerary(ItineraryResult result);
    }


    public interface RideItemsCallback {
        void onDriversFailed();

        void onDrivers(List<DriverEstimate> response);
    }

    public interface CardDetailsCallback {
        void onPaymentStatus(PaymentStatus paymentStatus);
    }

    public interface RideOptionCallback {
        void onFlight(FlightInfo info);
    }

    public interface DismissCallback {
        void onPhoneValidated();
    }

    public interface PaymentCallback {
        void onCompanyConfigFailed();

        void onCompanyConfig(CompanyConfig companyConfig);
    }

    public interface ConfirmCallback {
        void onMessageSent();
    }

    public interface OrdersCallback {
        void onEmpty();

        void onPaymentMethods(List<PaymentMethod> paymentMethods);
    }

    public interface RideCallback {
        void onDirectionsFailed();

        void onDirections(DirectionsRoute currentRide);
    }

    /**
     * Declares no methods, so any class can implement it without adding behaviour.
     */
    public interface Marker2 {
    }

}

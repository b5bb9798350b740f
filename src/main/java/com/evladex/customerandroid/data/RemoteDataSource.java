/*
 * Turns the ApiService operations into HTTP requests on an ApiManager and translates each result
 * into calls on the callback interface the caller supplies. Most methods enqueue a request
 * asynchronously. ApiCallback subclasses hand failures and unsuccessful responses to that class's
 * own handlers, often before a failure callback, while plain Callback subclasses bypass those
 * handlers. Some methods post FlagState events on the default EventBus before a request and again
 * when it completes. The ApiManager's auth interceptor token is shared mutable state:
 * loadCompanyConfig, the three login methods and searchPredictions each overwrite it, so whichever
 * ran last decides the token that later requests carry, and searchPredictions alone blocks on
 * execute() and returns its result directly.
 */
package com.evladex.customerandroid.data;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.api.ApiCallback;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.user.AccessTokenRequest;
import com.evladex.customerandroid.user.CredentialsRequest;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.user.GoogleLoginRequest;
import com.evladex.customerandroid.user.LoginResponse;
import com.evladex.customerandroid.user.SignUpRequest;
import com.evladex.customerandroid.location.PlaceDetailsResponse;
import com.evladex.customerandroid.location.PlacePredictionsResponse;
import com.evladex.customerandroid.config.AutocompleteSettings;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.route.DirectionsRoute;
import com.evladex.customerandroid.payment.ThreeDSecure;
import com.evladex.customerandroid.payment.PaymentCard;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.payment.mean.PaymentMean;
import com.evladex.customerandroid.payment.request.PaymentRequest;
import com.evladex.customerandroid.payment.request.PaymentStatus;
import com.evladex.customerandroid.place.Address2;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.rating.Feedback;
import com.evladex.customerandroid.ride.CreateRideRequest;
import com.evladex.customerandroid.ride.DriverEstimate;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ride.RideRequestResponse;
import com.evladex.customerandroid.model.ride.flight.FlightInfo;
import com.evladex.customerandroid.options.ServiceOption;
import com.evladex.customerandroid.trip.ItineraryResult;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.response.PushMessage;
import com.evladex.customerandroid.appsflyer.AppsFlyerEventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerTracker;
import com.evladex.customerandroid.events.FlagState;
import com.evladex.customerandroid.network.ApiManager;
import com.evladex.customerandroid.util.ErrorParser;
import com.evladex.taxistrasbourg.R;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each method here that issues a request ends in at most one call on the callback it was given.
 * The only state the class keeps is the ApiManager passed to the constructor.
 */
class RemoteDataSource extends ApiService {

    /**
     * This supplies both the request helpers used directly, such as getPayments and getCustomer,
     * and the raw Retrofit services reached through getApiService and getPlacesService. It also
     * owns the auth and session interceptors whose tokens this class overwrites.
     */
    private ApiManager service;

    /**
     * The manager is stored as given, and no request is issued until one of the public methods is
     * called.
     */
    RemoteDataSource(ApiManager api) {
        service = api;
    }

    @Override
    public void loadPayments(int customerId, final OrdersCallback callback) {
        // Payments for a customer go through the shared translator below, so a failed load ends in
        // onEmpty rather than in a dedicated error callback.
        service.getPayments(customerId, toRideListCallback(callback));
    }


    /**
     * This is shared by loadPayments and loadRidePayments. The caller gets exactly one of onPaymentMethods or
     * onEmpty per request. On failure or an unsuccessful response, ApiCallback's own handler runs
     * first, and then onEmpty.
     */
    private ApiCallback<List<PaymentMethod>> toRideListCallback(final OrdersCallback callback) {
        return new ApiCallback<List<PaymentMethod>>() {

            @Override
            public void onFailure(Call<List<PaymentMethod>> call, Throwable t) {
                super.onFailure(call, t);
                callback.onEmpty();
            }

            @Override
            public void onResponse(Call<List<PaymentMethod>> call, Response<List<PaymentMethod>> response) {
                // A successful response with an empty list still goes to onPaymentMethods, so
                // callers see an empty list there rather than an onEmpty call.
                if (response.isSuccessful()) {
                    callback.onPaymentMethods(response.body());
                } else {
                    super.onResponse(call, response);
                    callback.onEmpty();
                }
            }
        };
    }

    @Override
    public void resetPassword(String email, final ChoiceCallback callback) {
        // A FlagState carrying a string resource and true is posted before the request is
        // enqueued. Both callbacks below post FlagState(false) before notifying the caller, so
        // every outcome resets it.
        EventBus.getDefault().post(new FlagState(R.string.forgot_password_loader_txt, true));
        // Neither override calls the ApiCallback super methods, so that shared handling is skipped
        // for this request and the ChoiceCallback is the only party told of the outcome.
        service.getApiService().resetPassword(email).enqueue(new ApiCallback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.getDefault().post(new FlagState(false));
                callback.onAccept();
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                EventBus.getDefault().post(new FlagState(false));
                if (response.isSuccessful()) {
                    callback.onReject();
                } else {
                    callback.onAccept();
                }
            }
        });
    }

    @Override
    public void updateCustomer(Customer customer, final SelectionCallback callback) {
        // customer.getIdentifier() addresses the update and the whole customer object is sent as
        // the body, so customer must be non-null. The server's copy from the response, not the
        // argument, is what reaches onCustomer.
        service.getApiService().updateCustomer(customer.getIdentifier(), customer).enqueue(new ApiCallback<Customer>() {
            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                super.onFailure(call, t);
                callback.onCustomerFailed();
            }

            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                if (response.isSuccessful()) {
                    callback.onCustomer(response.body());
                } else {
                    super.onResponse(call, response);
                    callback.onCustomerFailed();
                }
            }
        });
    }

    @Override
    public void loadCustomer(int customerId, final SelectionCallback callback, boolean updateSession) {
        // A plain Callback is used here, so ApiCallback's handlers never run. Both failure and
        // unsuccessful responses reach onCustomerFailed.
        service.getCustomer(customerId, new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                if (response.isSuccessful()) {
                    callback.onCustomer(response.body());
                } else {
                    callback.onCustomerFailed();
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                callback.onCustomerFailed();
            }
        });
    }


    @Override
    public void loadVehicleTypes(double latitude, double longitude, final RatingsCallback callback) {
        // Failure and unsuccessful responses both end in onNoVehicleTypes after ApiCallback's own
        // handling.
        service.getVehicleTypes(latitude, longitude, new ApiCallback<List<VehicleType>>() {

            @Override
            public void onFailure(Call<List<VehicleType>> call, Throwable t) {
                super.onFailure(call, t);
                callback.onNoVehicleTypes();
            }

            @Override
            public void onResponse(Call<List<VehicleType>> call, Response<List<VehicleType>> response) {
                if (response.isSuccessful()) {
                    callback.onVehicleTypes(response.body());
                } else {
                    super.onResponse(call, response);
                    callback.onNoVehicleTypes();
                }
            }
        });
    }

    @Override
    public void loadClosestDrivers(double latitude, double longitude, int vehicleTypeId, final RideItemsCallback callback) {
        // A plain Callback is used, so ApiCallback's handlers never run. A transport failure and
        // an unsuccessful response both report onDriversFailed with no details, and vehicleTypeId
        // is forwarded unchanged along with the coordinates.
        service.getClosestDrivers(latitude, longitude, vehicleTypeId, new Callback<List<DriverEstimate>>() {
            @Override
            public void onFailure(Call<List<DriverEstimate>> call, Throwable t) {
                callback.onDriversFailed();
            }

            @Override
            public void onResponse(Call<List<DriverEstimate>> call, Response<List<DriverEstimate>> response) {
                if (response.isSuccessful()) {
                    callback.onDrivers(response.body());
                } else {
                    callback.onDriversFailed();
                }
            }
        });
    }

    @Override
    public void setDefaultPayment(int customerId, PaymentMean paymentMean, int paymentMeanId, final DoneCallback callback) {
        // Only a response where response.isSuccessful() holds calls onDone. Other outcomes are left to
        // ApiCallback's handlers.
        service.updatePayments(customerId, paymentMean, new ApiCallback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onDone();
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void loadPassengers(int customerId, final PlacesCallback callback) {
        // On success the list from response.body() is passed through unchanged. Other outcomes reach
        // onPassengersFailed after ApiCallback's handling.
        service.getRidePassengers(customerId, new ApiCallback<List<DefaultPassenger>>() {
            @Override
            public void onFailure(Call<List<DefaultPassenger>> call, Throwable t) {
                super.onFailure(call, t);
                callback.onPassengersFailed();
            }

            @Override
            public void onResponse(Call<List<DefaultPassenger>> call, Response<List<DefaultPassenger>> response) {
                if (response.isSuccessful()) {
                    callback.onPassengers(response.body());

                } else {
                    super.onResponse(call, response);
                    callback.onPassengersFailed();
                }
            }
        });
    }

    @Override
    public void savePassenger(int customerId, DefaultPassenger passenger, final PlaceCallback callback) {
        // FlagState(true) is posted once, before either branch. Each branch's callbacks post
        // FlagState(false) first thing, on a transport failure and on any response.
        EventBus.getDefault().post(new FlagState(true));
        // A passenger with an id is updated, otherwise it is created.
        if (passenger != null && passenger.getId() != 0) {
            // The update is addressed by both customerId and the passenger's id. Only a successful
            // response reaches onPassengerSaved, carrying the server's returned passenger; other
            // outcomes are left to ApiCallback.
            service.getApiService().updateRidePassenger(customerId, passenger.getId(), passenger).enqueue(new ApiCallback<DefaultPassenger>() {
                @Override
                public void onFailure(Call<DefaultPassenger> call, Throwable t) {
                    EventBus.getDefault().post(new FlagState(false));
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(Call<DefaultPassenger> call, Response<DefaultPassenger> response) {
                    EventBus.getDefault().post(new FlagState(false));
                    if (response.isSuccessful()) {
                        callback.onPassengerSaved(response.body());
                    } else {
                        super.onResponse(call, response);
                    }
                }
            });
        } else {
            // This branch also receives a null passenger, because the null check above fails and
            // the else runs. A passenger whose id is 0, for example, is created here rather than
            // updated.
            service.getApiService().addRidePassenger(customerId, passenger).enqueue(new ApiCallback<DefaultPassenger>() {
                @Override
                public void onFailure(Call<DefaultPassenger> call, Throwable t) {
                    EventBus.getDefault().post(new FlagState(false));
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(Call<DefaultPassenger> call, Response<DefaultPassenger> response) {
                    EventBus.getDefault().post(new FlagState(false));
                    if (response.isSuccessful()) {
                        callback.onPassengerSaved(response.body());
                    } else {
                        super.onResponse(call, response);
                    }
                }
            });
        }
    }


    @Override
    public void signUp(SignUpRequest signUpRequest, final PassengerCallback callback) {
        // Only onResponse is overridden, so a transport failure goes solely to ApiCallback's
        // onFailure and the PassengerCallback is not notified. The created customer from the body
        // reaches onSignedUp.
        service.createCustomer(signUpRequest, new ApiCallback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                if (response.isSuccessful()) {
                    callback.onSignedUp(response.body());
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void loadRidePayments(int customerId, int rideId, final OrdersCallback callback) {
        // This reuses the same translation as loadPayments, so a failed or unsuccessful lookup
        // also ends in onEmpty.
        service.getRidePayments(customerId, rideId, toRideListCallback(callback));
    }

    @Override
    public void updateRide(Integer customerId, Ride ride, final RideSelectedCallback callback, boolean omitRequestId) {
        // Example: a ride with id 57 gives requestId 57 when omitRequestId is false and null when
        // it is true. The ride itself is sent as the body in both cases, and saveRequest decides
        // how a null id is used.
        Integer requestId = omitRequestId ? null : ride.getId();
        // A transport failure and an unsuccessful response both reach onRideFailed after
        // ApiCallback's own handling, while success hands the server's ride to onRide.
        service.saveRequest(customerId, requestId, ride, new ApiCallback<Ride>() {
            @Override
            public void onFailure(Call<Ride> call, Throwable t) {
                super.onFailure(call, t);
                callback.onRideFailed();
            }

            @Override
            public void onResponse(Call<Ride> call, Response<Ride> response) {
                if (response.isSuccessful()) {
                    callback.onRide(response.body());
                } else {
                    super.onResponse(call, response);
                    callback.onRideFailed();
                }
            }
        });
    }

    @Override
    public void payRide(int customerId, int rideId, CreateRideRequest request, final RideActionCallback callback) {
        // The CreateRideRequest is posted against the existing ride id, and the outcome is
        // reported as onPaid or onPayFailed. For failures, ApiCallback's handlers run first.
        service.getApiService().payPassengerRequest(customerId, rideId, request).enqueue(new ApiCallback<Ride>() {
            @Override
            public void onFailure(Call<Ride> call, Throwable t) {
                super.onFailure(call, t);
                callback.onPayFailed();
            }

            @Override
            public void onResponse(Call<Ride> call, Response<Ride> response) {
                if (response.isSuccessful()) {
                    // The booking event, with its price entry, is tracked before onPaid
                    // runs. It is recorded only for responses where response.isSuccessful() holds.
                    Map<String, Object> eventValues = new HashMap<>();
                    // The price is read from the returned ride, not from the request, and is
                    // stored as the String.valueOf text of getCustomerPrice().
                    eventValues.put(AppsFlyerEventNames.eventRideBookingPrice, String.valueOf(response.body().getCustomerPrice()));
                    // The tracker is obtained with the application instance as its context, so
                    // tracking does not depend on any screen. The event is sent before onPaid
                    // runs.
                    AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance()).trackEvent(AppsFlyerEventNames.eventRideBooking, eventValues);
                    callback.onPaid(response.body());
                } else {
                    super.onResponse(call, response);
                    callback.onPayFailed();
                }
            }
        });
    }

    @Override
    public void loadRideStatus(int customerId, int rideId, final SummaryCallback callback) {
        // Success passes the response body to onRideStatus. Every other outcome reaches
        // onRideStatusFailed.
        service.getApiService().getRequestStatus(customerId, rideId).enqueue(new ApiCallback<RideRequestResponse>() {
            @Override
            public void onFailure(Call<RideRequestResponse> call, Throwable t) {
                super.onFailure(call, t);
                callback.onRideStatusFailed();
            }

            @Override
            public void onResponse(Call<RideRequestResponse> call, Response<RideRequestResponse> response) {
                if (response.isSuccessful()) {
                    callback.onRideStatus(response.body());
                } else {
                    super.onResponse(call, response);
                    callback.onRideStatusFailed();
                }
            }
        });
    }

    @Override
    public void updateCard(int customerId, int cardId, PaymentCard card, final DoneCallback callback) {
        // As in setDefaultPayment, only a successful response calls onDone. Failures and
        // unsuccessful responses are left entirely to ApiCallback, so the DoneCallback hears only
        // of success.
        service.updateCard(customerId, cardId, card, new ApiCallback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onDone();
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void deleteCard(int customerId, int cardId, final DoneCallback callback) {
        // Deleting a card follows the same rule as updateCard: onDone for success, and
        // ApiCallback's handlers alone for anything else.
        service.deleteCard(customerId, cardId, new ApiCallback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onDone();
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void addFavorite(int customerId, Address2 address, final VehicleCallback callback) {
        // Success hands the returned PointOfInterest to onFavorite. Non-success is left to
        // ApiCallback.
        service.getApiService().addFavorite(customerId, address).enqueue(new ApiCallback<PointOfInterest>() {
            @Override
            public void onResponse(Call<PointOfInterest> call, Response<PointOfInterest> response) {
                if (response.isSuccessful()) {
                    callback.onFavorite(response.body());
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void updateFavorite(int customerId, int favoriteId, Address2 address, final VehicleCallback callback) {
        // An update reports the server's returned PointOfInterest through the same onFavorite that
        // addFavorite uses, so the callback alone does not show whether an add or an update
        // finished. Only onResponse is overridden, so transport failures go to ApiCallback.
        service.getApiService().updateFavorite(customerId, favoriteId, address).enqueue(new ApiCallback<PointOfInterest>() {
            @Override
            public void onResponse(Call<PointOfInterest> call, Response<PointOfInterest> response) {
                if (response.isSuccessful()) {
                    callback.onFavorite(response.body());
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }


    @Override
    public void deleteFavorite(int customerId, int favoriteId, final VehicleCallback callback) {
        // Only onResponse is overridden here as well, so a transport failure never reaches the
        // VehicleCallback.
        service.getApiService().deleteFavorite(customerId, favoriteId).enqueue(new ApiCallback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The delete returns no body, so success is reported as onFavorite with null.
                    callback.onFavorite(null);
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void addCard(int customerId, PaymentRequest paymentRequest, final CardSelectCallback callback) {
        // The response body is typed ThreeDSecure and reaches onCard only on success. Unsuccessful
        // responses and transport failures are left to ApiCallback.
        service.getApiService().addCard(customerId, paymentRequest).enqueue(new ApiCallback<ThreeDSecure>() {
            @Override
            public void onResponse(Call<ThreeDSecure> call, Response<ThreeDSecure> response) {
                if (response.isSuccessful()) {
                    callback.onCard(response.body());
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }


    @Override
    public void loadPaymentStatus(int customerId, int transactionRef, final CardDetailsCallback callback) {
        // The transaction reference is forwarded with the customer id. Only a successful status
        // reaches onPaymentStatus; other outcomes are left to ApiCallback and the
        // CardDetailsCallback hears nothing.
        service.getApiService().getPaymentStatus(customerId, transactionRef).enqueue(new ApiCallback<PaymentStatus>() {
            @Override
            public void onResponse(Call<PaymentStatus> call, Response<PaymentStatus> response) {
                if (response.isSuccessful()) {
                    callback.onPaymentStatus(response.body());
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void loadFlights(String arrivalDate, String flightCode, String flightNumber, final RideOptionCallback callback) {
        // The FlagState with the flight string resource is posted before enqueueing. onResponse
        // posts FlagState(false) before it branches, so successful and unsuccessful responses both
        // reset it.
        EventBus.getDefault().post(new FlagState(R.string.loader_flight_stats, true));
        // The three strings are forwarded unchanged as request values. No parsing or validation of
        // the date or flight fields is done here.
        service.getApiService().getFlights(arrivalDate, flightCode, flightNumber).enqueue(new ApiCallback<FlightInfo>() {
            @Override
            public void onResponse(Call<FlightInfo> call, Response<FlightInfo> response) {
                EventBus.getDefault().post(new FlagState(false));
                if (response.isSuccessful()) {
                    callback.onFlight(response.body());
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void loadUpcomingRides(int customerId, int page, RidesCallback callback) {
        // A plain Callback is used, so ApiCallback's handlers never run. The page number is
        // forwarded unchanged, and every transport failure or unsuccessful response reaches
        // onRidesFailed.
        service.getUpcomingRequests(customerId, page, new Callback<List<Ride>>() {
            @Override
            public void onResponse(Call<List<Ride>> call, Response<List<Ride>> response) {
                if (response.isSuccessful()) {
                    // Total count comes from a header; stays 0 when missing or malformed.
                    int count = 0;
                    try {
                        count = Integer.parseInt(response.headers().get("X-Total-Objects-Count"));
                    } catch (Exception e) {
                    }
                    // onRides receives this page's list together with the header total. That total
                    // can be larger than the list's size when the results span several pages.
                    callback.onRides(response.body(), count);
                } else {
                    callback.onRidesFailed();
                }
            }

            @Override
            public void onFailure(Call<List<Ride>> call, Throwable t) {
                callback.onRidesFailed();
            }
        });
    }

    @Override
    public void saveSession(UserSession session) {
        // The session's JWT goes to the session interceptor, which is separate from the auth
        // interceptor set by the login methods and searchPredictions, so this call leaves that
        // token untouched. The session must be non-null.
        service.getSessionInterceptor().setAuthToken(session.getJwt());
    }

    @Override
    public void loadOnBoardDirection(int rideId, final RideCallback callback) {
        // Neither override calls super, so ApiCallback's shared handling is bypassed and the
        // RideCallback is the only party told of the result.
        service.getOnBoardDirection(rideId, new ApiCallback<DirectionsRoute>() {
            @Override
            public void onFailure(Call<DirectionsRoute> call, Throwable t) {
                // A transport failure and a null body both end in onDirectionsFailed, so the
                // callback cannot tell them apart.
                callback.onDirectionsFailed();
            }

            @Override
            public void onResponse(Call<DirectionsRoute> call, Response<DirectionsRoute> response) {
                // Only a null response.body() is treated as failure here, and response.isSuccessful() is not
                // consulted. Any non-null route reaches onDirections.
                if (response.body() == null) {
                    callback.onDirectionsFailed();
                } else {
                    callback.onDirections(response.body());
                }
            }
        });
    }

    @Override
    public void loadPastRides(int customerId, int page, RidesCallback callback) {
        // This matches loadUpcomingRides except for the endpoint: a plain Callback, the page
        // forwarded unchanged, and onRidesFailed for every transport failure or unsuccessful
        // response.
        service.getPastRequests(customerId, page, new Callback<List<Ride>>() {

            @Override
            public void onResponse(Call<List<Ride>> call, Response<List<Ride>> response) {
                if (response.isSuccessful()) {
                    // This uses the same rule as loadUpcomingRides. A "X-Total-Objects-Count" value of
                    // "42" gives 42, while an absent or non-numeric value leaves 0. The broad
                    // catch also covers a null value passed to parseInt.
                    int count = 0;
                    try {
                        count = Integer.parseInt(response.headers().get("X-Total-Objects-Count"));
                    } catch (Exception e) {
                    }
                    callback.onRides(response.body(), count);
                } else {
                    callback.onRidesFailed();
                }
            }

            @Override
            public void onFailure(Call<List<Ride>> call, Throwable t) {
                callback.onRidesFailed();
            }
        });
    }

    @Override
    public void loadApproachDirection(int rideId, final RideCallback callback) {
        // As in loadOnBoardDirection, neither override calls super, so ApiCallback's handling is
        // bypassed for these directions too.
        service.getApproachDirection(rideId, new ApiCallback<DirectionsRoute>() {


            @Override
            public void onFailure(Call<DirectionsRoute> call, Throwable t) {
                callback.onDirectionsFailed();
            }

            @Override
            public void onResponse(Call<DirectionsRoute> call, Response<DirectionsRoute> response) {
                // This applies the same rule as loadRideRoute: only a null response.body() leads to
                // onDirectionsFailed.
                if (response.body() == null) {
                    callback.onDirectionsFailed();
                } else {
                    callback.onDirections(response.body());
                }
            }
        });
    }

    @Override
    public void loadCompanyConfig(boolean available, final PaymentCallback callback) {
        // A plain Callback is used, so ApiCallback's handlers never run, and the fetch of the API
        // root reports only onCompanyConfig or onCompanyConfigFailed.
        service.fetchApiRoot(new Callback<CompanyConfig>() {

            @Override
            public void onFailure(Call<CompanyConfig> call, Throwable t) {
                // A transport failure reports onCompanyConfigFailed without touching the
                // interceptor, so any earlier token stays in place.
                callback.onCompanyConfigFailed();
            }

            @Override
            public void onResponse(Call<CompanyConfig> call, Response<CompanyConfig> response) {
                // Credentials from the config are installed on the auth interceptor before
                // onCompanyConfig runs, so requests made from that callback already carry the token and
                // secret. A null config, or a config without credentials, leaves the interceptor
                // unchanged but is still passed to onCompanyConfig.
                if (response.isSuccessful()) {
                    CompanyConfig config = response.body();
                    if (config!=null) {
                        if (config.getAutocomplete() != null) {
                            // Both values come from the autocomplete settings: getJwt() becomes
                            // the token and getUrl() becomes the signature key. They replace
                            // whatever the auth interceptor held before, including a token set by
                            // a login.
                            service.getAuthInterceptor().setToken(config.getAutocomplete().getJwt());
                            service.getAuthInterceptor().setSignatureKey(config.getAutocomplete().getUrl());
                        }
                    }

                    callback.onCompanyConfig(config);
                } else {
                    callback.onCompanyConfigFailed();
                }
            }
        });
    }

    @Override
    public void loadNotifications(String appVersion, String os, String osVersion, final FavouritesCallback callback) {
        // The callback fires only with results from a response where response.isSuccessful() holds. Failures
        // and unsuccessful responses invoke nothing on it.
        service.getApiService().getCustomerNotifications(appVersion, os, osVersion).enqueue(new Callback<List<PushMessage>>() {
            @Override
            public void onResponse(Call<List<PushMessage>> call, Response<List<PushMessage>> response) {
                if (response.isSuccessful()) {
                    callback.onNotifications(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<PushMessage>> call, Throwable t) {
            }
        });
    }

    @Override
    public void rateRide(int customerId, int rideId, Feedback feedback, final CompleteCallback callback) {
        // FlagState(true) is posted before the request. onResponse posts FlagState(false) before
        // branching, so successful and unsuccessful responses both reset it.
        EventBus.getDefault().post(new FlagState(true));
        // Only a successful response reaches onRated. Other outcomes are left to ApiCallback, and
        // the CompleteCallback is not notified.
        service.getApiService().rateRide(customerId, rideId, feedback).enqueue(new ApiCallback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                EventBus.getDefault().post(new FlagState(false));
                if (response.isSuccessful()) {
                    callback.onRated();
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void requestPhoneValidationCode(int customerId, final CancelCallback callback) {
        // FlagState(false) is posted only when response.isSuccessful() holds, immediately before onDeleted.
        EventBus.getDefault().post(new FlagState(true));
        // The request sends only the customer id and expects no body. Success is signalled by
        // onCodeSent with no arguments, and other outcomes are left to ApiCallback.
        service.getApiService().requestPhoneValidationCode(customerId).enqueue(new ApiCallback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new FlagState(false));
                    callback.onCodeSent();
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void validatePhone(int customerId, String code, final DismissCallback callback) {
        // FlagState(false) is posted only when response.isSuccessful() holds, immediately before onSubmitted.
        EventBus.getDefault().post(new FlagState(true));
        // The code is sent with the customer id exactly as given, with no trimming or checking
        // here. Success reaches onPhoneValidated, and every other outcome is left to ApiCallback.
        service.getApiService().validatePhone(customerId, code).enqueue(new ApiCallback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new FlagState(false));
                    callback.onPhoneValidated();
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void loginWithEmail(CredentialsRequest request, final ContactCallback callback) {
        // A plain Callback is used, so ApiCallback's handling is bypassed, and each outcome ends
        // in exactly one of onLogin or onLoginError.
        service.loginWithEmail(request, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The token is stored on the auth interceptor before onLogin runs, so calls made
                // from the callback are authenticated. The body is read only after response.isSuccessful()
                // holds, because && short-circuits.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    service.getAuthInterceptor().setToken(response.body().getJwt());
                    callback.onLogin(response.body());
                } else {
                    // Both an unsuccessful response and a body whose isSuccess() is false take
                    // this branch. The message comes from ErrorParser applied to response.errorBody().
                    String error = ErrorParser.parseError(response.errorBody()).getMessage();
                    callback.onLoginError(error);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A transport failure has no error body to parse, so the caller receives an empty
                // string as the message. An empty message therefore marks a request that never
                // produced a server response.
                String error = "";
                callback.onLoginError(error);
            }
        });
    }

    @Override
    public void loginWithFacebook(AccessTokenRequest accessTokenRequest, final ContactCallback callback) {
        service.loginWithFacebook(accessTokenRequest, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // This follows the same rule as the email login: the token is set before
                // onLogin, and any other outcome is reported through onLoginError.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    service.getAuthInterceptor().setToken(response.body().getJwt());
                    callback.onLogin(response.body());
                } else {
                    String error = ErrorParser.parseError(response.errorBody()).getMessage();
                    callback.onLoginError(error);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // As with the email login, a transport failure yields an empty error message.
                String error = "";
                callback.onLoginError(error);
            }
        });
    }

    @Override
    public void loginWithGoogle(GoogleLoginRequest loginRequest, final ContactCallback callback) {
        service.loginWithGoogle(loginRequest, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // This follows the same rule as the email login: the token is set before
                // onLogin, and any other outcome is reported through onLoginError.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    service.getAuthInterceptor().setToken(response.body().getJwt());
                    callback.onLogin(response.body());
                } else {
                    String error = ErrorParser.parseError(response.errorBody()).getMessage();
                    callback.onLoginError(error);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // As with the other two logins, a transport failure yields an empty error message.
                String error = "";
                callback.onLoginError(error);
            }
        });
    }

    @Override
    public void deletePassenger(int customerId, int passengerId, final ActionCallback callback) {
        // Deleting a passenger reports only success, through onPassengerDeleted with no data.
        // Failures and unsuccessful responses go to ApiCallback alone.
        service.getApiService().deleteRidePassenger(customerId, passengerId).enqueue(new ApiCallback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onPassengerDeleted();
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void sendMessage(String subject, String email, String text, final ConfirmCallback callback) {
        // A FlagState carrying a string resource and true is posted first. FlagState(false)
        // follows only when response.isSuccessful() holds.
        EventBus.getDefault().post(new FlagState(R.string.loader_sending_msg, true));
        // The subject, email and text are forwarded unchanged. Only onResponse is overridden, so a
        // transport failure goes to ApiCallback's default handling and the ConfirmCallback is not
        // told.
        service.getApiService().sendMessage(subject, email, text).enqueue(new ApiCallback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new FlagState(false));
                    callback.onMessageSent();
                } else {
                    super.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void loadCompanyReferences(int customerId, int companyId, final NotesCallback callback) {
        // Neither override calls super, so ApiCallback's handling is bypassed. On an unsuccessful
        // response Retrofit leaves body() null, so onReferences can receive null.
        service.getCompanyReferences(customerId, companyId, new ApiCallback<List<ServiceOption>>() {
            @Override
            public void onFailure(Call<List<ServiceOption>> call, Throwable t) {
                callback.onReferencesFailed();
            }

            @Override
            public void onResponse(Call<List<ServiceOption>> call, Response<List<ServiceOption>> response) {
                // The callback receives response.body() whether or not response.isSuccessful() holds. Only a
                // transport failure reaches onRideStepsFailed.
                callback.onReferences(response.body());
            }
        });
    }

    @Override
    public PlacePredictionsResponse searchPredictions(String query, AutocompleteSettings settings, int companyId) {
        try {
            // Both a null and an empty provider list return null before any request is made and
            // before the auth token is changed.
            if (settings.getProviders() == null || settings.getProviders().isEmpty()) {
                return null;
            }
            // Countries are sent as one "|"-separated value.
            StringBuilder sb = new StringBuilder();
            // Example: providers "fr", "de" and "be" produce "fr|de|be", with no separator after
            // the last entry. A single provider produces just that value.
            List<String> countries = new ArrayList<>(settings.getProviders());
            for (int i = 0; i < countries.size(); i++) {
                sb.append(countries.get(i));
                if (i < countries.size() - 1) {
                    sb.append("|");
                }
            }
            // The autocomplete JWT replaces the auth interceptor's current token before the call
            // and is not restored afterwards, so later requests through that interceptor carry it.
            service.getAuthInterceptor().setToken(settings.getJwt());
            // execute() runs the request synchronously, so this method blocks its caller until a
            // response or an IOException arrives. Only IOException is caught, so other exceptions,
            // such as one from a null center, propagate to the caller.
            Response<PlacePredictionsResponse> response = service.getPlacesService()
                    .searchPredictions(query, settings.getRadius(), settings.getCenter().toString(), sb.toString(), 0, settings.getLanguage(), settings.getTypes(), companyId).execute();
            // A response counts as usable only if response.isSuccessful() holds, the body is non-null and its
            // predictions are non-null. Any other response gives null, the same as an empty
            // country list.
            if (response.isSuccessful() && response.body() != null && response.body().getPredictions() != null) {
                // The whole response body is returned, not just its predictions list.
                return response.body();
            }
            return null;
        } catch (IOException e) {
            // On an IOException the stack trace is printed and null is returned, so callers see a
            // network error the same way as an empty or unusable result.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadPlaceDetails(String placeId, String provider, Callback<PlaceDetailsResponse> callback) {
        // The caller's Callback is handed straight to enqueue with no translation, so that caller
        // handles success, unsuccessful responses and failures itself.
        service.getPlacesService().getLocation(placeId, provider).enqueue(callback);
    }

    @Override
    public void loadItinerary(int rideId, String companyName, final ReceiptCallback callback) {
        // Neither override calls super, so ApiCallback's handling is bypassed for itinerary
        // requests.
        service.fetchItinerary(rideId, companyName, new ApiCallback<ItineraryResult>() {
            @Override
            public void onResponse(Call<ItineraryResult> call, Response<ItineraryResult> response) {
                // The callback receives response.body() as it is, including null. A transport failure
                // invokes nothing on it.
                callback.onItinerary(response.body());
            }

            @Override
            public void onFailure(Call<ItineraryResult> call, Throwable t) {
            }
        });
    }

    @Override
    public void loadRide(int rideId, final RideSelectedCallback callback) {

    }

    @Override
    public void cancelRide(int customerId, int rideId, final RideSelectedCallback callback) {
        // Success selects the returned ride. Failure and unsuccessful responses both reach
        // onRideFailed after ApiCallback's handling.
        service.getApiService().cancelRide(customerId, rideId).enqueue(new ApiCallback<Ride>() {
            @Override
            public void onFailure(Call<Ride> call, Throwable t) {
                super.onFailure(call, t);
                callback.onRideFailed();
            }

            @Override
            public void onResponse(Call<Ride> call, Response<Ride> response) {
                if (response.isSuccessful()) {
                    callback.onRide(response.body());
                } else {
                    super.onResponse(call, response);
                    callback.onRideFailed();
                }
            }
        });
    }

    @Override
    public void init() {
    }


    /**
     * This override and the save and store overrides below have empty bodies, so nothing passed to
     * them is kept by this class.
     */
    @Override
    public void saveRide(Ride ride) {
    }

    @Override
    public void saveCompanyConfig(CompanyConfig companyConfig, final PaymentCallback callback) {
    }

    @Override
    public void savePaymentMethod(PaymentMethod method) {

    }

    @Override
    protected void storePassengers(List<DefaultPassenger> passengers) {
    }

    /**
     * The replace and filterOldTrips flags, like the list itself, are ignored by this
     * implementation.
     */
    @Override
    public void storeRides(List<Ride> rides, boolean replace, boolean filterOldTrips) {
    }


}

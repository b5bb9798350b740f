/*
 * Wraps the injected Retrofit services so callers start asynchronous HTTP calls by passing a
 * callback. Each method builds one Call, enqueues it and returns at once, so results and errors
 * arrive only through the callback. The three login methods go through authService, fetchItinerary
 * goes through itineraryApi, and every other call goes through apiService. The two interceptors
 * and placesService are only stored and handed out through getters, and no method here calls them.
 * No state changes after construction, so the methods can be called in any order.
 */
package com.evladex.customerandroid.network;

import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.api.ApiCallback;
import com.evladex.customerandroid.options.ServiceOption;
import com.evladex.customerandroid.payment.PaymentCard;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.payment.mean.PaymentMean;
import com.evladex.customerandroid.ride.DriverEstimate;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.route.DirectionsRoute;
import com.evladex.customerandroid.trip.ItineraryResult;
import com.evladex.customerandroid.user.AccessTokenRequest;
import com.evladex.customerandroid.user.CredentialsRequest;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.user.GoogleLoginRequest;
import com.evladex.customerandroid.user.LoginResponse;
import com.evladex.customerandroid.user.SignUpRequest;
import com.evladex.customerandroid.vehicles.VehicleType;

import java.util.List;

import retrofit2.Callback;

public class ApiManager {

    private AuthService authService;
    private ApiService apiService;
    private ItineraryApi itineraryApi;
    private PlacesService placesService;
    /**
     * Returned by getAuthInterceptor; its token and signature key are changed through that
     * object's setters, not through this class.
     */
    private AuthInterceptor authInterceptor;
    private AuthInterceptor2 sessionInterceptor;

    /**
     * Package-private, so code outside this package gets an instance from ApiManagerFactory rather
     * than calling this directly.
     */
    ApiManager(ApiService apiService,
               AuthService authService,
               ItineraryApi itineraryApi,
               PlacesService placesService,
               AuthInterceptor authInterceptor,
               AuthInterceptor2 sessionInterceptor) {
        this.authService = authService;
        this.apiService = apiService;
        this.itineraryApi = itineraryApi;
        this.placesService = placesService;
        this.authInterceptor = authInterceptor;
        this.sessionInterceptor = sessionInterceptor;
    }

    public AuthInterceptor getAuthInterceptor() {
        return authInterceptor;
    }

    public PlacesService getPlacesService() {
        return placesService;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public AuthInterceptor2 getSessionInterceptor() {
        return sessionInterceptor;
    }

    /**
     * Forwards rideId and companyName to the itinerary service, and the callback receives an
     * ItineraryResult.
     */
    public void fetchItinerary(int rideId, String companyName, final Callback<ItineraryResult> itineraryCallback) {
        // enqueue returns immediately; on Android, Retrofit by default delivers the callback on
        // the main thread.
        itineraryApi.fetchItinerary(rideId, companyName)
                .enqueue(itineraryCallback);
    }

    /**
     * Picks one of four endpoints. A null or 0 requestId means create (POST) and any other value
     * means update (PUT) of that id. A null customerId uses the top-level passenger_requests path,
     * otherwise the path under customers/{customerId}. Example: customerId 7 and requestId 0 send
     * POST customers/7/passenger_requests. customerId 7 and requestId 12 send PUT
     * customers/7/passenger_requests/12.
     */
    public void saveRequest(Integer customerId,
                            Integer requestId,
                            Ride request,
                            final Callback<Ride> apiCallback) {
        // On the create path the caller's Ride is changed in place: its id becomes null before
        // sending. request must therefore be non-null here.
        if (requestId == null || requestId == 0) {
            // We create a new request
            request.setId(null);
            if (customerId == null) {
                this.apiService.createRequest(request).enqueue(apiCallback);
            } else {
                this.apiService.createPassengerRequest(customerId, request).enqueue(apiCallback);
            }
        } else {
            // We update an existing request
            if (customerId == null) {
                this.apiService.updateRequest(requestId, request).enqueue(apiCallback);
            } else {
                this.apiService.updatePassengerRequest(customerId, requestId, request).enqueue(apiCallback);
            }
        }
    }

    public void getVehicleTypes(double latitude, double longitude, final Callback<List<VehicleType>> callback) {
        this.apiService.getVehicleTypes(latitude, longitude).enqueue(callback);
    }

    public void getClosestDrivers(double latitude, double longitude, int vehicleTypeId, final Callback<List<DriverEstimate>> callback) {
        // The driver limit is fixed at 10 here; callers cannot change it.
        this.apiService.getClosestDrivers(latitude, longitude, vehicleTypeId, 10).enqueue(callback);
    }

    public void updateCard(int customerId, final int cardId, PaymentCard paymentCard, final Callback<Void> apiCallback) {
        this.apiService.updateCard(customerId, cardId, paymentCard).enqueue(apiCallback);
    }

    public void deleteCard(int customerId, final int cardId, final Callback<Void> apiCallback) {
        this.apiService.deleteCard(customerId, cardId).enqueue(apiCallback);
    }

    public void updatePayments(int customerId, PaymentMean paymentMean, final Callback<Void> apiCallback) {
        this.apiService.updatePayments(customerId, paymentMean).enqueue(apiCallback);
    }

    public void getOnBoardDirection(int requestId, final ApiCallback<DirectionsRoute> callback) {
        // enqueue accepts ApiCallback here, so ApiCallback must be a Retrofit Callback of
        // DirectionsRoute.
        this.apiService.getOnBoardDirection(requestId).enqueue(callback);
    }

    public void createCustomer(SignUpRequest signUpRequest, final Callback<Customer> callback) {
        this.apiService.createCustomer(signUpRequest).enqueue(callback);
    }

    public void getCustomer(int customerId, final Callback<Customer> callback) {
        this.apiService.getCustomer(customerId).enqueue(callback);
    }

    public void loginWithGoogle(GoogleLoginRequest loginRequest, final Callback<LoginResponse> callback) {
        this.authService.loginWithGoogle(loginRequest).enqueue(callback);
    }

    public void getApproachDirection(int requestId, final ApiCallback<DirectionsRoute> callback) {
        this.apiService.getApproachDirection(requestId).enqueue(callback);
    }

    public void getUpcomingRequests(int customerId, int page, final Callback<List<Ride>> callback) {
        // Upcoming rides are fetched 10 per page in asc order with type not_started. page is
        // passed through unchanged.
        this.apiService.getPassengerRequests(customerId, 10, "asc", page, "not_started").enqueue(callback);
    }

    public void getCompanyReferences(int userId, int companyId, Callback<List<ServiceOption>> callback) {
        this.apiService.getCompanyReferences(userId, companyId).enqueue(callback);
    }

    public void loginWithEmail(CredentialsRequest credentialsRequest, final Callback<LoginResponse> callback) {
        this.authService.loginWithEmail(credentialsRequest).enqueue(callback);
    }

    public void loginWithFacebook(AccessTokenRequest accessTokenRequest, final Callback<LoginResponse> callback) {
        this.authService.loginWithFacebook(accessTokenRequest).enqueue(callback);
    }

    public void getPastRequests(int customerId, int pageNumber, final Callback<List<Ride>> callback) {
        // Same endpoint as getUpcomingRequests, but with desc order and type past; the page size
        // is also 10.
        this.apiService.getPassengerRequests(customerId, 10, "desc", pageNumber, "past").enqueue(callback);
    }

    public void fetchApiRoot(final Callback<CompanyConfig> apiCallback) {
        // The ./ path resolves to the base URL of the Retrofit that built apiService, and the
        // response is parsed as CompanyConfig.
        this.apiService.getApiRoot().enqueue(apiCallback);
    }

    public void getPayments(int customerId, final Callback<List<PaymentMethod>> apiCallback) {
        this.apiService.getPayments(customerId).enqueue(apiCallback);
    }

    public void getRidePassengers(int customerId, final Callback<List<DefaultPassenger>> callback) {
        this.apiService.getRidePassengers(customerId).enqueue(callback);
    }


    public void getRidePayments(int customerId, int requestId, final Callback<List<PaymentMethod>> apiCallback) {
        this.apiService.getRidePayments(customerId, requestId).enqueue(apiCallback);
    }
}

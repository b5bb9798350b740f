/*
 * Retrofit interface for the customer API. Each method maps to one HTTP request whose path is
 * relative to the base URL of the Retrofit that creates it. @Path placeholders are filled from
 * ids, @Query values are appended, @Body objects are serialized by the converter, and @Field
 * values are sent form-encoded. Returned Calls are not started; ApiManager enqueues the ones it
 * wraps. Most operations are scoped under customers/{id}, but createRequest and updateRequest
 * address passenger_requests with no customer.
 */
package com.evladex.customerandroid.network;

import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.model.ride.flight.FlightInfo;
import com.evladex.customerandroid.options.ServiceOption;
import com.evladex.customerandroid.payment.PaymentCard;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.payment.ThreeDSecure;
import com.evladex.customerandroid.payment.mean.PaymentMean;
import com.evladex.customerandroid.payment.request.PaymentRequest;
import com.evladex.customerandroid.payment.request.PaymentStatus;
import com.evladex.customerandroid.place.Address2;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.rating.Feedback;
import com.evladex.customerandroid.response.PushMessage;
import com.evladex.customerandroid.ride.CreateRideRequest;
import com.evladex.customerandroid.ride.DriverEstimate;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ride.RideRequestResponse;
import com.evladex.customerandroid.route.DirectionsRoute;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.user.SignUpRequest;
import com.evladex.customerandroid.vehicles.VehicleType;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * ./ resolves to the base URL itself, so the base URL's path must end in / for this to reach
     * the root.
     */
    @GET("./")
    Call<CompanyConfig> getApiRoot();

    @GET("vehicle_types")
    Call<List<VehicleType>> getVehicleTypes(@Query("lat") double latitude,
                                            @Query("long") double longitude);

    /**
     * The number of results comes from the limit query; ApiManager always passes 10.
     */
    @GET("closest_drivers")
    Call<List<DriverEstimate>> getClosestDrivers(@Query("lat") double latitude,
                                                 @Query("long") double longitude,
                                                 @Query("vehicle_type_id") int vehicleTypeId,
                                                 @Query("limit") int limit);

    @GET("customers/{customerId}/ride_passengers")
    Call<List<DefaultPassenger>> getRidePassengers(@Path("customerId") int customerId);

    @PUT("customers/{customerId}")
    Call<Customer> updateCustomer(@Path("customerId") int customerId, @Body Customer customer);

    @POST("customers")
    Call<Customer> createCustomer(@Body SignUpRequest signUpRequest);

    @GET("customers/{customerId}")
    Call<Customer> getCustomer(@Path("customerId") int customerId);

    /**
     * Retrofit leaves out a query parameter whose value is null, so any of these three strings may
     * be omitted.
     */
    @GET("mobile_apps/customer_notifications")
    Call<List<PushMessage>> getCustomerNotifications(@Query("app_version") String appVersion,
                                                     @Query("os") String os,
                                                     @Query("os_version") String osVersion);

    /**
     * Sent as application/x-www-form-urlencoded with a single email field, not as JSON.
     */
    @POST("customers/reset_password")
    @FormUrlEncoded
    Call<Void> resetPassword(@Field("email") String email);

    @POST("customers/{userId}/phone_validation_code")
    Call<Void> requestPhoneValidationCode(@Path("userId") int customerId);

    @POST("customers/{userId}/phone_validation")
    @FormUrlEncoded
    Call<Void> validatePhone(@Path("userId") int customerId, @Field("code") String code);

    @POST("customers/{userId}/ride_passengers")
    Call<DefaultPassenger> addRidePassenger(@Path("userId") int customerId,
                                            @Body DefaultPassenger ridePassenger);

    @PUT("customers/{userId}/ride_passengers/{passengerId}")
    Call<DefaultPassenger> updateRidePassenger(@Path("userId") int customerId,
                                               @Path("passengerId") int ridePassengerId,
                                               @Body DefaultPassenger ridePassenger);

    @DELETE("customers/{userId}/ride_passengers/{passengerId}")
    Call<Void> deleteRidePassenger(@Path("userId") int customerId,
                                   @Path("passengerId") int ridePassengerId);

    /**
     * ApiManager sets limit to 10, order to asc or desc and type to not_started or past. page is
     * sent as given.
     */
    @GET("customers/{userId}/passenger_requests")
    Call<List<Ride>> getPassengerRequests(@Path("userId") int customerId,
                                          @Query("limit") int limit,
                                          @Query("order") String order,
                                          @Query("page") int page,
                                          @Query("type") String type);

    @GET("customers/{userId}/passenger_requests/{bookingRequestId}/status")
    Call<RideRequestResponse> getRequestStatus(@Path("userId") int customerId,
                                               @Path("bookingRequestId") int rideId);

    /**
     * Unlike createPassengerRequest, this path carries no customer id; ApiManager picks this one
     * when customerId is null.
     */
    @POST("passenger_requests")
    Call<Ride> createRequest(@Body Ride request);

    @POST("customers/{userId}/passenger_requests")
    Call<Ride> createPassengerRequest(@Path("userId") int userId, @Body Ride ride);

    @PUT("passenger_requests/{rideId}")
    Call<Ride> updateRequest(@Path("rideId") int rideId, @Body Ride request);

    @PUT("customers/{userId}/passenger_requests/{rideId}")
    Call<Ride> updatePassengerRequest(@Path("userId") int customerId, @Path("rideId") int rideId, @Body Ride request);

    @GET("customers/{userId}/passenger_requests/{rideId}/payments")
    Call<List<PaymentMethod>> getRidePayments(@Path("userId") int customerId,
                                              @Path("rideId") int rideId);

    @POST("customers/{userId}/passenger_requests/{rideId}/cancel")
    Call<Ride> cancelRide(@Path("userId") int customerId, @Path("rideId") int rideId);

    /**
     * The fixed direction_format query is written into the relative URL and sent with every call;
     * only rideId varies.
     */
    @GET("requests/{rideId}/on_board_direction?direction_format=custom")
    Call<DirectionsRoute> getOnBoardDirection(@Path("rideId") int rideId);

    @GET("requests/{rideId}/approach_driver_direction?direction_format=custom")
    Call<DirectionsRoute> getApproachDirection(@Path("rideId") int rideId);

    @POST("customers/{userId}/passenger_requests/{rideId}/rate")
    Call<Void> rateRide(@Path("userId") int customerId,
                        @Path("rideId") int rideId,
                        @Body Feedback feedback);

    /**
     * A form-encoded POST with three fields: subject, email and text.
     */
    @FormUrlEncoded
    @POST("message")
    Call<Void> sendMessage(@Field("subject") String subject,
                           @Field("email") String email,
                           @Field("text") String text);

    @GET("customers/{customerId}/payments")
    Call<List<PaymentMethod>> getPayments(@Path("customerId") int customerId);

    @PUT("customers/{customerId}/payments")
    Call<Void> updatePayments(@Path("customerId") int customerId, @Body PaymentMean paymentMean);

    /**
     * The response to adding a card is parsed as ThreeDSecure, not as a card.
     */
    @POST("customers/{userId}/cards")
    Call<ThreeDSecure> addCard(@Path("userId") int customerId, @Body PaymentRequest paymentRequest);


    @PUT("customers/{customerId}/cards/{cardId}")
    Call<Void> updateCard(@Path("customerId") int customerId,
                          @Path("cardId") int cardId,
                          @Body PaymentCard paymentCard);

    @DELETE("customers/{customerId}/cards/{cardId}")
    Call<Void> deleteCard(@Path("customerId") int customerId,
                          @Path("cardId") int cardId);

    /**
     * Paying sends a CreateRideRequest body and parses the reply as a Ride.
     */
    @POST("customers/{userId}/passenger_requests/{bookingRequestId}/pay")
    Call<Ride> payPassengerRequest(@Path("userId") int customerId,
                                   @Path("bookingRequestId") int rideId,
                                   @Body CreateRideRequest request);

    @GET("customers/{userId}/payments/{transactionRef}/status")
    Call<PaymentStatus> getPaymentStatus(@Path("userId") int customerId, @Path("transactionRef") int transactionRef);

    @GET("customers/{userId}/companies/{companyId}/references")
    Call<List<ServiceOption>> getCompanyReferences(@Path("userId") int userId, @Path("companyId") int companyId);

    /**
     * All three flight values are sent as plain strings, so the arrival date format is whatever
     * the caller passes.
     */
    @GET("flights")
    Call<FlightInfo> getFlights(@Query("flight_arrival_date") String arrivalDate,
                                @Query("flight_code") String companyCode,
                                @Query("flight_number") String flightNumber);

    @POST("customers/{userId}/favorites")
    Call<PointOfInterest> addFavorite(@Path("userId") int customerId, @Body Address2 address);

    @PUT("customers/{userId}/favorites/{poiId}")
    Call<PointOfInterest> updateFavorite(@Path("userId") int customerId, @Path("poiId") int poiId, @Body Address2 address);

    @DELETE("customers/{userId}/favorites/{poiId}")
    Call<Void> deleteFavorite(@Path("userId") int customerId, @Path("poiId") int poiId);
}

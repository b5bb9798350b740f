/*
 * Declares one Retrofit GET call for a ride's itinerary; both path segments are filled from the
 * arguments, the company one from companyId.
 */
package com.evladex.customerandroid.network;

import com.evladex.customerandroid.trip.ItineraryResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ItineraryApi {

    @GET("{companyName}/requests/{rideId}/itinerary")
    Call<ItineraryResult> fetchItinerary(@Path("rideId") int rideId, @Path("companyName") String companyId);
}

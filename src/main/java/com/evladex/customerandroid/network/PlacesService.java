/*
 * Retrofit interface for place search. It fetches predictions for typed input and details for one
 * place id, both relative to the base URL of the Retrofit that creates it.
 */
package com.evladex.customerandroid.network;

import com.evladex.customerandroid.location.PlaceDetailsResponse;
import com.evladex.customerandroid.location.PlacePredictionsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlacesService {

    /**
     * The boxed Integer parameters and the strings may be null. Retrofit then leaves that query
     * parameter out, so a caller can skip radius, location, offset or saas_company_id. The
     * paymentProvider argument is sent under the name providers.
     */
    @GET("predictions")
    Call<PlacePredictionsResponse> searchPredictions(@Query("input") String query,
                                                     @Query("radius") Integer radius,
                                                     @Query("location") String location,
                                                     @Query("providers") String paymentProvider,
                                                     @Query("offset") Integer offset,
                                                     @Query("language") String language,
                                                     @Query("types") String types,
                                                     @Query("saas_company_id") Integer saasCompanyId);

    @GET("location")
    Call<PlaceDetailsResponse> getLocation(@Query("id") String placeId,
                                           @Query("provider") String provider);
}

/*
 * Retrofit interface for the login endpoints, each returning a LoginResponse. Paths that start
 * with / resolve from the host root and ignore any path in the base URL. The feu/auth path in
 * loginWithUserToken is relative to the base path and sends its token as the X-User-Token header.
 */
package com.evladex.customerandroid.network;

import com.evladex.customerandroid.user.AccessTokenRequest;
import com.evladex.customerandroid.user.CredentialsRequest;
import com.evladex.customerandroid.user.GoogleLoginRequest;
import com.evladex.customerandroid.user.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthService {

    @POST("/feu/auth")
    Call<LoginResponse> loginWithEmail(@Body CredentialsRequest credentialsRequest);

    @GET("feu/auth")
    Call<LoginResponse> loginWithUserToken(@Header("X-User-Token") String userToken);

    @POST("/feu/facebook")
    Call<LoginResponse> loginWithFacebook(@Body AccessTokenRequest accessTokenRequest);

    @POST("/feu/google")
    Call<LoginResponse> loginWithGoogle(@Body GoogleLoginRequest googleLoginRequest);
}

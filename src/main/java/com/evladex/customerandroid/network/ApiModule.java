/*
 * Dagger module that builds the network stack: a Gson converter with Ride and PushMessage
 * deserializers, two interceptors, an OkHttp client, Retrofit instances whose base URLs come from
 * string resources, and the service interfaces created from them. Every provider is @Singleton, so
 * each one runs at most once per component. The session token reaches AuthInterceptor2 through a
 * static field set by the one-argument constructor. That constructor must therefore run before
 * provideSessionInterceptor, and the no-argument constructor leaves whatever token an earlier
 * instance stored.
 */
package com.evladex.customerandroid.network;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.json.PushMessageDeserializer;
import com.evladex.customerandroid.json.RideDeserializer;
import com.evladex.customerandroid.response.PushMessage;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.taxistrasbourg.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {

    /**
     * Static, so every ApiModule instance shares it; provideSessionInterceptor is the only reader.
     */
    private static String sessionToken;

    public ApiModule(){
    }

    public ApiModule(String customerToken) {
        sessionToken = customerToken;
    }

    @Provides
    @Singleton
    GsonConverterFactory provideGsonConverterFactory() {
        // Create GSON deserializer
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(PushMessage.class, new PushMessageDeserializer());
        gsonBuilder.registerTypeAdapter(Ride.class, new RideDeserializer());
        // Only provideCompanyApiRetrofit uses this factory. The other Retrofit builders call
        // GsonConverterFactory.create() with a plain Gson, so JSON they parse gets no Ride or
        // PushMessage deserializer.
        return GsonConverterFactory.create(gsonBuilder.create());
    }

    @Provides
    @Singleton
    AuthInterceptor provideAuthInterceptor() {
        return new AuthInterceptor();
    }

    @Provides
    @Singleton
    AuthInterceptor2 provideSessionInterceptor() {
        return new AuthInterceptor2(sessionToken);
    }

    @Provides
    @Singleton
    Retrofit provideAutocompleteRetrofit(OkHttpClient httpClient) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(EvlaDexApplication.getInstance().getString(R.string.autocomplete_path));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(httpClient);
        return retrofitBuilder.build();
    }

    @Provides
    @Singleton
    TokenAuthenticator provideTokenAuthenticator(final Retrofit retrofit) {
        return new TokenAuthenticator(retrofit);
    }

    @Provides
    @Singleton
    Retrofit provideApiRetrofit(OkHttpClient httpClient) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(EvlaDexApplication.getInstance().getString(R.string.api_path));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(httpClient);
        return retrofitBuilder.build();
    }

    @Provides
    @Singleton
    Retrofit provideCompanyApiRetrofit(GsonConverterFactory gsonConverterFactory) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The trailing slash matters because Retrofit rejects a base URL whose path does not end
        // in /. The base is api_path, then the company name, then /, and relative endpoints
        // resolve beneath it.
        String apiUrl = EvlaDexApplication.getInstance().getString(R.string.api_path)
                + EvlaDexApplication.getInstance().getString(R.string.saas_company_name) + "/";
        retrofitBuilder.baseUrl(apiUrl);
        retrofitBuilder.addConverterFactory(gsonConverterFactory);
        // No client is set, so Retrofit makes a default OkHttpClient with no session interceptor
        // and OkHttp's default timeouts.
        return retrofitBuilder.build();
    }

    @Provides
    @Singleton
    ItineraryApi provideItineraryApi(final Retrofit retrofit) {
        // retrofit.create returns a proxy that turns each annotated interface method into a Call
        // against this Retrofit's base URL and converters.
        return retrofit.create(ItineraryApi.class);
    }

    @Provides
    @Singleton
    OkHttpClient provideHttpClient(AuthInterceptor2 interceptor2) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect, read and write each allow 180 seconds, compared with OkHttp's default of 10
        // seconds.
        clientBuilder.connectTimeout(180, TimeUnit.SECONDS);
        clientBuilder.readTimeout(180, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(180, TimeUnit.SECONDS);
        // Add the session interceptor to every request
        clientBuilder.interceptors().add(interceptor2);
        return clientBuilder.build();
    }

    @Provides
    @Singleton
    Retrofit provideAuthRetrofit(OkHttpClient httpClient) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(EvlaDexApplication.getInstance().getString(R.string.auth_path));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(httpClient);
        return retrofitBuilder.build();
    }

    @Provides
    @Singleton
    ApiService provideApiService(final Retrofit baseRetrofit,
                                 AuthInterceptor2 interceptor2,
                                 TokenAuthenticator connectionHelper) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Add the session interceptor to every request
        clientBuilder.interceptors().add(interceptor2);
        // Add an authenticator that handles 401 responses
        clientBuilder.authenticator(connectionHelper);

        OkHttpClient httpClient = clientBuilder.build();
        // newBuilder keeps baseRetrofit's base URL and converters and swaps in only the new
        // client. That client starts from a fresh builder, so the 180-second timeouts above do not
        // apply to ApiService calls.
        Retrofit.Builder builder = baseRetrofit.newBuilder();
        builder.client(httpClient);
        Retrofit retrofit = builder.build();
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    AuthService provideAuthService(final Retrofit retrofit) {
        return retrofit.create(AuthService.class);
    }

    @Provides
    @Singleton
    PlacesService providePlacesService(final Retrofit baseRetrofit, AuthInterceptor authInterceptor) {
        // Only AuthInterceptor is added, not the session interceptor, and OkHttp's default
        // timeouts apply.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Add the interceptor that signs the request URL
        // and adds the access token to the request
        client.interceptors().add(authInterceptor);
        OkHttpClient httpClient = client.build();
        Retrofit.Builder builder = baseRetrofit.newBuilder();
        builder.client(httpClient);
        Retrofit retrofit = builder.build();
        return retrofit.create(PlacesService.class);
    }
}

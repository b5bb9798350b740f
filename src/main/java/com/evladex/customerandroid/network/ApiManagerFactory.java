/*
 * Builds a new ApiManager on each get call by taking one instance from each of six providers and
 * passing them in the constructor's order. The class keeps no ApiManager of its own, so whether
 * the same instance is reused depends on how the component scopes this factory. The providers are
 * read only inside get, never at construction.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiManagerFactory implements Factory<ApiManager> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<ItineraryApi> itineraryApiProvider;
  private final Provider<PlacesService> placesServiceProvider;
  private final Provider<AuthInterceptor> authInterceptorProvider;
  private final Provider<AuthInterceptor2> sessionInterceptorProvider;

  public ApiManagerFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ItineraryApi> itineraryApiProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<AuthInterceptor2> sessionInterceptorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.itineraryApiProvider = itineraryApiProvider;
    this.placesServiceProvider = placesServiceProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.sessionInterceptorProvider = sessionInterceptorProvider;
  }

  @Override
  public ApiManager get() {
    // Every argument has a different type, so swapping two of them fails to compile rather than
    // wiring the wrong service.
    return new ApiManager(
        apiServiceProvider.get(),
        authServiceProvider.get(),
        itineraryApiProvider.get(),
        placesServiceProvider.get(),
        authInterceptorProvider.get(),
        sessionInterceptorProvider.get());
  }

  /**
   * A static shortcut for the constructor, returned as a Factory. It only stores the providers;
   * nothing is built until get is called.
   */
  public static Factory<ApiManager> create(
      Provider<ApiService> apiServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ItineraryApi> itineraryApiProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<AuthInterceptor2> sessionInterceptorProvider) {
    return new ApiManagerFactory(
        apiServiceProvider,
        authServiceProvider,
        itineraryApiProvider,
        placesServiceProvider,
        authInterceptorProvider,
        sessionInterceptorProvider);
  }
}

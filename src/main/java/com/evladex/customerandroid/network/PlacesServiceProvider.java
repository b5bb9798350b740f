/*
 * Dagger factory that builds a PlacesService on each get call. It takes a Retrofit and an
 * AuthInterceptor from their providers and passes both to providePlacesService. That method
 * rebuilds the Retrofit with a client carrying the interceptor, so every places request is
 * rewritten and signed by it. Both providers are read only inside get, and a null result throws a
 * NullPointerException.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PlacesServiceProvider implements Factory<PlacesService> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<AuthInterceptor> authInterceptorProvider;

  public PlacesServiceProvider(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public PlacesService get() {
    return Preconditions.checkNotNull(
        module.providePlacesService(retrofitProvider.get(), authInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlacesService> create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new PlacesServiceProvider(module, retrofitProvider, authInterceptorProvider);
  }
}

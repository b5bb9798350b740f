/*
 * Dagger factory that resolves a Retrofit only when get runs and returns the module's ItineraryApi
 * for it, failing with a NullPointerException through Preconditions.checkNotNull on a null result.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ItineraryApi through the module method provideItineraryApi from one Retrofit
 * instance.
 */
public final class ProvideItineraryApiFactory implements Factory<ItineraryApi> {
  private final ApiModule module;

  /**
   * Which of the several Retrofit bindings reaches this provider is decided by the component
   * wiring, not by this class.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ProvideItineraryApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ItineraryApi get() {
    return Preconditions.checkNotNull(module.provideItineraryApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItineraryApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideItineraryApiFactory(module, retrofitProvider);
  }
}

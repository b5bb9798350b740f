/*
 * Dagger factory that returns the ApiService built by RepositoryModule.provideGoogleRepository.
 * Each get() takes a GoogleApiClient from its provider and calls the module. A null result is
 * rejected with a NullPointerException carrying the given message, so callers never receive null.
 * create bundles a module and a provider into a new factory.
 */
package com.evladex.customerandroid.data;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideRepositoryFactory implements Factory<ApiService> {
  private final RepositoryModule module;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  public RideRepositoryFactory(RepositoryModule module, Provider<GoogleApiClient> googleApiClientProvider) {
    this.module = module;
    this.googleApiClientProvider = googleApiClientProvider;
  }

  @Override
  public ApiService get() {
    ApiService provided = module.provideGoogleRepository(googleApiClientProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ApiService> create(RepositoryModule module, Provider<GoogleApiClient> googleApiClientProvider) {
    return new RideRepositoryFactory(module, googleApiClientProvider);
  }
}

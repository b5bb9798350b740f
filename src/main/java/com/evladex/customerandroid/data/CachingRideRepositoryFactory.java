/*
 * Dagger factory that builds a CachingRideRepository from two ApiService providers. Each get()
 * call asks both providers for an instance and constructs a new repository, so whether the sources
 * are shared depends on how the providers are scoped. create wraps the providers in a factory, and
 * the static builder takes the two sources directly.
 */
package com.evladex.customerandroid.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachingRideRepositoryFactory implements Factory<CachingRideRepository> {
  private final Provider<ApiService> cacheProvider;

  private final Provider<ApiService> remoteProvider;

  public CachingRideRepositoryFactory(Provider<ApiService> cacheProvider, Provider<ApiService> remoteProvider) {
    this.cacheProvider = cacheProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public CachingRideRepository get() {
    // cacheProvider's instance becomes the cache and remoteProvider's becomes the
    // remote, following the constructor's parameter order.
    return new CachingRideRepository(cacheProvider.get(), remoteProvider.get());
  }

  public static Factory<CachingRideRepository> create(Provider<ApiService> cacheProvider, Provider<ApiService> remoteProvider) {
    return new CachingRideRepositoryFactory(cacheProvider, remoteProvider);
  }

  /** Proxies {@link CachingRideRepository#CachingRideRepository(ApiService, ApiService)}. */
  public static CachingRideRepository newCachingRideRepository(ApiService cache, ApiService remote) {
    return new CachingRideRepository(cache, remote);
  }
}

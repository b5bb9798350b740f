package com.evladex.customerandroid.data;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CachingRideRepository on every get.
 */
public final class CachingRideRepositoryFactory implements Factory<CachingRideRepository> {
  private final Provider<ApiService> repositoryProvider;

  private final Provider<ApiService> localRepositoryProvider;

  public CachingRideRepositoryFactory(Provider<ApiService> repositoryProvider, Provider<ApiService> localRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public CachingRideRepository get() {
    // repositoryProvider's instance becomes the cache and localRepositoryProvider's becomes the
    // remote, following the constructor's parameter order.
    return new CachingRideRepository(repositoryProvider.get(), localRepositoryProvider.get());
  }

  public static Factory<CachingRideRepository> create(Provider<ApiService> repositoryProvider, Provider<ApiService> localRepositoryProvider) {
    return new CachingRideRepositoryFactory(repositoryProvider, localRepositoryProvider);
  }

  /** Proxies {@link CachingRideRepository#CachingRideRepository(ApiService, ApiService)}. */
  public static CachingRideRepository newCachingRideRepository(ApiService cache, ApiService remote) {
    // Arguments pass straight through in constructor order: cache, then remote.
    return new CachingRideRepository(cache, remote);
  }
}

/*
 * Dagger factory that builds an AuthService on each get call. It takes a Retrofit from its
 * provider and passes it to provideAuthService, and throws a NullPointerException on a null
 * result. The Retrofit is fetched only inside get, not at construction.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthServiceProvider implements Factory<AuthService> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public AuthServiceProvider(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    return Preconditions.checkNotNull(
        module.provideAuthService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthService> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthServiceProvider(module, retrofitProvider);
  }
}

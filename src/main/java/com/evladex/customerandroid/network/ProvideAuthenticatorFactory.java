/*
 * Dagger factory whose get pulls a Retrofit from its provider, passes it to
 * ApiModule.provideTokenAuthenticator and rejects a null result with a NullPointerException
 * through Preconditions.checkNotNull.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the TokenAuthenticator from provideTokenAuthenticator, which takes a Retrofit instance.
 */
public final class ProvideAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final ApiModule module;

  /**
   * Resolved inside get rather than in the constructor, so the Retrofit is only obtained when an
   * authenticator is asked for.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ProvideAuthenticatorFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return Preconditions.checkNotNull(module.provideTokenAuthenticator(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenAuthenticator> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideAuthenticatorFactory(module, retrofitProvider);
  }
}

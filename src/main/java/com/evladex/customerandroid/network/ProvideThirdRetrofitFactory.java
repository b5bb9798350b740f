/*
 * Dagger factory that builds a Retrofit by handing the provided OkHttpClient to
 * ApiModule.provideApiRetrofit on every get; a null result throws a NullPointerException through
 * Preconditions.checkNotNull.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideThirdRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  /**
   * The client is resolved lazily in get, so building this factory does not build the client.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ProvideThirdRetrofitFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.provideApiRetrofit(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ProvideThirdRetrofitFactory(module, okHttpClientProvider);
  }
}

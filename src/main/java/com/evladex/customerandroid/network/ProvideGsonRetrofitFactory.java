/*
 * Dagger factory that builds a Retrofit by passing the provided GsonConverterFactory to
 * ApiModule.provideCompanyApiRetrofit on every get, and throws a NullPointerException through
 * Preconditions.checkNotNull if the module returns null.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideGsonRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  /**
   * This factory's only injected input is a converter factory; the other Retrofit factories here
   * take an OkHttpClient instead.
   */
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ProvideGsonRetrofitFactory(ApiModule module, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.provideCompanyApiRetrofit(gsonConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new ProvideGsonRetrofitFactory(module, gsonConverterFactoryProvider);
  }
}

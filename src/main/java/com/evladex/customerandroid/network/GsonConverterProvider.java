/*
 * Dagger factory that returns the module's Gson converter, which carries the Ride and PushMessage
 * deserializers. Each get calls provideGsonConverterFactory again, so reuse depends on scoping
 * outside this class, and a null result throws.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterProvider implements Factory<GsonConverterFactory> {
  private final ApiModule module;

  public GsonConverterProvider(ApiModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(ApiModule module) {
    return new GsonConverterProvider(module);
  }
}

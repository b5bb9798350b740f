/*
 * Dagger factory that supplies AuthInterceptor2 by calling ApiModule.provideSessionInterceptor on
 * every get; a null result throws a NullPointerException through Preconditions.checkNotNull.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAuthInterceptorFactory implements Factory<AuthInterceptor2> {
  private final ApiModule module;

  public ProvideAuthInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AuthInterceptor2 get() {
    return Preconditions.checkNotNull(module.provideSessionInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthInterceptor2> create(ApiModule module) {
    return new ProvideAuthInterceptorFactory(module);
  }
}

/*
 * Dagger factory that returns the module's AuthInterceptor on each get call.
 * Preconditions.checkNotNull throws a NullPointerException if the module returns null.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthInterceptorProvider implements Factory<AuthInterceptor> {
  private final ApiModule module;

  public AuthInterceptorProvider(ApiModule module) {
    this.module = module;
  }

  @Override
  public AuthInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideAuthInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthInterceptor> create(ApiModule module) {
    return new AuthInterceptorProvider(module);
  }
}

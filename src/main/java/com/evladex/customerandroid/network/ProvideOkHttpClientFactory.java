/*
 * Dagger factory that passes the provided AuthInterceptor2 into ApiModule.provideHttpClient on
 * every get, so the client is built around whatever interceptor instance that provider returns; a
 * null client throws through Preconditions.checkNotNull.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {

  private final ApiModule module;

  /**
   * If this provider returns a shared interceptor, tokens set later through setAuthToken reach
   * this client's requests.
   */
  private final Provider<AuthInterceptor2> authInterceptorProvider;

  public ProvideOkHttpClientFactory(ApiModule module, Provider<AuthInterceptor2> authInterceptorProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.provideHttpClient(authInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module, Provider<AuthInterceptor2> authInterceptorProvider) {
    return new ProvideOkHttpClientFactory(module, authInterceptorProvider);
  }
}

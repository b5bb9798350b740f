/*
 * Dagger factory for ApiService: each get resolves a Retrofit, an AuthInterceptor2 and a
 * TokenAuthenticator from their providers, in that order, and passes all three to
 * ApiModule.provideApiService. A null result throws a NullPointerException through
 * Preconditions.checkNotNull.
 */
package com.evladex.customerandroid.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Construct API service.
 */
public final class ProvideServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;
  /**
   * The interceptor and authenticator go to the module alongside the Retrofit, so it receives the
   * instances the component supplies; none of the three providers is resolved before get runs.
   */
  private final Provider<AuthInterceptor2> authInterceptorProvider;
  private final Provider<TokenAuthenticator> authenticatorProvider;

  public ProvideServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider, Provider<AuthInterceptor2> authInterceptorProvider, Provider<TokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(module.provideApiService(retrofitProvider.get(), authInterceptorProvider.get(), authenticatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(ApiModule module, Provider<Retrofit> retrofitProvider, Provider<AuthInterceptor2> authInterceptorProvider, Provider<TokenAuthenticator> authenticatorProvider) {
    return new ProvideServiceFactory(module, retrofitProvider, authInterceptorProvider, authenticatorProvider);
  }
}

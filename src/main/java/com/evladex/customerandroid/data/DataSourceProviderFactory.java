/*
 * Supplies an ApiService to the dependency graph: each get() asks the RepositoryModule to build
 * one from the ApiManager its provider returns at that moment, and refuses a null result. The
 * static create method only wraps the constructor.
 */
package com.evladex.customerandroid.data;

import com.evladex.customerandroid.network.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourceProviderFactory implements Factory<ApiService> {
  private final RepositoryModule module;

  private final Provider<ApiManager> apiManagerProvider;

  public DataSourceProviderFactory(RepositoryModule module,
      Provider<ApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ApiService get() {
    // Nothing is cached here, so every get() call asks the provider for an ApiManager again and
    // has the module build a new result from it.
    ApiService provided = module.provideRepository(apiManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiService> create(RepositoryModule module,
      Provider<ApiManager> apiManagerProvider) {
    return new DataSourceProviderFactory(module, apiManagerProvider);
  }
}

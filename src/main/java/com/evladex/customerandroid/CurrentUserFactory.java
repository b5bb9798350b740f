/*
 * Produces the graph's CompanyConfig by passing a repository from repositoryProvider to
 * CurrentUserHolder.loadUser. AppComponentImpl wraps it in DoubleCheck, so it runs once.
 */
package com.evladex.customerandroid;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.config.CompanyConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentUserFactory implements Factory<CompanyConfig> {
  private final CurrentUserHolder module;

  private final Provider<CachingRideRepository> repositoryProvider;

  public CurrentUserFactory(CurrentUserHolder module, Provider<CachingRideRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static Factory<CompanyConfig> create(CurrentUserHolder module, Provider<CachingRideRepository> repositoryProvider) {
    return new CurrentUserFactory(module, repositoryProvider);
  }

  @Override
  public CompanyConfig get() {
    // Each get takes a new repository from the unscoped provider; a null result from loadUser
    // throws NullPointerException instead of being returned.
    CompanyConfig provided = module.loadUser(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

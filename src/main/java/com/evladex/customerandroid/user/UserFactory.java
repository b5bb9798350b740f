/*
 * Dagger factory that supplies the Customer held by a UserModule; get asks the module on every
 * call, so each request receives the same instance the module was built with, and create wraps a
 * given module in a new factory.
 */
package com.evladex.customerandroid.user;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserFactory implements Factory<Customer> {
  private final UserModule module;

  public UserFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public Customer get() {
    return module.getUser();
  }

  public static Factory<Customer> create(UserModule module) {
    return new UserFactory(module);
  }
}

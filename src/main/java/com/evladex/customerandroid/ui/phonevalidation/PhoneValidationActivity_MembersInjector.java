/*
 * Writes the repository and the customer into a PhoneValidationActivity's fields. A caller can
 * either hold two providers and call injectMembers, or call the static setters directly with
 * values it already has, as DaggerPhoneValidationComponent does.
 */
package com.evladex.customerandroid.ui.phonevalidation;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneValidationActivity_MembersInjector implements MembersInjector<PhoneValidationActivity> {
  private final Provider<CachingRideRepository> dataRepositoryProvider;

  private final Provider<Customer> customerProvider;

  public PhoneValidationActivity_MembersInjector(Provider<CachingRideRepository> dataRepositoryProvider,
      Provider<Customer> customerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.customerProvider = customerProvider;
  }

  @Override
  public void injectMembers(PhoneValidationActivity instance) {
    // The repository is set before the customer, and each provider is asked once per call.
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectCustomer(instance, customerProvider.get());
  }

  public static void injectDataRepository(PhoneValidationActivity instance,
      CachingRideRepository dataRepository) {
    // Assigns the public field directly, replacing any earlier value.
    instance.dataRepository = dataRepository;
  }

  public static void injectCustomer(PhoneValidationActivity instance, Customer customer) {
    instance.customer = customer;
  }
}

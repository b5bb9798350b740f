/*
 * Holds the screen's view and builds its presenter, wiring that view to the given repository and
 * customer.
 */
package com.evladex.customerandroid.ui.payment.edit;

import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.data.CachingRideRepository;

class PaymentsEditModule {

  private final PaymentsEditView view;

  PaymentsEditModule(PaymentsEditView view) {
    this.view = view;
  }

  /**
   * Every call returns a new presenter; the component calls this once per inject.
   */
  PaymentsEditPresenter createPresenter(CachingRideRepository dataRepository, Customer customer) {
    return new PaymentsEditPresenterImpl(view, dataRepository, customer);
  }
}

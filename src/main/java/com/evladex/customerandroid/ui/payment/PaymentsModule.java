/*
 * Holds the view handed in by PaymentsActivity. Each providePresenter call builds a new
 * PaymentsPresenterImpl around that view, the repository and the customer.
 */
package com.evladex.customerandroid.ui.payment;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

class PaymentsModule {
    private final PaymentsView view;

    PaymentsModule(PaymentsView view) {
        this.view = view;
    }

    PaymentsPresenter providePresenter(CachingRideRepository cardRepository,
                                       Customer customer) {
        return new PaymentsPresenterImpl(view, cardRepository, customer);
    }
}

/*
 * Holds the view the presenter will drive and builds an OptionsPresenterImpl for it; the component
 * supplies the repository, customer and company config on each call.
 */
package com.evladex.customerandroid.ui.booking.options;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;

public class OptionsModule {
    private final OptionsView view;

    OptionsModule(OptionsView view) {
        this.view = view;
    }

    OptionsPresenter providePresenter(CachingRideRepository dataRepository,
                                      Customer customer,
                                      CompanyConfig companyConfig) {
        return new OptionsPresenterImpl(view, dataRepository, customer, companyConfig);
    }

}

/*
 * Creates the presenter for the component and binds it to the view given when this module was
 * built.
 */
package com.evladex.customerandroid.ui.booking.follow;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.google.android.gms.common.api.GoogleApiClient;

class FollowDriverPresenterModule {
    private final FollowDriverView view;

    FollowDriverPresenterModule(FollowDriverView view) {
        this.view = view;
    }

    /**
     * The CompanyConfig passed here becomes the presenter's companyConfig, and its
     * getNameOrEmpty value is used as the tracking token.
     */
    FollowDriverPresenter providePresenter(Customer customer,
                                           CachingRideRepository repository,
                                           GoogleApiClient googleApiClient,
                                           CompanyConfig companyConfig) {
        // A new presenter is made on every call, and the component calls this once per injection.
        return new FollowDriverPresenterImpl(view, customer, repository, googleApiClient,
                companyConfig);
    }
}

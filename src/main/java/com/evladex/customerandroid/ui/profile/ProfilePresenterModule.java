/*
 * Holds the profile view and wraps it in a ProfilePresenterImpl, built from the customer, data
 * repository and company config that DaggerProfileComponent supplies.
 */
package com.evladex.customerandroid.ui.profile;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;

class ProfilePresenterModule {

    private final ProfileView view;

    ProfilePresenterModule(ProfileView view) {
        this.view = view;
    }

    ProfilePresenter providePresenter(Customer user, CachingRideRepository api, CompanyConfig companyConfig) {
        // The CachingRideRepository is passed where the presenter expects an ApiService, so it
        // must be one; each call returns a new presenter.
        return new ProfilePresenterImpl(view, user, api, companyConfig);
    }
}

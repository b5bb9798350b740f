/*
 * Creates the dashboard presenter for the view given at construction; createPresenter hands that
 * view, the customer, the ride repository, the location client and the company configuration
 * straight to DashboardPresenterImpl.
 */
package com.evladex.customerandroid.ui.dashboard;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.google.android.gms.common.api.GoogleApiClient;

class DashboardPresenterFactory {

	private final DashBoardView view;

	DashboardPresenterFactory(DashBoardView view) {
		this.view = view;
	}

	DashBoardPresenter createPresenter(Customer profile,
									   CachingRideRepository dataRepository,
									   GoogleApiClient googleApiClient,
									   CompanyConfig companyConfig) {
		return new DashboardPresenterImpl(view, profile, dataRepository, googleApiClient, companyConfig);
	}
}

/*
 * Supplies the screen's presenter. The module keeps the view it was constructed with, and each
 * createPresenter call builds a new AutocompletePresenter linking that view to the customer,
 * Google API client and company config.
 */
package com.evladex.customerandroid.ui.autocomplete;

import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.user.Customer;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.Module;
import dagger.Provides;

@Module
class PlaceAutoCompleteModule {

    private final PlaceAutoCompleteView view;

    PlaceAutoCompleteModule(PlaceAutoCompleteView view) {
        this.view = view;
    }

    @Provides
    PlaceAutoCompletePresenter createPresenter(Customer customer, GoogleApiClient client,
                                               CompanyConfig companyConfig) {
        return new AutocompletePresenter(customer, view, client, companyConfig);
    }

}

/*
 * Holds the view so that each presenter it creates is tied to that view and to the repository the
 * caller supplies.
 */
package com.evladex.customerandroid.ui.booking.references;

import com.evladex.customerandroid.data.CachingRideRepository;

class ReferencesModule {

    private final ReferencesView view;

    ReferencesModule(ReferencesView view) {
        this.view = view;
    }

    ReferencesPresenter providePresenter(CachingRideRepository dataRepository) {
        return new ReferencesPresenterImpl(view, dataRepository);
    }
}

/*
 * Supplies the screen's presenter and binds it to the view given at construction, which
 * injectDependencies sets to the activity itself.
 */
package com.evladex.customerandroid.ui.favorites.edit;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

class FavoritesEditModule {

    private final FavoritesEditView view;

    FavoritesEditModule(FavoritesEditView view) {
        this.view = view;
    }

    FavoritesEditPresenter providePresenter(Customer customer, CachingRideRepository dataRepository) {
        return new FavoritesEditPresenterImpl(view, customer, dataRepository);
    }
}

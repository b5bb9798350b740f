/*
 * Holds the favourites view and, on each providePresenter call, builds a new
 * FavoritesPresenterImpl for that view, with the given customer and the data repository as its API
 * service.
 */
package com.evladex.customerandroid.ui.favorites;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;

class FavoritesPresenterFactory {

	private final FavoritesView view;

	FavoritesPresenterFactory(FavoritesView view) {
		this.view = view;
	}

	FavoritesPresenter providePresenter(Customer profile,
										CachingRideRepository dataRepository) {
		return new FavoritesPresenterImpl(view, profile, dataRepository);
	}
}

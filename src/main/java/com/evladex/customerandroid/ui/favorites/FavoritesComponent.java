/*
 * Declares the injector that fills a favourites activity's dependencies.
 */
package com.evladex.customerandroid.ui.favorites;

interface FavoritesComponent {
	void inject(FavoritesActivity favoritesActivity);
}

/*
 * Combines start and place-listener callbacks with deleting the currently selected favourite.
 */
package com.evladex.customerandroid.ui.favorites;

import com.evladex.customerandroid.listeners.PlaceListener;
import com.evladex.customerandroid.ui.base.Startable;

public interface FavoritesPresenter extends Startable, PlaceListener {
	void deleteFavorite();
}

/*
 * Contract the edit screen calls: one overload adds a new place, the other updates an existing
 * point of interest.
 */
package com.evladex.customerandroid.ui.favorites.edit;

import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ui.base.Startable;

public interface FavoritesEditPresenter extends Startable {

    void saveFavorite(Place place, String tag);

    void saveFavorite(PointOfInterest poi, String tag);
}

/*
 * View side of the favourites screen: shows the list adapter, the delete confirmation and the
 * editor for an existing favourite. It also shows an options dialog whose labels are string
 * resource ids, with the tapped index reported through the given listener.
 */
package com.evladex.customerandroid.ui.favorites;

import android.content.DialogInterface;

import com.evladex.customerandroid.adapter.FavoriteAddressAdapter;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;

public interface FavoritesView extends NavigationCallbacks {
	void showFavorites(FavoriteAddressAdapter adapter);

	void showDeleteConfirmation();

	void openEditor(PointOfInterest pointOfInterest);

	void showOptionsDialog(Integer[] options, DialogInterface.OnClickListener listener);
}

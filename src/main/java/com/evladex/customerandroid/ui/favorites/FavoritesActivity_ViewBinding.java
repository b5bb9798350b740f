/*
 * Finds the favourites RecyclerView in the given root, or in the activity's decor view for the
 * one-argument constructor, and assigns it to favoritesRv after the base binding. A missing or
 * mistyped view makes findRequiredViewAsType throw.
 */
package com.evladex.customerandroid.ui.favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class FavoritesActivity_ViewBinding extends BaseActivity_ViewBinding {

	public FavoritesActivity_ViewBinding(FavoritesActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}

	public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
		super(target, source);
		target.favoritesRv = Utils.findRequiredViewAsType(source, R.id.favorites_rv, "field 'favoritesRv'", RecyclerView.class);
	}
}

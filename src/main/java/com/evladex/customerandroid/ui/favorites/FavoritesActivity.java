/*
 * Shows the customer's favourite addresses in a list and routes user actions to the presenter,
 * which decides what to show. onCreate binds views, injects the tracker and presenter, then
 * configures the list. onResume starts the presenter, so the list is refreshed each time the
 * screen returns, for instance after the editor closes. The per-item options dialog and the delete
 * confirmation are built here, and their answers go back to the presenter.
 */
package com.evladex.customerandroid.ui.favorites;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.adapter.FavoriteAddressAdapter;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.favorites.edit.FavoritesEditActivity;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.taxistrasbourg.R;

public class FavoritesActivity extends BaseActivity implements FavoritesView {

	FavoritesPresenter presenter;
	AnalyticsTracker tracker;
	RecyclerView favoritesRv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites_activity);
		// Binding must precede the list setup below, since it assigns favoritesRv.
		ButterKnife.bind(this);
		if (getIntent().getExtras() != null) {
			getIntent().getExtras().getBoolean("SELECTION");
		}
		// Injection must precede any tracker or presenter use, since both are null until then.
		injectDependencies();
		favoritesRv.setLayoutManager(new LinearLayoutManager(this));
		favoritesRv.setHasFixedSize(true);
		favoritesRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		tracker.logFavoritesList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_favorites, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The add action opens the editor without a favourite extra.
		if (id == R.id.action_add) {
			openFavoriteEditor();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// presenter.start reloads the customer, so favourites changed elsewhere show on return.
		presenter.start();
	}

	@Override
	public void showFavorites(FavoriteAddressAdapter adapter) {
		favoritesRv.setAdapter(adapter);
	}

	@Override
	public void showDeleteConfirmation() {
		AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
		builder.setMessage(R.string.confirm_favorite_deletion);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button deletes, and the presenter deletes its currently
				// selected favourite.
				presenter.deleteFavorite();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		Dialog dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	public void openFavoriteEditor() {
		Intent intent = new Intent(this, FavoritesEditActivity.class);
		intent.putExtra("SHOW_BACK", true);
		startActivity(intent);
	}

	@Override
	public void openEditor(PointOfInterest favorite) {
		Intent intent = new Intent(this, FavoritesEditActivity.class);
		// Unlike openFavoriteEditor, this passes the favourite to the editor as an extra.
		intent.putExtra("com.evladex.customerandroid.extras.FAVORITE", favorite);
		intent.putExtra("SHOW_BACK", true);
		startActivity(intent);
	}

	@Override
	public void showOptionsDialog(Integer[] options, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
		String[] list = new String[options.length];
		for (int i = 0; i < options.length; i++) {
			list[i] = getString(options[i]);
		}
		builder.setItems(list, listener);
		Dialog dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	protected void injectDependencies() {

		// Binds this activity as the presenter's view and the account store as the user module.
		DaggerFavoritesComponent.Builder builder = DaggerFavoritesComponent.builder();
		builder.setAppComponent(EvlaDexApplication.getAppComponent());
		builder.setFavoritesModule(new FavoritesPresenterFactory(this));
		builder.setUserModule(EvlaDexApplication.getInstance().getAccountStore());
		FavoritesComponent component = builder.build();
		component.inject(this);
	}
}

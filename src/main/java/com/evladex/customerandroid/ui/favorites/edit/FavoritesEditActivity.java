/*
 * Screen that creates a new saved-address favorite, or edits one passed in through the FAVORITE
 * extra. onCreate binds the views, picks the mode from that extra, then injects the presenter and
 * tracker. Tapping the address field opens the place autocomplete screen, and onActivityResult
 * copies its result into the shared favorite object. saveFav hands that object and the typed label
 * to the presenter, which calls goBack once the server answers, closing the screen.
 */
package com.evladex.customerandroid.ui.favorites.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.appsflyer.AppsFlyerEventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerTracker;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ui.autocomplete.PlaceAutoCompleteActivity;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.taxistrasbourg.R;

public class FavoritesEditActivity extends BaseActivity implements FavoritesEditView {

    FavoritesEditPresenter presenter;
    EditText favoriteAddress;
    EditText favoriteTag;

    AnalyticsTracker tracker;

    /**
     * Non-null after onCreate: either the parceled favorite or a fresh PointOfInterest that the
     * picked address later fills in.
     */
    private PointOfInterest favorite;
    /**
     * True only when a favorite arrived in the intent; it makes saveFav send an update instead of
     * an add.
     */
    private boolean editMode;
    /**
     * Set in onCreate and applied in onStart, which runs afterwards.
     */
    private int titleResId;

    @Override
    public void goBack() {
        // Invoked by the presenter once the add or update request reports success.
        onBackPressed();
    }

    public void addressEtClicked(View v) {
        Intent intent = new Intent(FavoritesEditActivity.this, PlaceAutoCompleteActivity.class);
        // Points of interest are excluded, so only plain addresses can be picked.
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_INCLUDE_POI", false);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_AUTOCOMPLETE_SEARCH_HINT", getString(R.string.hint_address));
        // Request code 1 is the value onActivityResult tests for.
        startActivityForResult(intent, 1);
    }

    // Builds the injector and injects this activity's dependencies.
    protected void injectDependencies() {
        FavoritesEditComponentImpl.builder()
                .setAppComponent(EvlaDexApplication.getAppComponent())
                .setModule(new FavoritesEditModule(this))
                .setUserModule(EvlaDexApplication.getInstance().getAccountStore())
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled pick, leaves the favorite unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Place place = data.getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION");
            // Both the visible field and the favorite are updated, because saveFav reads the
            // location from the favorite, not from the text field.
            favoriteAddress.setText(place.getAddress());
            favorite.setAddress(place.getAddress());
            favorite.setLat(place.getLatLng().latitude);
            favorite.setLng(place.getLatLng().longitude);
            favorite.setZipCode(place.getZipCode());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_favorite_activity);
        // Binding must come before the extras handling, which writes into the bound text fields.
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            favorite = getIntent().getExtras().getParcelable("com.evladex.customerandroid.extras.FAVORITE");
        }
        if (favorite != null) {
            favoriteAddress.setText(favorite.getAddress());
            favoriteTag.setText(favorite.getAliasLabel());
            editMode = true;
            titleResId = R.string.toolbar_title_edit_fav;
        } else {
            favorite = new PointOfInterest();
            titleResId = R.string.toolbar_title_new_fav;
        }
        // Injection runs after the mode is known and before the tracker is used, because tracker
        // stays null until then.
        injectDependencies();
        if (editMode) {
            tracker.logEditFavorite();
        } else {
            tracker.logAddFavorite();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title uses titleResId, which onCreate prepared.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titleResId);
    }

    public void saveFav() {
        // The label is read from the tag field at save time. The address and coordinates come from
        // favorite, filled either by the incoming extra or by onActivityResult.
        if (editMode) {
            // An existing favorite goes through the PointOfInterest overload, which sends an
            // update keyed by the favorite's id.
            presenter.saveFavorite(favorite, favoriteTag.getText().toString());
        } else {
            // A new favorite goes through the Place overload.
            presenter.saveFavorite((Place) favorite, favoriteTag.getText().toString());
        }

        // The event is logged in both modes, at the moment the request is sent rather than when it
        // succeeds.
        AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance())
                .trackEvent(AppsFlyerEventNames.eventAddFavoriteAddress);
    }

}

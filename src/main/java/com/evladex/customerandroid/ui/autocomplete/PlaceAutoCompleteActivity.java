/*
 * Screen where the user types an address, picks one of the predictions, and can enter flight or
 * train details for the pick. onCreate reads the intent options, sets up the list and a debounced
 * text watcher, and then injects the presenter; onResume starts the presenter. The presenter
 * drives the screen through the PlaceAutoCompleteView methods: showing progress, installing the
 * adapter, opening dialogs, and finishing with a result. Dialog answers and the FlightActivity
 * result are passed back to the presenter. itemPosition links openFlightSelection to
 * showTerminalPicker and is kept across recreation through the saved state.
 */
package com.evladex.customerandroid.ui.autocomplete;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.adapter.PlacesAutocompleteAdapter;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.dialog.InputTextDialogFragment;
import com.evladex.customerandroid.location2.LocationClientModule;
import com.evladex.customerandroid.ui.base.EventActivity;
import com.evladex.customerandroid.ui.flight.FlightActivity;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.customerandroid.util.SimpleTextWatcher;
import com.evladex.taxistrasbourg.R;
import com.google.android.gms.common.ConnectionResult;

import javax.inject.Inject;

public class PlaceAutoCompleteActivity extends EventActivity implements PlaceAutoCompleteView,
        InputTextDialogFragment.InputListener, InputTextDialogFragment.CancelListener {

    @BindView(R.id.search_address_et) EditText mSearchAddressET;
    @BindView(R.id.autocomplete_predictions) RecyclerView autocompletePredictions;
    @BindView(R.id.clear_address_field) View clearAddressField;
    @BindView(R.id.loading_results_progress) View loadingResultsProgress;

    @Inject PlaceAutoCompletePresenter presenter;

    /**
     * These defaults stay in effect when the intent has no extras; otherwise onCreate overwrites
     * them. The presenter reads the first two through isIncludePoi and isFlightStats.
     */
    private boolean includePoi = true;
    private boolean flightStats = false;
    private boolean inAdvanceBooking = false;

    /**
     * Row index remembered by openFlightSelection; showTerminalPicker later selects and scrolls to
     * this row.
     */
    private int itemPosition;

    // runs the search once typing has paused
    @SuppressLint("HandlerLeak")
    private Handler searchHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only type handled. The text is read when the message fires, not
            // when it was queued. The first argument is true once the query has at least three
            // characters: "Ai" gives false and "Air" gives true. The full text is passed either
            // way.
            switch (msg.what) {
                case 1:
                    presenter.search(mSearchAddressET.getText().toString().length() >= 3, mSearchAddressET.getText().toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_autocomplete_activity);
        ButterKnife.bind(this);

        String searchHint = "";
        // Without extras the hint stays an empty string.
        if ( getIntent().getExtras() != null) {
            includePoi = getIntent().getExtras().getBoolean("com.evladex.customerandroid.extras.EXTRA_INCLUDE_POI", true);
            flightStats = getIntent().getExtras().getBoolean("com.evladex.customerandroid.extras.EXTRA_FLIGHT_STATS", false);
            inAdvanceBooking = getIntent().getExtras().getBoolean("EXTRA_IN_ADVANCE_BOOKING", false);
            searchHint = getIntent().getExtras().getString("com.evladex.customerandroid.extras.EXTRA_AUTOCOMPLETE_SEARCH_HINT");
        }

        mSearchAddressET.setHint(searchHint);

        //set up prediction list
        autocompletePredictions.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(autocompletePredictions.getContext(),
                DividerItemDecoration.VERTICAL);
        autocompletePredictions.addItemDecoration(dividerItemDecoration);

        //listen to text changes
        mSearchAddressET.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending message before posting a new one restarts the 500 ms timer
                // on every edit, so only one search runs after typing pauses. Three letters typed
                // 200 ms apart give a single search 500 ms after the third.
                searchHandler.removeMessages(1);
                searchHandler.sendEmptyMessageDelayed(1, 500);
            }
        });

        // Injection runs last, after the views are bound, so the presenter exists before onResume
        // calls start().
        setupDependencies();
    }

    @OnClick(R.id.clear_address_field)
    public void clearAddressField() {
        mSearchAddressET.setText("");
    }

    @OnClick(R.id.back_btn)
    public void goBack() {
        onBackPressed();
    }

    /**
     * Builds a new component on each call. The activity is passed as the view to the presenter
     * module and also to the location client module, and the account store serves as the user
     * module.
     */
    protected void setupDependencies() {
        DaggerPlaceAutoCompleteComponent.builder()
                .appComponent(EvlaDexApplication.getAppComponent())
                .placeAutoCompleteModule(new PlaceAutoCompleteModule(this))
                .googleModule(new LocationClientModule(this))
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .build()
                .inject(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Bundle.getInt returns 0 when the key is absent.
        itemPosition = savedInstanceState.getInt("ITEM_POSITION");
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The position is written before super, so it is part of the state the framework saves.
        outState.putInt("ITEM_POSITION", itemPosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows a list dialog built from the string array, and the listener receives the index of the
     * tapped row. Every caller maps 0 to cancel, 1 to leave-and-continue and 2 to dismiss.
     */
    private void showLeaveDialog(DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.flight_stats_leave_title);
        builder.setItems(R.array.flight_stats_dialog_arr, clickListener);

        Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    @Override
    public void setLoading(boolean loading) {
        // The clear button and the progress view swap visibility, so exactly one of them shows at
        // a time.
        clearAddressField.setVisibility(!loading ? View.VISIBLE : View.INVISIBLE);
        loadingResultsProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPredictionAdapter(PlacesAutocompleteAdapter adapter) {
        autocompletePredictions.setAdapter(adapter);
    }

    @Override
    public boolean isIncludePoi() {
        return includePoi;
    }

    @Override
    public boolean isFlightStats() {
        return flightStats;
    }

    @Override
    public void finishWithLocation(Place place) {
        Intent result = new Intent();
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION", place);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void finishWithFlight(Place place, int type, String date, String flightNb, int flightId) {
        Intent result = new Intent();
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION", place);
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE", date);
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB", flightNb);
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_ID", flightId);
        result.putExtra("com.evladex.customerandroid.extras.BOOKING_TYPE", type);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        presenter.onGoogleConnected();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void showTrainOptions() {
        if (inAdvanceBooking) {
            showTrainDialog();
            return;
        }

        // Only choice 1 opens the train input, after the presenter is told the user chose to
        // leave.
        showLeaveDialog((dialog, which) -> {
            switch (which) {
                case 0:
                    presenter.onCancelRequested();
                    break;
                case 1:
                    presenter.onLeaveConfirmed();
                    showTrainDialog();
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        });
    }

    /**
     * The entered text comes back through onInput, and a cancel comes back through onCancel.
     */
    private void showTrainDialog() {
        InputTextDialogFragment.newInstanceWithOptions(
                getString(R.string.flight_stats_train_title),
                getString(R.string.flight_stats_train_msg),
                getString(R.string.flight_stats_no_nb),
                "")
                .show(getFragmentManager(), "");
    }

    @Override
    public void showPlaneDialog() {
        InputTextDialogFragment.newInstanceWithOptions(
                getString(R.string.flight_stats_plane_title),
                getString(R.string.flight_stats_plane_msg),
                getString(R.string.flight_stats_no_nb),
                "")
                .show(getFragmentManager(), "");
    }

    @Override
    public void showTerminalPicker() {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setMessage(R.string.flight_stats_select_terminal_popup);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();

            presenter.selectItem(itemPosition);

            ((LinearLayoutManager) autocompletePredictions.getLayoutManager())
                    .scrollToPositionWithOffset(itemPosition, 10);
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String nb = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB");
            int flightId = data.getIntExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_ID", 0);
            String date = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE");
            String terminal = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_TERMINAL");
            String airportCode = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_AIRPORT_CODE");

            if (TextUtils.isEmpty(nb)) {
                presenter.onSelectionCancelled();
                return;
            }

            presenter.onFlightSelected(nb, flightId, date, terminal, airportCode);
        }
    }

    @Override
    public void showBookingOptions() {
        if (inAdvanceBooking) {
            showPlaneDialog();
            return;
        }

        showLeaveDialog((dialog, which) -> {
            switch (which) {
                case 0:
                    presenter.onCancelRequested();
                    break;
                case 1:
                    presenter.onLeaveConfirmed();
                    showPlaneDialog();
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        });
    }

    @Override
    public void onInput(String message) {
        presenter.onInputSubmitted(message);
    }

    @Override
    public void onCancel() {
        presenter.onSelectionCancelled();
    }

    @Override
    public void showUnavailableDialog() {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.flight_stats_unavailable_title);
        builder.setMessage(R.string.flight_stats_unavailable_msg);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            showPlaneDialog();
        });

        builder.create().show();
    }

    @Override
    public void showWrongAirportDialog(String airport, Place place, String date, int flightId, String flightNb) {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);

        builder.setTitle(R.string.flight_stats_wrong_airport_title);
        builder.setMessage(getString(R.string.flight_stats_wrong_airport_msg, airport, place.getDescription()));
        builder.setPositiveButton(R.string.flight_stats_wrong_airport_change_btn, (dialog, which) -> {
            dialog.dismiss();
            presenter.changeAirport(place, date, flightId, flightNb);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

        builder.create().show();
    }

    @Override
    public void openFlightSelection(int itemPosition) {
        this.itemPosition = itemPosition;

        if (inAdvanceBooking) {
            Intent flightIntent = new Intent(PlaceAutoCompleteActivity.this, FlightActivity.class);
            flightIntent.putExtra("SHOW_BACK", true);
            startActivityForResult(flightIntent, 1);
            return;
        }

        showLeaveDialog((dialog, which) -> {
            switch (which) {
                case 0:
                    presenter.onCancelRequested();
                    break;
                case 1:
                    presenter.onLeaveConfirmed();
                    //open flight selection screen
                    Intent flightIntent = new Intent(PlaceAutoCompleteActivity.this, FlightActivity.class);
                    flightIntent.putExtra("SHOW_BACK", true);
                    startActivityForResult(flightIntent, 1);
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        });
    }
}

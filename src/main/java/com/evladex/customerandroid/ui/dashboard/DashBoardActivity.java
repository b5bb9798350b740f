/*
 * Runs the main booking screen: a Google map, a departure-address field, vehicle-type tabs and two
 * booking buttons. Every decision goes to an injected DashBoardPresenter, which calls back through
 * the DashBoardView methods. onCreate binds the views, runs injection and requests the map
 * asynchronously. The map becoming ready (onMapReady) and the location client connecting
 * (onConnected) can happen in either order, so each checks the other's state before calling
 * presenter.locateUser. Results from the autocomplete screen (request 1) and the flight screen
 * (request 2) arrive in onActivityResult, which stores the place and flight fields that
 * startBooking later puts into the BookingActivity intent.
 */
package com.evladex.customerandroid.ui.dashboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.dialog.InputTextDialogFragment;
import com.evladex.customerandroid.analytics2.BatchHelper;
import com.evladex.customerandroid.analytics2.EventNames;
import com.evladex.customerandroid.location2.LocationClientModule;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ui.autocomplete.PlaceAutoCompleteActivity;
import com.evladex.customerandroid.ui.base.LocationPermissionActivity;
import com.evladex.customerandroid.ui.booking.BookingActivity;
import com.evladex.customerandroid.ui.flight.FlightActivity;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.taxistrasbourg.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * The activity is itself the map, location-client, camera and input-dialog listener, so each
 * registration passes this.
 */
public class DashBoardActivity extends LocationPermissionActivity implements DashBoardView,
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraIdleListener, InputTextDialogFragment.InputListener,
        InputTextDialogFragment.CancelListener {

    /**
     * Injected by initInjection; it must be set before onCreate calls logHome.
     */
    AnalyticsTracker tracker;

    /**
     * These views are assigned by DashBoardActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    TextView mSearchAddressET;
    ImageView mMyPositionBtn;
    View mDepartureMarkerView;
    TabLayout mVehicleSlidingTabs;
    View mEstimatedArrivalBlock;
    TextView mEstimatedArrival;

    /**
     * Injected through DashBoardComponentImpl in initInjection; onResume calls presenter.start on
     * it.
     */
    DashBoardPresenter presenter;

    /**
     * Null until onMapReady. setMyLocationEnabled, moveCameraTo and onActivityResult check it;
     * drawMarkers expects it to be set.
     */
    private GoogleMap googleMap;
    /**
     * Holds the last camera-move reason, -1 while moveCameraTo is suppressing one, or 0 after
     * idle. Example: moveCameraTo(p, true) sets -1, the move that follows cannot overwrite it,
     * onCameraIdle sees -1 rather than a gesture and skips onCameraSettled, then resets to 0.
     */
    private int cameraMoveReason;

    private Place selectedLocation;

    /**
     * The flight fields are filled from activity results or onInput, reset by
     * clearFlightSelection, and copied into the booking intent by startBooking.
     */
    private int bookingType;
    private String departureDate;
    private String flightNumber;
    private int flightId;
    /**
     * Set when a location result arrives before the map exists; onMapReady then runs
     * refreshVehicleTabs.
     */
    private boolean pendingVehicleLoad;
    /**
     * Set in onConnected so that onMapReady knows it may locate the user.
     */
    private boolean apiConnected;
    /**
     * Set when the address field opens autocomplete; it forces refreshVehicleTabs to refetch
     * vehicle types instead of reusing the current tabs.
     */
    private boolean addressSearchPending;

    /**
     * Resets to empty strings and 0 so that startBooking no longer sends the previous flight's
     * values.
     */
    private void clearFlightSelection() {
        flightNumber = "";
        flightId = 0;
        departureDate = "";
    }

    /**
     * Reuses the current tabs only when some exist and no address search is pending. Otherwise it
     * clears the pending flag, fetches vehicle types near the selected place, and refreshes once
     * the callback reports, with or without types. Example: after an autocomplete pick with 3 tabs
     * showing, addressSearchPending is true, so the fetch still runs. selectedLocation must be
     * non-null here.
     */
    private void refreshVehicleTabs() {
        pendingVehicleLoad = false;
        if (mVehicleSlidingTabs.getTabCount() > 0 && !addressSearchPending) {
            presenter.refreshVehicles(selectedLocation, bookingType);
        } else {
            addressSearchPending = false;
            presenter.fetchNearbyVehicles(selectedLocation.getLatLng(), new ApiService.RatingsCallback() {
                @Override
                public void onVehicleTypes(List<VehicleType> vehicles) {
                    // The presenter receives the new types before refreshVehicles runs for the
                    // selected place.
                    presenter.onVehicleTypes(vehicles);
                    presenter.refreshVehicles(selectedLocation, bookingType);
                }

                @Override
                public void onNoVehicleTypes() {
                    presenter.refreshVehicles(selectedLocation, bookingType);
                }
            });
        }
    }

    /**
     * mNavigationView comes from the base class and can be null. The header view at index 0
     * forwards clicks to presenter.onProfileHeaderClicked.
     */
    private void bindNavigationHeader() {
        if (mNavigationView != null) {
            View headerView = mNavigationView.getHeaderView(0);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onProfileHeaderClicked();
                }
            });
        }
    }

    @Override
    public void onLocationPermissionGranted() {
        presenter.locateUser();
    }

    /**
     * Request code 1 is the one onActivityResult matches for a place result. The intent passes a
     * flight-stats flag of true and the departure hint as the search hint.
     */
    public void addressEtClicked(View view) {
        addressSearchPending = true;
        Intent intent = new Intent(this, PlaceAutoCompleteActivity.class);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_FLIGHT_STATS", true);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_AUTOCOMPLETE_SEARCH_HINT", getString(R.string.departure_hint));
        startActivityForResult(intent, 1);
    }

    /**
     * A cancelled input dialog still requests a type-2 flight booking, like onInput, but leaves
     * flightNumber unchanged.
     */
    @Override
    public void onCancel() {
        presenter.requestBooking(2, true);
    }

    /**
     * Bound to leave_later_btn; it requests booking type 2 without the flight flag.
     */
    public void bookRideInAdvance() {
        presenter.requestBooking(2, false);
    }

    /**
     * Bound to leave_now_btn; it requests booking type 1 without the flight flag.
     */
    public void bookRideNow() {
        presenter.requestBooking(1, false);
    }

    @Override
    public void showEstimatedArrival(int minutes) {
        // -1 hides the block. Any other value, including 0, is shown as minutes through the
        // estimated_arrival format string.
        if (minutes == -1) {
            mEstimatedArrivalBlock.setVisibility(View.GONE);
        } else {
            mEstimatedArrivalBlock.setVisibility(View.VISIBLE);
            mEstimatedArrival.setText(getString(R.string.estimated_arrival, minutes));
        }
    }

    /**
     * The vehicle is chosen by the selected tab position, so the tab order must match the
     * presenter's vehicle order, as it does when showVehicleTabs builds the tabs. The flight
     * extras may be empty strings and 0 after clearFlightSelection.
     */
    @Override
    public void startBooking(int bookingType) {
        Intent intent = new Intent(this, BookingActivity.class);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION", selectedLocation);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_VEHICLE", presenter.getVehicleAt(mVehicleSlidingTabs.getSelectedTabPosition()));
        intent.putExtra("com.evladex.customerandroid.extras.BOOKING_TYPE", bookingType);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE", departureDate);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB", flightNumber);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_ID", flightId);
        intent.putExtra("SHOW_BACK", true);
        startActivity(intent);
    }

    /**
     * Stores the typed number as the flight number, then requests a type-2 flight booking.
     */
    @Override
    public void onInput(String planeNumber) {
        flightNumber = planeNumber;
        presenter.requestBooking(2, true);
    }

    @Override
    public void openFlightSearch() {
        // Request code 2 routes the result to the flight branch of onActivityResult.
        Intent intent = new Intent(this, FlightActivity.class);
        intent.putExtra("SHOW_BACK", true);
        startActivityForResult(intent, 2);
    }

    @Override
    public Place getSelectedLocation() {
        return selectedLocation;
    }

    /**
     * TabLayout returns -1 when no tab is selected.
     */
    @Override
    public int getSelectedVehiclePosition() {
        return mVehicleSlidingTabs.getSelectedTabPosition();
    }

    /**
     * Must run before anything uses presenter or tracker. The presenter factory receives this
     * activity as its view. build throws IllegalStateException if the user module, presenter
     * factory or app component is missing.
     */
    protected void initInjection() {
        DashBoardComponentImpl.builder()
                .setAppComponent(EvlaDexApplication.getAppComponent())
                .setDashBoardModule(new DashboardPresenterFactory(this))
                .setUserModule(EvlaDexApplication.getInstance().getAccountStore())
                .setGoogleApiModule(new LocationClientModule(this))
                .build().inject(this);
    }

    /**
     * Reports the base class's resumed flag; the client connection is tracked separately in
     * apiConnected.
     */
    @Override
    public boolean isConnected() {
        return super.resumed;
    }

    /**
     * Called from onResume. popPendingMessage returns null when nothing is waiting, and then
     * nothing is shown.
     */
    public void handlePendingBatchMessage() {
        // Turn Do Not Disturb off
        Batch.Messaging.setDoNotDisturbEnabled(false);

        // Get last pending message
        BatchMessage message = Batch.Messaging.popPendingMessage();

        if (message != null) {
            Batch.Messaging.show(EvlaDexApplication.getInstance(), message);
        }
    }

    /**
     * The base menu update may replace the header, so the click listener is bound again
     * afterwards.
     */
    @Override
    public void showUnconnectedMenu() {
        super.showUnconnectedMenu();
        bindNavigationHeader();
    }

    /**
     * Request 1 returns a full place plus flight fields. Request 2 returns only flight fields and
     * the arrival terminal and airport code. Cancelled results and other codes are ignored.
     * Missing int extras default to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The lines below call methods on selectedLocation, so the result must contain the
            // place.
            selectedLocation = data.getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION");
            departureDate = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE");
            flightNumber = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB");
            flightId = data.getIntExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_ID", 0);
            bookingType = data.getIntExtra("com.evladex.customerandroid.extras.BOOKING_TYPE", 0);
            setSearchAddress(selectedLocation.getDescription(), selectedLocation instanceof PointOfInterest);
            // With no map yet, pendingVehicleLoad makes onMapReady run the refresh later.
            if (googleMap != null) {
                refreshVehicleTabs();
            } else {
                pendingVehicleLoad = true;
            }
            BatchHelper.getInstance().trackEvent(EventNames.setRideOrigin, selectedLocation.getAddress());
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            departureDate = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE");
            flightNumber = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB");
            flightId = data.getIntExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_ID", 0);
            bookingType = data.getIntExtra("com.evladex.customerandroid.extras.BOOKING_TYPE", 0);
            String arrivalTerminal = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_TERMINAL");
            String arrivalAirportCode = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_AIRPORT_CODE");
            // A null or empty flight number goes straight to a type-2 flight booking; otherwise
            // the presenter checks the flight first.
            if (TextUtils.isEmpty(flightNumber)) {
                presenter.requestBooking(2, true);
            } else {
                presenter.searchFlight(flightNumber, flightId, arrivalTerminal, arrivalAirportCode);
            }
        }
    }

    @Override
    public void onCameraIdle() {
        // Only a move recorded as a user gesture reaches onCameraSettled, with the address lookup
        // and the tab refresh both requested. Resetting to 0 lets the next move be recorded,
        // including after a -1.
        if (cameraMoveReason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            presenter.onCameraSettled(googleMap.getCameraPosition().target, true, true);
        }
        cameraMoveReason = 0;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // The searching hint is shown for every gesture, even while the reason is held at -1.
        if (reason == REASON_GESTURE) {
            mSearchAddressET.setHint(R.string.searching_hint);
        }
        // A -1 set by moveCameraTo stays until onCameraIdle clears it.
        if (cameraMoveReason != -1) {
            cameraMoveReason = reason;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        apiConnected = true;
        // Shows the search field, which onConnectionFailed hides.
        mSearchAddressET.setVisibility(View.VISIBLE);
        // Mirrors the check in onMapReady. Progress ends only when the map is also ready.
        if (googleMap != null) {
            presenter.locateUser();
        }
    }

    /**
     * No action; apiConnected stays true.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        mSearchAddressET.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up views by id.
        setContentView(R.layout.dashboard_activity);
        ButterKnife.bind(this);
        initInjection();
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map_fragment);
        // onMapReady is called later, once the map is ready.
        mapFragment.getMapAsync(this);
        mVehicleSlidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position itself is what setBookingType receives.
                presenter.setBookingType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This depends on initInjection having set tracker above.
        tracker.logHome();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The map's own my-location button is turned off; mMyPositionBtn calls onMyPositionClicked
        // instead.
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.setOnCameraIdleListener(this);
        if (pendingVehicleLoad) {
            refreshVehicleTabs();
        }
        // Locates the user here only if the client connected first; otherwise onConnected does it.
        if (apiConnected && presenter != null) {
            presenter.locateUser();
        }
    }

    /**
     * Clears the field text before the presenter relocates the user.
     */
    public void onMyPositionClicked() {
        mSearchAddressET.setText("");
        presenter.locateUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the map may exist. setMyLocationEnabled still updates the button icon and
        // touches the map only once it is ready.
        setMyLocationEnabled(hasLocationPermission());
        // Paired with presenter.pause in onStop rather than onPause.
        presenter.start();
        bindNavigationHeader();
        // show batch dialog
        handlePendingBatchMessage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.pause();
    }

    @Override
    public void setMyLocationEnabled(boolean isMarkerEnabled) {
        // The icon shows whether location is enabled; the map's location layer follows the same
        // flag once the map exists.
        if (isMarkerEnabled) {
            mMyPositionBtn.setImageResource(R.drawable.ic_my_location_black_24dp);
        } else {
            mMyPositionBtn.setImageResource(R.drawable.ic_gps_off_black_24dp);
        }
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(isMarkerEnabled);
        }
    }

    @Override
    public void updateSelectedLocation(Place location) {
        // Unlike selectLocation, this keeps the current flight fields.
        selectedLocation = location;
        setSearchAddress(location.getDescription(), location instanceof PointOfInterest);
    }

    @Override
    public void showConnectedMenu(String name, String email) {
        super.showConnectedMenu(name, email);
        bindNavigationHeader();
    }

    @Override
    public void showFlightStatsUnavailable() {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.flight_stats_unavailable_title);
        builder.setMessage(R.string.flight_stats_unavailable_msg);
        // Pressing OK chains into the plane-number input dialog.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                showPlaneStatsDialog();
            }
        });
        builder.create().show();
    }

    @Override
    public void onLocationPermissionDenied() {
        presenter.showDefaultArea();
    }

    @Override
    public void showPlaneStatsDialog() {
        // This activity implements the dialog's InputListener and CancelListener, which are
        // onInput and onCancel.
        InputTextDialogFragment dialogFragment = InputTextDialogFragment.newInstanceWithOptions(
                getString(R.string.flight_stats_plane_title),
                getString(R.string.flight_stats_plane_msg),
                getString(R.string.flight_stats_no_nb), "");
        dialogFragment.show(getFragmentManager(), "");
    }

    @Override
    public void selectLocation(Place location) {
        clearFlightSelection();
        updateSelectedLocation(location);
    }

    @Override
    public void drawMarkers(List<MarkerOptions> markerOptions) {
        // Removes every existing marker first, so an empty list leaves the map without markers.
        googleMap.clear();
        for(MarkerOptions options : markerOptions) {
            googleMap.addMarker(options);
        }
    }

    @Override
    public void showVehicleTabs(List<VehicleType> vehicleList, boolean isTaxiService, int preSelectedVehicleId) {
        // Returns without any change when the taxi-service flag is false.
        if (!isTaxiService) return;

        // A null or empty list hides both the tabs and the estimated-arrival block, and still
        // removes the old tabs.
        final boolean isDataEmpty = vehicleList == null || vehicleList.isEmpty();
        mVehicleSlidingTabs.setVisibility(isDataEmpty ? View.GONE : View.VISIBLE);
        if (isDataEmpty) {
            mEstimatedArrivalBlock.setVisibility(View.GONE);
        }
        mVehicleSlidingTabs.removeAllTabs();
        if (!isDataEmpty) {
            int index = 0;
            TabLayout.Tab tabToSelect = null;
            for (VehicleType vehicleType : vehicleList) {
                TabLayout.Tab tab = mVehicleSlidingTabs.newTab();
                tab.setCustomView(R.layout.custom_tab_view);
                tab.setText(vehicleType.getDesignation());
                // The first tab is the default. A tab whose id matches preSelectedVehicleId
                // replaces it, and if several match the last one wins. Example: ids [4,7,9] with 7
                // selects the second tab, and with 5 selects the first.
                if (index == 0) {
                    tabToSelect = tab;
                }
                if (vehicleType.getId() == preSelectedVehicleId) {
                    tabToSelect = tab;
                }
                mVehicleSlidingTabs.addTab(tab);
                index++;
            }
            if (tabToSelect != null) {
                tabToSelect.select();
            }
        }
    }

    @Override
    public void showTrainStatsDialog() {
        InputTextDialogFragment dialogFragment = InputTextDialogFragment.newInstanceWithOptions(
                getString(R.string.flight_stats_train_title),
                getString(R.string.flight_stats_train_msg),
                getString(R.string.flight_stats_no_nb), "");
        dialogFragment.show(getFragmentManager(), "");
    }

    @Override
    public void setSearchAddress(String text, boolean isParkingPlace) {
        // Null or empty text restores the departure hint; the text is set either way.
        if (TextUtils.isEmpty(text)) {
            mSearchAddressET.setHint(R.string.departure_hint);
        }
        mSearchAddressET.setText(text);
        // Bold marks PointOfInterest places, as passed by the callers in this class.
        mSearchAddressET.setTypeface(null, isParkingPlace ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void moveCameraTo(LatLng position, boolean flipCameraMoveReason) {
        // -1 stops onCameraMoveStarted from recording the move reason of a move that happens
        if (flipCameraMoveReason && googleMap != null) {
            cameraMoveReason = -1;
        }
        // Zoom is always 14. Without a map nothing moves and the -1 flag is not set.
        if (googleMap != null)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14f));
    }

    @Override
    public void showWrongAirportDialog(String flightNumber, Place wrongAirport, String airportName, int flightId) {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.flight_stats_wrong_airport_title);
        String message = getString(R.string.flight_stats_wrong_airport_msg, flightNumber, wrongAirport.getDescription());
        builder.setMessage(message);
        // The change button replaces selectedLocation with the suggested place and requests a
        // type-2 flight booking; cancel only closes the dialog.
        builder.setPositiveButton(R.string.flight_stats_wrong_airport_change_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                selectedLocation = wrongAirport;
                presenter.requestBooking(2, true);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}

/*
 * Drives the dashboard map screen by turning camera moves, place selections and location fixes
 * into vehicle-type requests, reverse geocoding and automatic selection of known points, then
 * showing the results and the customer menu on the view. Vehicle types arrive through
 * onVehicleTypes or onNoVehicleTypes. Once a location is known, a handler polls the closest
 * drivers, whose positions come back through onDrivers as map markers. start must run before
 * polling or booking-type changes, since it creates the handler, and pause stops the poll and
 * detaches the config listener. Booking requests either start the booking flow or open train or
 * flight status dialogs for airport and station pickups.
 */
package com.evladex.customerandroid.ui.dashboard;

import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics2.BatchHelper;
import com.evladex.customerandroid.analytics2.EventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerEventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerTracker;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ride.Address2;
import com.evladex.customerandroid.ride.DriverEstimate;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.model.ServiceTypeRegistry;
import com.evladex.customerandroid.util.CurrencyFormatter;
import com.evladex.customerandroid.util.GeoUtils;
import com.evladex.customerandroid.util.MarkerIconFactory;
import com.evladex.customerandroid.util.RideLocationUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.List;

class DashboardPresenterImpl
		implements DashBoardPresenter, ApiService.RideItemsCallback {

	private DashBoardView view;
	private Customer customer;
	private ApiService apiService;
	/**
	 * Null until the first vehicle-type result, replaced wholesale on each one, and an empty list
	 * after onNoVehicleTypes. Tab positions from the view index into it.
	 */
	private List<VehicleType> vehicleTypes;
	/**
	 * Non-null only between start() and pause(). Used to post the driver poll.
	 */
	private Handler handler;
	/**
	 * Last point the camera settled on or the user picked. The poll reads it on each run, so a
	 * move changes the next request without rescheduling.
	 */
	private LatLng currentLocation;
	/**
	 * One bitmap shared by every driver marker.
	 */
	private Bitmap markerIcon;
	private CompanyConfig companyConfig;
	/**
	 * The single pending poll, replaced each time scheduleRefresh runs.
	 */
	private Runnable refreshTask;
	/**
	 * Known points checked for auto-selection, in order: favourites, history, airports, then train
	 * stations. An earlier entry wins when radii overlap.
	 */
	private List<PointOfInterest> nearbyItems;
	private GoogleApiClient googleApiClient;

	DashboardPresenterImpl(DashBoardView view,
					   Customer profile,
					   ApiService apiService,
					   GoogleApiClient googleApiClient,
					   CompanyConfig companyConfig) {
		this.view = view;
		this.customer = profile;
		this.apiService = apiService;
		this.googleApiClient = googleApiClient;
		this.companyConfig = companyConfig;
		this.nearbyItems = new ArrayList<>();
		// With no customer, only the company's airports and stations are considered.
		if (profile != null) {
			this.nearbyItems.addAll(profile.getFavouriteAddressList());
			this.nearbyItems.addAll(profile.getHistoricAddressList());
		}
		// companyConfig itself must be non-null; only its address set may be missing.
		if (this.companyConfig.getAddresses() != null) {
			this.nearbyItems.addAll(this.companyConfig.getAddresses().getAirports());
			this.nearbyItems.addAll(this.companyConfig.getAddresses().getTrainStations());
		}
		markerIcon = MarkerIconFactory.getMarkerBitmap();
	}

	@Override
	public void start() {
		// The handler is created here and cleared in pause(). onVehicleTypes checks it, so no poll is
		// scheduled while paused.
		handler = new Handler();
		showRideInfo();
		// Each config change swaps in the new instance and redraws the menu; one listener at a time.
		companyConfig.removeAllChangeListeners();
		companyConfig.addChangeListener(new RealmChangeListener<CompanyConfig>() {
			@Override
			public void onChange(CompanyConfig config) {
				companyConfig = config;
				showRideInfo();
			}
		});
	}

    /**
     * True for place types 3, 4 and 5, or for any place near an airport or train station. It reads
     * companyConfig.getAddresses() without a null check, so the config must carry addresses here.
     * requestBooking uses it to decide whether a prebook-2 request shows a status dialog instead
     * of booking.
     */
    private boolean isActionable(Place place) {
	    boolean actionableType =
                place.getType() == 3 ||
				place.getType() == 4 ||
				place.getType() == 5;

	    if (actionableType ||
                RideLocationUtils.isNearActivePoint(place.getLatLng(), companyConfig.getAddresses().getAirports()) ||
			    RideLocationUtils.isNearActivePoint(place.getLatLng(), companyConfig.getAddresses().getTrainStations())) {
	        return true;
        }
        return false;
    }

	@Override
	public void showDefaultArea() {
		// Centers on the configured bounds and, because autoSelect is set, selects a known point
		// around that center.
		onCameraSettled(companyConfig.getBoundsOrEmpty().center(), false, true);
	}

	@Override
	public void locateUser() {
		// With permission, the last fused fix centers the map, and a null fix falls back to the
		// default area. Without permission the my-location layer is turned off and the camera
		// stays where it is.
		if (view.hasLocationPermission()) {
			view.setMyLocationEnabled(true);
			Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
			if (lastLocation != null) {
				onCameraSettled(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), false, true);
			} else {
				showDefaultArea();
			}
		} else {
			view.setMyLocationEnabled(false);
		}
	}

	@Override
	public void onProfileHeaderClicked() {
		if (customer == null) {
			view.showConnectScreen();
		} else {
			view.toggleProfileDrawer();
		}
	}

	/**
	 * Shows the anonymous menu when there is no customer. Otherwise it shows the full name joined
	 * by a space, plus the formatted credit only when the balance is above zero, so a zero or
	 * negative balance shows an empty string.
	 */
	private void showRideInfo() {
		if (customer == null) {
			view.showUnconnectedMenu();
		} else {
			String credit;
			if (customer.getCreditBalance() > 0) {
				credit = CurrencyFormatter.formatCredit(customer.getCreditBalance(),
						customer.getCurrencyObject().getSymbol());
			} else {
				credit = "";
			}
			view.showConnectedMenu(customer.getGivenName() + " " + customer.getFamilyName(), credit);
		}
	}

	@Override
	public void onNoVehicleTypes() {
		// An empty list rather than null, so requestBooking skips and the next onVehicleTypes
		// compares against no types. The view gets null tabs, flagged as changed, with no
		// selection.
		vehicleTypes = new ArrayList<>();
		view.showVehicleTabs(null, true, -1);
	}

	@Override
	public void onVehicleTypes(List<VehicleType> types) {
		// Results that arrive after pause or while the view is disconnected are dropped.
		if (view.isConnected() && handler != null) {
			// Keeps the id of the tab selected in the old list. A null list or a position outside
			// it leaves -1.
			int selectedRide = -1;
			try {
				selectedRide = vehicleTypes.get(view.getSelectedVehiclePosition()).getId();
			} catch (Exception ignored) {
			}
			// This must run before vehicleTypes is replaced, because the comparison uses the old list.
			boolean hasChanged = hasVehicleTypesChanged(types);
			vehicleTypes = types;
			view.showVehicleTabs(vehicleTypes, hasChanged, selectedRide);
			// The position is read after showVehicleTabs, so polling follows the tab the view
			// selects in the new list. Without a known location no poll starts.
			if (vehicleTypes != null && !vehicleTypes.isEmpty() && currentLocation != null) {
				scheduleRefresh(vehicleTypes.get(view.getSelectedVehiclePosition()).getId());
			}
		}
	}

	@Override
	public void onAddressResolved(Address address) {
		String line = "";
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			line += address.getAddressLine(i);
			line += " ";
		}
		view.selectLocation(new Address2(address.getLatitude(), address.getLongitude(),
				line, address.getPostalCode()));
	}

	@Override
	public void onDrivers(List<DriverEstimate> list) {
		if (!view.isConnected()) {
			return;
		}
		// The first estimate's duration is shown as the arrival time, and every driver becomes a
		// marker at its position. A null or empty list shows -1 and clears the markers, as
		// onDriversFailed does.
		if (list != null && !list.isEmpty()) {
			view.showEstimatedArrival(list.get(0).getEstimateDurationMinutes());
			final List<MarkerOptions> markerOptions = new ArrayList<>();
			for (DriverEstimate rideItem : list) {
				MarkerOptions marker = new MarkerOptions();
				marker.position(rideItem.getLatLng());
				marker.icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
				markerOptions.add(marker);
			}
			view.drawMarkers(markerOptions);
		} else {
			view.showEstimatedArrival(-1);
			view.drawMarkers(new ArrayList<MarkerOptions>());
		}
	}

	@Override
	public void onAddressFailed() {
		view.setSearchAddress("", false);
	}

	@Override
	public VehicleType getVehicleAt(int index) {
		// vehicleTypes must be set and index must lie within it, or get throws.
		return vehicleTypes.get(index);
	}

	@Override
	public void onDriversFailed() {
		view.showEstimatedArrival(-1);
		view.drawMarkers(new ArrayList<MarkerOptions>());
	}

	@Override
	public void pause() {
		// Cancels the pending poll before dropping the handler. onVehicleTypes then stops
		// scheduling until start runs again.
		if (handler != null) {
			handler.removeCallbacks(refreshTask);
		}
		handler = null;
		refreshTask = null;
		// start adds the config listener again
		companyConfig.removeAllChangeListeners();
	}

	@Override
	public void setBookingType(int index) {
		if (vehicleTypes != null) {
			// index must be within vehicleTypes, and start() must have run, since scheduleRefresh uses
			// the handler.
			scheduleRefresh(vehicleTypes.get(index).getId());
			BatchHelper.getInstance().trackEvent(EventNames.setVehicleType,
					vehicleTypes.get(index).getDesignation());
		}
	}

	@Override
	public void refreshVehicles(Place place, int prebook) {
		// Stored first, so the onCameraSettled call below sees a known location and skips reverse
		// geocoding.
		currentLocation = place.getLatLng();
		// A nonzero prebook goes straight to booking with needsStatus true, skipping the status
		// dialogs. A known point is selected directly, and any other place behaves like a camera
		// move without auto-selection.
		if (prebook != 0) {
			requestBooking(prebook, true);
		} else if (place instanceof PointOfInterest) {
			fetchNearbyVehicles(place.getLatLng(), this);
			view.moveCameraTo(place.getLatLng(), true);
			view.selectLocation(place);
		} else {
			onCameraSettled(place.getLatLng(), false, false);
		}
	}

	@Override
	public void requestBooking(int prebook, boolean needsStatus) {
		Place place = view.getSelectedLocation();
		// Nothing happens without vehicle types or a selected place.
		if (vehicleTypes != null && !vehicleTypes.isEmpty() && place != null) {
			// Only prebook 2 with needsStatus false on an actionable place opens a status dialog:
			// for example, prebook 2, needsStatus false and a place of type 5 shows the plane
			// dialog. Every other case books, logged as immediat for prebook 1 and avance
			// otherwise.
			if (needsStatus || prebook != 2 || !isActionable(place)) {
				AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance()).trackEvent(AppsFlyerEventNames.eventQuotes);
				String rideType = prebook == 1 ? "immediat" : "avance";
				BatchHelper.getInstance().trackEvent(EventNames.setRideType, rideType);
				view.startBooking(prebook);
			} else {
				handleRideStatus(place);
			}
		}
	}

	@Override
	public void fetchNearbyVehicles(LatLng latLng, ApiService.RatingsCallback callback) {
		// Results go to the given callback; onCameraSettled and refreshVehicles pass this
		// presenter.
		apiService.loadVehicleTypes(latLng.latitude, latLng.longitude, callback);
	}

	@Override
	public void onCameraSettled(LatLng latLng, boolean isSearch, boolean autoSelect) {
		// Reverse geocoding runs for searches and for the very first location only.
		if (isSearch || currentLocation == null) {
			GeoUtils.reverseGeocode(latLng, this);
		}
		currentLocation = latLng;
		fetchNearbyVehicles(latLng, this);
		// Searches leave the camera where it is, while other callers get an unanimated move.
		if (!isSearch) {
			view.moveCameraTo(latLng, false);
		}
		// autoSelect is true from showDefaultArea and locateUser, false from refreshVehicles.
		if (autoSelect) {
			// Select the first known point whose radius contains the location
			for (PointOfInterest stop : nearbyItems) {
				float distance = GeoUtils.distanceBetween(latLng, stop.getLatLng());
				// Only points whose type ServiceTypeRegistry recognises are eligible. A point at
				// distance 300 with radius 500 is selected, while one at 600 is not.
				if (ServiceTypeRegistry.find(stop.getPoiType()) != null && distance <= stop.getRadius()) {
					view.moveCameraTo(stop.getLatLng(), true);
					view.selectLocation(stop);
					break;
				}
			}
		}
	}

	/**
	 * Type 4 opens the train dialog and type 5 the plane dialog. Type 3 opens the flight search
	 * when the point supports flight stats, else the plane dialog, and is cast to PointOfInterest,
	 * so such places must be one. Other types check airports, then train stations, and do nothing
	 * when neither matches.
	 */
	private void handleRideStatus(Place place) {
		switch (place.getType()) {
			case 4:
				view.showTrainStatsDialog();
				break;
			case 5:
				view.showPlaneStatsDialog();
				break;
			case 3:
				boolean canTrack = ((PointOfInterest) place).isFlightstats();
				if (canTrack) {
					view.openFlightSearch();
				} else {
					view.showPlaneStatsDialog();
				}
				break;
			default:
				if (RideLocationUtils.isNearActivePoint(place.getLatLng(), companyConfig.getAddresses().getAirports())) {
					view.openFlightSearch();
				} else if (RideLocationUtils.isWithinRadius(place.getLatLng(), companyConfig.getAddresses().getTrainStations())) {
					view.showTrainStatsDialog();
				}
		}
	}

	@Override
	public void searchFlight(String flightNumber, int flightId, String terminal, String airportCode) {
		Place place = view.getSelectedLocation();
		// Flight details apply only to a known point; any other selection is ignored.
		if (!(place instanceof PointOfInterest)) {
			return;
		}
		if (!TextUtils.isEmpty(terminal)) {
			final String address = place.getDescription();
			// With no matching known point, the unavailable notice is shown. If a point matches
			// and is out of range of the selection, the wrong-airport dialog opens. Otherwise the
			// selection is replaced and booking resumes with prebook 2.
			PointOfInterest actual = RideLocationUtils.findPoint(nearbyItems, terminal, airportCode);
			if (actual == null) {
				view.showFlightStatsUnavailable();
			} else if (RideLocationUtils.isWithinRangeOf(place, actual)) {
				view.showWrongAirportDialog(address, actual, flightNumber, flightId);
			} else {
				view.updateSelectedLocation(actual);
				requestBooking(2, true);
			}
		} else {
			// Without a terminal, the selection is kept and booking resumes as prebook 2 with
			// needsStatus true, which always books.
			requestBooking(2, true);
		}
	}

	// Polls the nearby vehicles every 30 seconds while connected
	private void scheduleRefresh(final int rideId) {
		// Removing the old task first keeps a single poll chain per presenter.
		handler.removeCallbacks(refreshTask);
		refreshTask = new Runnable() {
			@Override
			public void run() {
				// rideId is fixed when scheduled, but currentLocation is read on each run.
				if (vehicleTypes != null && !vehicleTypes.isEmpty()) {
					apiService.loadClosestDrivers(currentLocation.latitude, currentLocation.longitude,
							rideId, DashboardPresenterImpl.this);
				}
				// Once the view is disconnected the chain ends until scheduleRefresh runs again.
				if (view.isConnected()) {
					handler.postDelayed(refreshTask, 30 * 1000);
				}
			}
		};
		// The first poll comes 100 ms after scheduling, then every 30 s.
		handler.postDelayed(refreshTask, 100);
	}

	// True unless both lists hold the same vehicle type ids in the same order
	private boolean hasVehicleTypesChanged(List<VehicleType> types) {
		boolean changed = false;
		// If either list is null, changed stays false and a change is reported. Example: old ids
		// [1, 2] and new [1, 3] have matching sizes and a match at index 0 but not at index 1, so
		// it returns true.
		if (types != null && vehicleTypes != null) {
			changed =
					types.size() == vehicleTypes.size();
			// Once changed is false, && skips vehicleTypes.get, so a longer new list never reads past
			// the old one.
			for (int i = 0; i < types.size(); i++) {
				changed =
						changed && types.get(i).getId() == vehicleTypes.get(i).getId();
			}
		}
		return !changed;
	}
}

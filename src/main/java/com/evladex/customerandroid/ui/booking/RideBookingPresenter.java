/*
 * Runs a ride-booking map screen: it gathers pickup, ordered stops, drop-off, vehicle type, time,
 * payment card and company options into one shared currentRide. Most setters end in submitRide,
 * which sends the ride to apiService.updateRide for a price only once isBookingReady holds; onRide
 * shows the result and may load payment methods. book() pays through payRide, and onPaid either
 * opens a 3-D Secure page or starts pollRideStatus. That starts a status loop through
 * onRideStatus, processRideStatus and scheduleStatusRetry that ends on validation, failure or the
 * driver search timeout. Separately, for immediate rides, a Handler polls the closest drivers
 * every 30 s to show an arrival estimate.
 */
package com.evladex.customerandroid.ui.booking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.appsflyer.AppsFlyerEventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerTracker;
import com.evladex.customerandroid.analytics2.BatchHelper;
import com.evladex.customerandroid.analytics2.EventNames;
import com.evladex.customerandroid.events.FlagState;
import com.evladex.customerandroid.events.ProgressEvent;
import com.evladex.customerandroid.listeners.AddressListener;
import com.evladex.customerandroid.listeners.RideListListener;
import com.evladex.customerandroid.api.ErrorMessage;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ride.Address2;
import com.evladex.customerandroid.ride.CreateRideRequest;
import com.evladex.customerandroid.ride.DriverEstimate;
import com.evladex.customerandroid.ride.PlaceAddress;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ride.RideRequestResponse;
import com.evladex.customerandroid.options.OptionReference;
import com.evladex.customerandroid.options.ServiceOption;
import com.evladex.customerandroid.vehicles.Extra;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.model.BookingState;
import com.evladex.customerandroid.model.LoaderState;
import com.evladex.customerandroid.ui.autocomplete.PlaceSuggestion;
import com.evladex.customerandroid.util.AddressAutocomplete;
import com.evladex.customerandroid.util.DateFormatUtils;
import com.evladex.customerandroid.util.GeoUtils;
import com.evladex.customerandroid.util.RideLocationUtils;
import com.evladex.taxistrasbourg.R;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import io.realm.Realm;
import io.realm.RealmModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class RideBookingPresenter implements BookingView,
        ApiService.RideSelectedCallback,
        ApiService.OrdersCallback,
        ApiService.RideActionCallback,
        ApiService.SummaryCallback,
        ApiService.RideItemsCallback,
        ApiService.RatingsCallback,
        ApiService.NotesCallback
{
    /**
     * Id given to a draft saved before the server has assigned one. submitRide clears it to null
     * so this placeholder is never sent to updateRide.
     */
    private static final int TEMP_RIDE_ID = -2;
    private ApiService apiService;
    private CompanyConfig companyConfig;
    private AnalyticsTracker tracker;
    private AddressAutocomplete addressAutocomplete;
    private GoogleApiClient apiClient;
    private RideListListener addressListener;
    private BookingMapView view;
    /**
     * Points that only widen the camera bounds in updateMapMarkers and never get markers.
     * startFromPickup and updateRoutePoints rebuild the list.
     */
    private ArrayList<LatLng> routePoints;
    /**
     * Intermediate stops in route order. setPlace maps list positions 1..size onto indexes
     * 0..size-1. PlaceAddress entries get neither a marker nor a route point.
     */
    private ArrayList<Place> waypoints = new ArrayList();
    /**
     * The polling Runnable and its Handler are created by startLocationPolling and set back to
     * null by stopPolling.
     */
    private Runnable pollTask;
    /**
     * Set only by restoreRepeatRide. applyRideUpdate copies it onto every ride the server returns.
     */
    private int oldRequestId;
    private Customer customer;
    private List<PaymentMethod> paymentCards;
    private Place dropoffPlace;
    private PaymentMethod selectedCard;
    /**
     * Null until a payment method is chosen. onPaymentSelected resets it to an empty list and
     * onReferences replaces it with the company's options.
     */
    private List<ServiceOption> extraOptions;
    private List<PointOfInterest> favoritePlaces = new ArrayList<>();
    private VehicleType serviceType;
    private Ride currentRide;
    private String discountCode;
    private String flightNumber;
    private int flightId;
    private Place pickupPlace;
    /**
     * 1 means an immediate ride (driver polling, no time required). 2 means a fixed pickup date,
     * which fillRideDetails writes to the ride. A restored ride may bring in its own type value.
     */
    private int bookingMode;
    private Handler handler;
    /**
     * Pickup time in epoch milliseconds. 0 means no time has been chosen yet.
     */
    private long scheduledTime;
    private long waitStartTime;
    private long lastRetryTime;
    /**
     * -1 means a new booking; any other id is loaded in start().
     */
    private int existingRideId;
    private boolean isReturnRide;
    private boolean isRepeatBooking;

    RideBookingPresenter(BookingMapView view, ApiService apiService, GoogleApiClient apiClient, Customer customer, CompanyConfig companyConfig, AnalyticsTracker tracker, String arrivalDate, VehicleType serviceType, int bookingMode, int rideId, boolean returnRide, boolean repeatRide)
    {
        this.view = view;
        this.apiService = apiService;
        this.companyConfig = companyConfig;
        this.apiClient = apiClient;
        this.tracker = tracker;
        this.customer = customer;
        this.serviceType = serviceType;
        this.bookingMode = bookingMode;
        this.existingRideId = rideId;
        this.isReturnRide = returnRide;
        this.isRepeatBooking = repeatRide;

        // The order matters: favourites, then history, then company places, then areas.
        // onMapMoved uses the first place whose radius contains the point, so earlier lists
        // win.
        if (customer != null)
        {
            this.favoritePlaces.addAll(customer.getFavouriteAddressList());
            this.favoritePlaces.addAll(customer.getHistoricAddressList());
        }

        // companyConfig must be non-null. When it has no address set, airports and train stations
        // are simply not added.
        if (companyConfig.getAddresses() != null)
        {
            this.favoritePlaces.addAll(companyConfig.getAddresses().getAirports());
            this.favoritePlaces.addAll(companyConfig.getAddresses().getTrainStations());
        }

        // Only a non-empty date is parsed. Otherwise scheduledTime stays 0, and start() shows the
        // time only when it is non-zero.
        if (!TextUtils.isEmpty(arrivalDate))
        {
            scheduledTime = DateFormatUtils.parseDateTime(arrivalDate).getTime();
        }
    }

    /**
     * Nearby vehicle polling runs only for booking mode 1, where no date is set. Old callbacks are
     * removed first so only one polling chain exists at a time. The first run comes after 100 ms
     * and then every 30 s. The chain stops re-posting once the view is inactive, and stopPolling
     * cancels it. pickupPlace and serviceType must be non-null when it runs.
     */
    private void startLocationPolling()
    {
        if (this.bookingMode == 1)
        {
            if (this.handler == null)
            {
                this.handler = new Handler();
            }

            this.handler.removeCallbacks(this.pollTask);
            this.pollTask = new Runnable()
            {
                @Override
                public void run()
                {
                    RideBookingPresenter.this.apiService.loadClosestDrivers(RideBookingPresenter.this.pickupPlace.getLatLng().latitude, RideBookingPresenter.this.pickupPlace.getLatLng().longitude, RideBookingPresenter.this.serviceType.getId(), RideBookingPresenter.this);
                    if (RideBookingPresenter.this.view.isConnected())
                    {
                        RideBookingPresenter.this.handler.postDelayed(RideBookingPresenter.this.pollTask, 30000L);
                    }
                }
            };
            this.handler.postDelayed(this.pollTask, 100L);
        }
    }

    /**
     * Gives the pickup and each stop that is not a PlaceAddress a marker. The drop-off gets no
     * marker here; route points only enlarge the bounds.
     */
    private void updateMapMarkers()
    {
        List<MarkerOptions> markers = new ArrayList();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boolean hasPoint = false;
        MarkerOptions pickupMarker = new MarkerOptions();
        if (this.pickupPlace != null)
        {
            pickupMarker.position(this.pickupPlace.getLatLng());
            boundsBuilder.include(this.pickupPlace.getLatLng());
            pickupMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_center_departure_image));
            markers.add(pickupMarker);
            hasPoint = true;
        }

        for (int i = 0; i < this.waypoints.size(); i++)
        {
            Place stop = this.waypoints.get(i);
            if (!(stop instanceof PlaceAddress))
            {
                MarkerOptions stopMarker = new MarkerOptions();
                stopMarker.position(stop.getLatLng());
                boundsBuilder.include(stop.getLatLng());
                stopMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_center_intermediary_image));
                markers.add(stopMarker);
                hasPoint = true;
            }
        }

        if (this.routePoints != null)
        {
            for (LatLng point : this.routePoints)
            {
                boundsBuilder.include(point);
                hasPoint = true;
            }
        }

        // LatLngBounds.Builder.build throws when no point was included, so fitBounds is skipped
        // when nothing is placed.
        if (hasPoint)
        {
            view.fitBounds(boundsBuilder.build(), markers);
        }
    }

    /**
     * The checks short-circuit, so isArrivalRequired only runs once serviceType is known non-null.
     * Example: mode 2 with scheduledTime 0 gives false, so submitRide sends nothing.
     */
    private boolean isBookingReady()
    {
        return (this.serviceType != null) && (this.pickupPlace != null) && ((this.dropoffPlace != null) || !this.isArrivalRequired()) && ((this.scheduledTime != 0L) || (this.bookingMode == 1));
    }

    /**
     * Copies the selections stored on currentRide into extraOptions by matching the option id to
     * the reference's company id. Both must be non-null.
     */
    private void applyExtraOptions()
    {
        List<OptionReference> references = this.currentRide.getReferences();
        // When the ride has no references, earlier selections are kept. Otherwise every option is
        // cleared first, so an option with no matching reference ends up null, and if two
        // references match one option the later one wins.
        if (!references.isEmpty())
        {
            for (ServiceOption stop : this.extraOptions)
            {
                stop.setSelectedValue(null);
            }

            for (OptionReference reference : references)
            {
                for (ServiceOption stop : this.extraOptions)
                {
                    if (stop.getId() == reference.getCompanyReferenceId())
                    {
                        stop.setSelectedValue(reference.getValue());
                    }
                }
            }
        }
    }

    /**
     * Example: in mode 1, with personal free rides off, pro free rides on and a customer with
     * companies, the arrival is optional. In mode 2 it is always required.
     */
    private boolean isArrivalRequired()
    {
        // An arrival address is optional only for immediate rides of vehicle types that allow free rides
        return !((this.bookingMode == 1) && (((this.serviceType.isFreeRidePersoAllowed()) || ((this.serviceType.isFreeRideProAllowed()) && ((this.customer != null) && (this.customer.hasCompanies()))))));
    }

    /**
     * Reuses the existing ride so its server id, payment and passenger survive, then writes the
     * current screen state onto it.
     */
    private void ensureRide()
    {
        if (this.currentRide == null)
        {
            this.currentRide = new Ride();
        }

        fillRideDetails(this.currentRide);
    }

    /**
     * Collects the names of all required options with an empty value and shows them together.
     * Example: two required options, one filled, gives false and shows one name. No options at all
     * counts as complete.
     */
    private boolean hasRequiredOptions()
    {
        if ((this.extraOptions != null) && (!this.extraOptions.isEmpty()))
        {
            List<String> missedOptions = new ArrayList();
            for (ServiceOption stop : this.extraOptions)
            {
                if ((stop.isRequired()) && (TextUtils.isEmpty(stop.getSelectedValue())))
                {
                    missedOptions.add(stop.getName());
                }
            }

            if (missedOptions.isEmpty())
            {
                return true;
            }
            view.showMissingOptions(missedOptions);
            return false;
        }
        return true;
    }

    /**
     * The preference defaults to true, so the first-ride event with the ride price is sent on the
     * first validated booking, after which the flag is stored as false.
     */
    private void trackBookingEvent()
    {
        if (EvlaDexApplication.getInstance().getSharedPreferences(AppsFlyerEventNames.prefsName, 0).getBoolean(AppsFlyerEventNames.keyFirstRide, true))
        {
            HashMap afValues = new HashMap();
            afValues.put(AppsFlyerEventNames.eventFirstRidesPrice, this.currentRide.getCustomerPriceString());
            AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance()).trackEvent(AppsFlyerEventNames.eventFirstRides, afValues);
            EvlaDexApplication.getInstance().getSharedPreferences(AppsFlyerEventNames.prefsName, 0).edit().putBoolean(AppsFlyerEventNames.keyFirstRide, false).apply();
        }
    }

    /**
     * With no drop-off, startFromPickup resets the route and polling first. The estimate is then
     * requested with forceRefresh set to true.
     */
    @Override
    public void estimateEditedRide()
    {
        if (this.dropoffPlace == null)
        {
            startFromPickup(this.pickupPlace);
        }
        else
        {
            this.updateRoutePoints();
        }

        this.submitRide(true);
    }

    @Override
    public void changeVehicle()
    {
        // Without a pickup there is no position to query, so the progress indicator is simply
        // hidden. Otherwise the results arrive in onVehicleTypes or onNoVehicleTypes.
        if (this.pickupPlace == null)
        {
            this.view.hideVehicleProgress();
        }
        else
        {
            this.apiService.loadVehicleTypes(this.pickupPlace.getLatLng().latitude, this.pickupPlace.getLatLng().longitude, this);
        }
    }

    @Override
    public void openRideOptions()
    {
        // The ride is posted as a sticky event, so a subscriber that registers later still
        // receives the current draft.
        EventBus.getDefault().unregister(this.view);
        this.ensureRide();
        EventBus.getDefault().postSticky(this.currentRide);
        this.view.showRideOptions();
    }

    @Override
    public void onRideStatusFailed()
    {
        // This retries every 5 s until the time since lastRetryTime reaches the driver search
        // timeout. With a 60 s timeout, retries stop once 60000 ms have passed since pollRideStatus.
        scheduleStatusRetry(System.currentTimeMillis() - this.lastRetryTime >= this.currentRide.getDriverSearchTimeoutWithMargin() * 1000.0D, 5000);
    }

    @Override
    public void start()
    {
        // A repeat booking goes to restoreRide, a return ride to applyReturnRide, and any other
        // existing ride to restoreRepeatRide. Map padding is set in every branch.
        if (this.existingRideId != -1)
        {
            this.apiService.loadRide(this.existingRideId, new ApiService.RideSelectedCallback()
            {
                @Override
                public void onRide(Ride existingRide)
                {
                    if (RideBookingPresenter.this.isRepeatBooking)
                    {
                        restoreRide(existingRide);
                    }
                    else if (RideBookingPresenter.this.isReturnRide)
                    {
                        applyReturnRide(existingRide);
                    }
                    else
                    {
                        RideBookingPresenter.this.restoreRepeatRide(existingRide);
                    }

                    RideBookingPresenter.this.view.setupMapPadding();
                }

                @Override
                public void onRideFailed()
                {
                    RideBookingPresenter.this.view.showUnknownError();
                }
            });
        }
        else if (this.scheduledTime != 0L)
        {
            this.view.setRideTime(this.scheduledTime, false, false);
            this.view.setupMapPadding();
        }
        else
        {
            this.view.setupMapPadding();
        }

        // geocodeAddress searches through this object, so start() must run before a map move can
        // reach the reverse-geocoding path.
        addressAutocomplete = new AddressAutocomplete(this.apiClient, this.companyConfig.getBoundsOrEmpty().toBounds(), null);
    }

    @SuppressLint("SwitchIntDef")
    private void applyReturnRide(Ride existingRide)
    {
        // Works on an unmanaged copy so the stored ride is not changed. Clearing the id makes the
        // next updateRide create a new ride.
        Ride returnRide = Realm.getDefaultInstance().copyFromRealm(existingRide);
        Crashlytics.log("Book return ride, setId(null)");
        returnRide.setId(null);
        // Pickup and drop-off are swapped, stops are not copied and the mode is forced to
        // fixed-date. scheduledTime keeps whatever the screen already had.
        this.pickupPlace = returnRide.getAddressDropOff();
        this.dropoffPlace = returnRide.getAddressPickUp();
        this.serviceType = returnRide.getVehicleType();
        this.discountCode = returnRide.getDiscountCode();
        this.bookingMode = 2;
        this.currentRide = returnRide;
        // Runs after currentRide is set because onPaymentSelected writes the payment fields onto
        // currentRide.
        this.onPaymentSelected(returnRide.getPayment());
        this.view.showRideDetails(returnRide.getVehicleType(), this.pickupPlace, this.waypoints, this.dropoffPlace, this.scheduledTime, this.bookingMode, this.currentRide.getDiscountCode());
        PointOfInterest place = findPlaceAtLocation(this.pickupPlace);
        // For point types 3, 4 and 5 the method returns before estimateEditedRide, so no ride is
        // submitted from here. Any other type, or no matching point, falls through to estimateEditedRide.
        if (place != null)
        {
            switch (place.getType())
            {
                case 3:
                    if (place.isFlightstats())
                    {
                        view.openFlightSearch();
                    } else
                    {
                        view.showPlaneStatsDialog();
                    }
                    return;
                case 4:
                    view.showTrainStatsDialog();
                    return;
                case 5:
                    for (PointOfInterest zone : place.getParentObjectsList())
                    {
                        if (zone.isFlightstats())
                        {
                            view.openFlightSearch();
                            return;
                        }
                    }
                    view.showPlaneStatsDialog();
                    return;
            }
        }

        estimateEditedRide();
    }

    /**
     * Restores addresses, stops, date (when present), flight, discount and payment from a stored
     * ride, keeping its id. It then requests an estimate without forcing a refresh.
     */
    private void restoreRide(Ride existingRide)
    {
        Ride rideCopy = Realm.getDefaultInstance().copyFromRealm(existingRide);
        this.pickupPlace = rideCopy.getAddressPickUp();
        this.dropoffPlace = rideCopy.getAddressDropOff();
        this.serviceType = rideCopy.getVehicleType();
        this.waypoints.addAll(rideCopy.getStops());
        if (!TextUtils.isEmpty(rideCopy.getRideDate()))
        {
            this.scheduledTime = DateFormatUtils.parseDateTime(rideCopy.getRideDate()).getTime();
        }

        this.setFlight(rideCopy.getFlightNumber(), rideCopy.getFlightId());
        this.discountCode = rideCopy.getDiscountCode();
        this.bookingMode = rideCopy.getType();
        this.currentRide = rideCopy;
        this.onPaymentSelected(rideCopy.getPayment());
        this.view.showRideDetails(rideCopy.getVehicleType(), this.pickupPlace, this.waypoints, this.dropoffPlace, this.scheduledTime, this.bookingMode, this.currentRide.getDiscountCode());
        if (this.dropoffPlace == null)
        {
            this.startFromPickup(this.pickupPlace);
        }
        else
        {
            this.updateRoutePoints();
        }

        this.submitRide(false);
    }

    /**
     * Like restoreRide, but it records the source ride id as oldRequestId and does not restore the
     * payment. The estimate is then forced to refresh.
     */
    private void restoreRepeatRide(Ride existingRide)
    {
        Ride rideCopy = Realm.getDefaultInstance().copyFromRealm(existingRide);
        this.pickupPlace = rideCopy.getAddressPickUp();
        this.dropoffPlace = rideCopy.getAddressDropOff();
        this.serviceType = rideCopy.getVehicleType();
        this.oldRequestId = existingRide.getId();
        rideCopy.setOldRequestId(this.oldRequestId);
        this.waypoints.addAll(rideCopy.getStops());
        // Unlike restoreRide, the ride date is parsed without an emptiness check.
        this.scheduledTime = DateFormatUtils.parseDateTime(rideCopy.getRideDate()).getTime();
        this.setFlight(rideCopy.getFlightNumber(), rideCopy.getFlightId());
        this.discountCode = rideCopy.getDiscountCode();
        this.bookingMode = rideCopy.getType();
        this.currentRide = rideCopy;
        this.view.showRideDetails(rideCopy.getVehicleType(), this.pickupPlace, this.waypoints, this.dropoffPlace, this.scheduledTime, this.bookingMode, this.currentRide.getDiscountCode());
        if (this.dropoffPlace == null)
        {
            this.startFromPickup(this.pickupPlace);
        }
        else
        {
            this.updateRoutePoints();
        }

        this.submitRide(true);
    }

    private void fillRideDetails(Ride ride)
    {
        attachLocations(ride);
        // Only fixed-date rides carry ride and pickup dates; immediate rides leave whatever the
        // ride already holds.
        boolean hasFixedPickupDate = this.bookingMode == 2;
        if (hasFixedPickupDate)
        {
            ride.setRideDate(DateFormatUtils.formatIsoDateTime(this.scheduledTime));
            ride.setPickUpDate(DateFormatUtils.formatIsoDateTime(this.scheduledTime));
        }

        ride.setVehicleType(this.serviceType);
        ride.setType(this.bookingMode);
        ride.setDiscountCode(this.discountCode);
        ride.setFlightNumber(this.flightNumber);
        ride.setFlightId(Integer.valueOf(this.flightId));
        if (this.extraOptions != null)
        {
            ride.setReferencesFromDrafts(this.extraOptions);
        }

        attachPassengers(ride);
        // The customer is attached only when it is valid and active, and a default passenger is
        // added only when the ride has none. Both are unmanaged copies, and the Realm instance
        // opened for them is closed afterwards.
        if ((this.customer != null) && this.customer.isValid() && this.customer.isActive())
        {
            Realm realm = Realm.getDefaultInstance();
            ride.setCustomer(realm.copyFromRealm(this.customer));
            if ((ride.getPassenger() == null) && (this.customer.getDefaultPassenger() != null))
            {
                ride.setPassenger(realm.copyFromRealm(this.customer.getDefaultPassenger()));
            }
            realm.close();
        }
    }

    /**
     * The server response becomes currentRide. When the response has no payment, the previous
     * ride's payment is carried over, and oldRequestId is re-applied each time.
     */
    private void applyRideUpdate(Ride updatedRide)
    {
        PaymentMethod updatedPayment = updatedRide.getPayment();
        if (updatedPayment == null)
        {
            updatedPayment = this.currentRide.getPayment();
        }

        this.currentRide = updatedRide;
        this.discountCode = updatedRide.getDiscountCode();
        this.view.showPromoCode(this.discountCode);
        this.currentRide.setPayment(updatedPayment);
        this.currentRide.setOldRequestId(this.oldRequestId);
    }

    /**
     * A null pickup or drop-off leaves the ride's existing address as it was rather than clearing
     * it.
     */
    private void attachLocations(Ride ride)
    {
        if (this.pickupPlace != null)
        {
            ride.setAddressPickUp(new Address2(this.pickupPlace));
        }

        if (this.dropoffPlace != null)
        {
            ride.setAddressDropOff(new Address2(this.dropoffPlace));
        }

        if (this.waypoints != null)
        {
            ride.setStopsFromPlaces(this.waypoints);
        }
    }

    @Override
    public void locateUser()
    {
        // With permission, the last known fused location is used. If there is none,
        // showDefaultArea is called, and it does nothing here.
        if (this.view.requestLocationPermission())
        {
            this.view.setMyLocationEnabled(true);
            Location location = LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
            if (location == null)
            {
                showDefaultArea();
            }
            else
            {
                // Passing false makes onMapMoved move the camera to the user as well.
                onMapMoved(new LatLng(location.getLatitude(), location.getLongitude()), false);
            }
        }
        else
        {
            this.view.setMyLocationEnabled(false);
        }
    }

    @Override
    public void book()
    {
        // Checks run in order: signed-in customer, chosen card, required options, verified phone,
        // and only then payment. A guest is sent to sign in with a saved draft id.
        if (this.customer == null)
        {
            this.view.openConnect("DEEP_LINK_PAYMENTS", this.saveRideDraft());
        }
        else if (this.selectedCard == null)
        {
            this.selectPayment(false);
        }
        else
        {
            if (!this.hasRequiredOptions())
            {
                return;
            }

            if (this.customer.isPhoneVerified())
            {
                BookingState.fromCode(this.currentRide.getState()).toLoaderState().getMessageRes();
                String message = this.customer.getEmail();
                // Shows the payment loader before the request; onPaid or onPayFailed continues the
                // flow.
                EventBus.getDefault().post(new FlagState(R.string.loader_payment_msg, true, true));
                this.apiService.payRide(this.customer.getIdentifier(), this.currentRide.getId(), new CreateRideRequest(this.selectedCard, message), this);
            }
            else
            {
                this.view.openPhoneValidation();
            }
        }
    }

    @Override
    public void openCompanyReferences()
    {
        EventBus.getDefault().unregister(this.view);
        this.ensureRide();
        EventBus.getDefault().postSticky(this.currentRide);
        this.view.showCompanyReferences();
    }

    /**
     * Needs a drop-off to change anything; otherwise the previous routePoints, such as
     * startFromPickup's offset point, are kept before the markers are refitted.
     */
    @Override
    public void updateRoutePoints()
    {
        if (this.dropoffPlace != null)
        {
            this.routePoints = new ArrayList();
            if (this.pickupPlace != null)
            {
                // Adds GeoUtils.reflectPoint of the pickup, and of each stop that is not a
                // PlaceAddress, taken against the drop-off. Without a pickup only the drop-off
                // itself is added.
                LatLng pickupReflection = GeoUtils.reflectPoint(this.dropoffPlace.getLatLng(), this.pickupPlace.getLatLng());
                this.routePoints.add(pickupReflection);

                for (int i = 0; i < this.waypoints.size(); i++)
                {
                    Place stop = this.waypoints.get(i);
                    if (!(stop instanceof PlaceAddress))
                    {
                        LatLng stopReflection = GeoUtils.reflectPoint(this.dropoffPlace.getLatLng(), stop.getLatLng());
                        this.routePoints.add(stopReflection);
                    }
                }
            }
            else
            {
                this.routePoints.add(this.dropoffPlace.getLatLng());
            }
        }

        this.updateMapMarkers();
    }

    @Override
    public void onPayFailed()
    {
        // A failed payment call still moves to status polling, so the server-side request state
        // decides the outcome.
        this.pollRideStatus();
    }

    @Override
    public int saveRideDraft()
    {
        // Builds a fresh ride rather than touching currentRide. It keeps the server id when there
        // is one, otherwise it uses TEMP_RIDE_ID (-2), and returns that id so the sign-in screen
        // can refer to the draft.
        Ride ride = new Ride();
        ride.setPayment(this.selectedCard);
        this.fillRideDetails(ride);
        if ((this.currentRide != null) && (this.currentRide.getId() != null))
        {
            Crashlytics.log("save ride, setId(rideModel.getId)");
            ride.setId(this.currentRide.getId());
        }
        else
        {
            Crashlytics.log("save ride, setId(TEMP_RIDE_ID)");
            ride.setId(TEMP_RIDE_ID);
        }

        this.apiService.saveRide(ride);
        return ride.getId();
    }

    private PointOfInterest findPlaceAtLocation(Place place)
    {
        List<PointOfInterest> pois = new ArrayList();
        pois.addAll(this.companyConfig.getAddresses().getAirports());
        pois.addAll(this.companyConfig.getAddresses().getTrainStations());

        // Coordinates must match exactly as doubles. Top-level points are checked before their
        // children, and the first match wins. companyConfig.getAddresses() must be non-null here.
        for (PointOfInterest poi : pois)
        {
            if ((place.getLatLng().latitude != poi.getLat()) || (place.getLatLng().longitude != poi.getLng()))
            {
                if (poi.getChildren() != null)
                {
                    if (poi.getChildren().isEmpty())
                    {
                        continue;
                    }

                    for (PointOfInterest child : poi.getChildren())
                    {
                        if ((place.getLatLng().latitude == child.getLat()) && (place.getLatLng().longitude == child.getLng()))
                        {
                            return child;
                        }
                    }

                    continue;
                }

                continue;
            }

            return poi;
        }

        return null;
    }

    @Override
    public void setPromoCode(String discountCode)
    {
        // Stores the code, sends the analytics event, and re-estimates so the price reflects the
        // code.
        this.discountCode = discountCode;
        BatchHelper.getInstance().trackEvent(EventNames.setDiscountCode, this.discountCode);
        this.submitRide(false);
    }

    @Override
    public void setAddressListener(RideListListener addressListener)
    {
        this.addressListener = addressListener;
    }

    @Override
    public void startFromPickup(Place place)
    {
        this.pickupPlace = place;
        this.routePoints = new ArrayList();
        // Adds a point 0.05 degrees of longitude east of the pickup so the bounds cover an area
        // even with one location. Example: a pickup at longitude 7.75 adds 7.80. updateRoutePoints
        // replaces it once a drop-off exists.
        LatLng offsetPoint = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude + 0.05D);
        this.routePoints.add(offsetPoint);
        Context context = EvlaDexApplication.getInstance();
        // The hint depends on isArrivalRequired, so serviceType must already be set.
        String message = this.isArrivalRequired() ? context.getString(R.string.arrival_field_mandatory_hint) : context.getString(R.string.arrival_field_optional_hint);
        this.view.showDestinationHint(message);
        this.updateRoutePoints();
        this.submitRide(false);
        this.startLocationPolling();
    }

    @Override
    public void onMapMoved(LatLng latLng, boolean fromCamera)
    {
        if (!fromCamera)
        {
            this.view.moveCameraTo(latLng);
        }

        // The first known place whose radius contains the point becomes the drop-off and the
        // search stops. When none matches, the point is reverse-geocoded, and a failure leaves
        // everything unchanged.
        for (PointOfInterest favoritePlace : favoritePlaces)
        {
            if (GeoUtils.distanceBetween(latLng, favoritePlace.getLatLng()) < favoritePlace.getRadius())
            {
                this.dropoffPlace = favoritePlace;
                this.updateRoutePoints();
                this.view.showDestination(favoritePlace);
                return;
            }
        }

        GeoUtils.reverseGeocode(latLng, new AddressListener()
        {
            @Override
            public void onAddressResolved(Address address)
            {
                geocodeAddress(address, false);
            }

            @Override
            public void onAddressFailed()
            {

            }
        });
    }

    /**
     * Fills only the ride's options list, and only when it is null: the vehicle type's extras
     * marked checked by default. serviceType must be non-null.
     */
    private void attachPassengers(Ride ride)
    {
        if (ride.getOptionsList() == null)
        {
            List<Extra> selectedExtras = new ArrayList();
            for (Extra extra : this.serviceType.getOptionList())
            {
                if (extra.isCheckedByDefault())
                {
                    selectedExtras.add(extra);
                }
            }

            ride.setOptionsList(selectedExtras);
        }
    }

    @Override
    public List<ServiceOption> getCompanyReferences()
    {
        return this.extraOptions;
    }

    @Override
    public void onDriversFailed()
    {
        // -1 is passed when no estimate is available.
        this.view.showEstimatedArrival(-1);
    }

    /**
     * The server ride replaces currentRide first, so the transaction read below comes from the
     * payment response and must be non-null.
     */
    @Override
    public void onPaid(Ride updatedRide)
    {
        applyRideUpdate(updatedRide);
        if (updatedRide.getTransaction().isGot3DSecure() && updatedRide.getTransaction().getS3DCallMethod().equals("POST"))
        {
            // For the POST flow the loader is hidden and the view receives the MD, PaReq, issuer
            // and return URLs. The GET flow only needs the issuer and return URLs. Without 3-D
            // Secure the status is polled right away.
            EventBus.getDefault().post(new FlagState(false));
            this.view.showThreeDsPage(updatedRide.getTransaction().getS3DMd(), updatedRide.getTransaction().getS3DPaRequest(), updatedRide.getTransaction().getS3DIssuerUrl(), updatedRide.getTransaction().getS3DReturnUrl());
        }
        else if (updatedRide.getTransaction().isGot3DSecure() && updatedRide.getTransaction().getS3DCallMethod().equals("GET"))
        {
            this.view.showPaymentPage(updatedRide.getTransaction().getS3DIssuerUrl(), updatedRide.getTransaction().getS3DReturnUrl());
        }
        else
        {
            this.pollRideStatus();
        }
    }

    @Override
    public void onPaymentSelected(PaymentMethod card)
    {
        // A null card is ignored, which keeps the earlier selection. currentRide must be non-null
        // here.
        if (card == null)
        {
            return;
        }

        this.selectedCard = card;
        this.view.showPaymentMethod(this.selectedCard);
        if (card.getCard() != null)
        {
            // A card-based method stores its card id (0 when absent). Other methods clear the
            // payment mean id.
            this.currentRide.setPaymentMeanId(Integer.valueOf(card.getCard().getIdOrZero()));
        }
        else
        {
            this.currentRide.setPaymentMeanId((Integer) null);
        }

        this.currentRide.setPaymentType(card.getPaymentType());
        this.currentRide.setCompanyId(card.getCompanyId());
        this.extraOptions = new ArrayList();
        // For a company card, submission continues in onReferences once the company options arrive.
        if (card.getCompanyId() != 0)
        {
            this.apiService.loadCompanyReferences(this.customer.getIdentifier(), card.getCompanyId(), this);
        }
        else
        {
            this.view.setReferencesVisible(false);
            this.submitRide(false);
        }
    }

    @Override
    public void onReferences(List<ServiceOption> notes)
    {
        // Selections already stored on the ride are re-applied to the new list, and the references
        // section is shown only when there are options.
        this.extraOptions = notes;
        this.applyExtraOptions();
        boolean hasNotes = (notes != null) && (!notes.isEmpty());
        this.view.setReferencesVisible(hasNotes);
        this.submitRide(false);
    }

    /**
     * Does nothing until isBookingReady. Otherwise it disables booking and shows price loading
     * until onRide or onRideFailed resets them.
     */
    private void submitRide(boolean forceRefresh)
    {
        if (this.isBookingReady())
        {
            this.ensureRide();
            // Guests send a null owner id.
            Integer ownerId = this.customer == null ? null : Integer.valueOf(this.customer.getIdentifier());
            this.view.setBookingEnabled(false);
            this.view.showPriceLoading(true);
            if ((this.currentRide.getId() != null) && (TEMP_RIDE_ID == this.currentRide.getId()))
            {
                Crashlytics.log("updateRideRequest with temp id, setId(null)");
                this.currentRide.setId(null);
            }

            this.apiService.updateRide(ownerId, this.currentRide, this, forceRefresh);
        }
    }

    @Override
    public void onNoVehicleTypes()
    {
        this.view.hideVehicleProgress();
    }

    @Override
    public void stopPolling()
    {
        if (this.handler != null)
        {
            this.handler.removeCallbacks(this.pollTask);
        }

        this.handler = null;
        this.pollTask = null;
    }

    /**
     * A cached list is reused unless refresh is true. Otherwise methods are loaded for the current
     * ride and arrive in onPaymentMethods.
     */
    @Override
    public void selectPayment(boolean refresh)
    {
        if (this.customer == null)
        {
            this.view.openConnect("DEEP_LINK_PAYMENTS", this.saveRideDraft());
        }
        else if ((this.paymentCards != null) && (!refresh))
        {
            this.view.showPaymentMethods(this.paymentCards);
        }
        else
        {
            this.apiService.loadRidePayments(this.customer.getIdentifier(), this.currentRide.getId(), this);
        }
    }

    @Override
    public void onDrivers(List<DriverEstimate> estimates)
    {
        // Ignores results once the view is no longer connected. Only the first estimate's duration
        // is shown, and an empty or null list shows -1.
        if (!this.view.isConnected())
        {
            return;
        }

        if ((estimates == null) || (estimates.isEmpty()))
        {
            this.view.showEstimatedArrival(-1);
        }
        else
        {
            this.view.showEstimatedArrival(estimates.get(0).getEstimateDurationMinutes());
        }
    }

    @Override
    public void pollRideStatus()
    {
        EventBus.getDefault().post(new FlagState(R.string.loader_payment_msg, true, true, false));
        // Resetting to 0 makes the next onRideStatus restart the wait timer. lastRetryTime anchors
        // the timeout used by onRideStatusFailed.
        this.waitStartTime = 0L;
        this.lastRetryTime = System.currentTimeMillis();
        this.apiService.loadRideStatus(this.customer.getIdentifier(), this.currentRide.getId(), this);
    }

    @Override
    public void onRideEdited(Ride estimatedRide)
    {
        this.currentRide = estimatedRide;
        this.currentRide.setPassenger((DefaultPassenger) Realm.getDefaultInstance().copyFromRealm((RealmModel) Realm.getDefaultInstance().where(DefaultPassenger.class).equalTo("id", Integer.valueOf(estimatedRide.getPassenger().getIdValue())).findFirst()));
        this.applyExtraOptions();
        this.submitRide(false);
    }

    @Override
    public void setFlight(String flightNumber, int flightId)
    {
        this.flightNumber = flightNumber;
        this.flightId = flightId;
        // The time is locked only when a flight number is present and the flight id is non-zero.
        this.view.setRideTimeLocked(!TextUtils.isEmpty(flightNumber) && flightId != 0);
    }

    @Override
    public void onRideFailed()
    {
        // Booking stays disabled, so a failed estimate cannot be paid.
        this.view.setBookingEnabled(false);
        this.view.showPriceLoading(false);
    }

    // Resolves the address to a place suggestion in the background and uses it as the drop-off
    private void geocodeAddress(final Address address, final boolean centerMap)
    {
        new AsyncTask<Void, Void, List<Place>>()
        {
            @Override
            protected List<Place> doInBackground(Void... params)
            {
                // Joins every address line with a trailing space. Example: "1 Main St" and
                // "Springfield" give "1 Main St Springfield ".
                String fullAddress = "";
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
                {
                    String line = fullAddress + address.getAddressLine(i);
                    fullAddress = line + " ";
                }
                // The raw geocoded address becomes the drop-off first, so a drop-off exists even
                // if the search finds nothing.
                RideBookingPresenter.this.dropoffPlace = new Address2(address.getLatitude(), address.getLongitude(), fullAddress, address.getPostalCode());
                return RideBookingPresenter.this.addressAutocomplete.search(fullAddress);
            }

            @Override
            protected void onPostExecute(List<Place> places)
            {
                // The estimate is requested before a suggestion replaces the raw address, so it
                // uses the geocoded address.
                RideBookingPresenter.this.submitRide(false);
                // The first suggestion takes the geocoded coordinates and postal code before
                // becoming the drop-off; it must be a PlaceSuggestion.
                if ((places != null) && (!places.isEmpty()))
                {
                    ((PlaceSuggestion) places.get(0)).setLocation(new LatLng(address.getLatitude(), address.getLongitude()));
                    places.get(0).setZipCode(address.getPostalCode());
                    RideBookingPresenter.this.dropoffPlace = places.get(0);
                    RideBookingPresenter.this.updateRoutePoints();
                }
                // The listener always receives the current pickup, stops and drop-off, whether or
                // not a suggestion was found.
                if (RideBookingPresenter.this.addressListener != null)
                {
                    RideBookingPresenter.this.addressListener.onPlacesReceived(RideBookingPresenter.this.pickupPlace, RideBookingPresenter.this.waypoints, RideBookingPresenter.this.dropoffPlace);
                }
                // The camera is refitted only when the caller asks for it. updateRoutePoints above
                // already refits when a suggestion was found.
                if (centerMap)
                {
                    RideBookingPresenter.this.updateMapMarkers();
                }
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onVehicleTypes(List<VehicleType> ratings)
    {
        this.view.showVehicleTypes(ratings);
    }

    @Override
    public void setRideTime(long time)
    {
        // A new time re-estimates only; polling is unaffected because it depends on the mode, not
        // the time.
        this.scheduledTime = time;
        this.submitRide(false);
    }

    @Override
    public void onRide(Ride ride)
    {
        // A response without an id is logged but still handled. The following calls need the ride
        // itself to be non-null.
        if ((ride != null) && (ride.getId() == null))
        {
            Crashlytics.logException(new Exception("received ride response has a null id"));
        }
        this.view.setBookingEnabled(true);
        this.view.showPriceLoading(false);
        this.view.showPaymentButton();
        String notAvailable = EvlaDexApplication.getInstance().getString(R.string.booking_value_na);
        String duration = DateFormatUtils.formatDuration(ride.getTimeBeforePickUp());
        // An empty duration or price string is shown as the not-available text.
        this.view.showArrivalEstimate(TextUtils.isEmpty(duration) ? notAvailable : duration);
        String price = ride.getCustomerPriceString();
        this.view.showPrice(!TextUtils.isEmpty(price) ? price : notAvailable);
        this.applyRideUpdate(ride);
        // Payment methods are loaded once per screen, only for a signed-in customer with no card
        // and no cached list.
        if ((this.customer != null) && (this.selectedCard == null) && (this.paymentCards == null))
        {
            this.apiService.loadRidePayments(this.customer.getIdentifier(), ride.getId(), this);
        }
        this.tracker.logBeginCheckout(ride, ride.getCurrency().getName());
    }

    @Override
    public void onPaymentMethods(List<PaymentMethod> cards)
    {
        this.view.showPaymentButton();
        this.paymentCards = cards;
        // Without a selection, the first card marked default is chosen; with no default, nothing
        // is chosen. An existing selection is applied again, which reloads company options and
        // re-estimates.
        if (this.selectedCard == null)
        {
            for (PaymentMethod card : cards)
            {
                if (card.isDefault())
                {
                    this.onPaymentSelected(card);
                    return;
                }
            }
            return;
        }
        this.onPaymentSelected(this.selectedCard);
    }

    // Handles a ride request status: shows the error, updates progress and retries, or completes the booking
    private void processRideStatus(BookingState status, String message)
    {
        LoaderState loaderState = status.toLoaderState();
        // This measures from waitStartTime, which onRideStatus sets at the first status response.
        // Before that it is 0, which would make elapsed the whole epoch time.
        double elapsed = System.currentTimeMillis() - this.waitStartTime;
        boolean timedOut = elapsed >= this.currentRide.getDriverSearchTimeoutWithMargin() * 1000.0D;
        // An unsuccessful state forces a fresh estimate; the loader branches below still run as
        // well.
        if (status.isUnsuccessful())
        {
            this.submitRide(true);
        }
        if (loaderState.isFailed())
        {
            EventBus.getDefault().post(false);
            String errorText = TextUtils.isEmpty(message) ? EvlaDexApplication.getInstance().getString(status.getErrorMessageRes()) : message;
            EventBus.getDefault().post(new ErrorMessage(errorText, status.getErrorTitleRes()));
        }
        else if (!loaderState.isValidated())
        {
            ProgressEvent progressEvent = new ProgressEvent(loaderState.getMessageRes());
            double timeout = this.currentRide.getDriverSearchTimeoutWithMargin() * 1000.0D;
            // Progress is the elapsed share of the timeout. Example: 15000 ms elapsed of a 60000
            // ms timeout gives 25. The next check runs after 500 ms unless time is up.
            progressEvent.setProgress((int) Math.round(elapsed / timeout * 100.0D));
            EventBus.getDefault().post(progressEvent);
            this.scheduleStatusRetry(timedOut, 500);
        }
        else
        {
            // On validation the loader is hidden, the purchase is logged, the ride is saved, the
            // customer is reloaded, details are opened and the first-ride event is checked.
            EventBus.getDefault().post(new FlagState(false));
            this.tracker.logEcommercePurchase(this.currentRide, this.currentRide.getCurrency().getName());
            this.apiService.saveRide(this.currentRide);
            this.apiService.loadCustomer(this.customer.getIdentifier(), null, true);
            this.view.openBookingDetails(this.currentRide.getId());
            this.trackBookingEvent();
        }
    }

    @Override
    public void onRideStatus(RideRequestResponse response)
    {
        BookingState status = BookingState.fromCode(response.getRequestStatus());
        // waitStartTime is 0 only after pollRideStatus, so the timer and the initial progress event
        // start on the first status response of each attempt.
        if (this.waitStartTime == 0L)
        {
            this.waitStartTime = System.currentTimeMillis();
            EventBus.getDefault().post(new ProgressEvent(status.toLoaderState().getMessageRes(), (int) this.currentRide.getDriverSearchTimeoutWithMargin()));
        }
        this.processRideStatus(status, response.getMessage());
    }

    /**
     * Each retry uses a new Handler that stopPolling does not cancel. The status request is sent
     * only while currentRide has an id.
     */
    private void scheduleStatusRetry(boolean timedOut, int delay)
    {
        if (!timedOut)
        {
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    Log.e("duplicate", "retryStatus:");
                    Crashlytics.log("ride id is null ? -> " + Boolean.toString(RideBookingPresenter.this.currentRide.getId() == null));
                    if ((RideBookingPresenter.this.currentRide != null) && (RideBookingPresenter.this.currentRide.getId() != null))
                    {
                        RideBookingPresenter.this.apiService.loadRideStatus(RideBookingPresenter.this.customer.getIdentifier(), RideBookingPresenter.this.currentRide.getId(), RideBookingPresenter.this);
                    }
                }
            }, delay);
        }
        else
        {
            // On timeout the estimate is refreshed, the loader is hidden and the bookings list is
            // opened.
            this.submitRide(true);
            EventBus.getDefault().post(new FlagState(false));
            this.view.openBookings();
        }
    }

    @Override
    public void setStops(ArrayList<Place> stops)
    {
        // The caller's list becomes the stops list itself, so later changes through setPlace
        // modify that same list.
        this.waypoints = stops;
        this.updateRoutePoints();
        this.submitRide(false);
    }

    @Override
    public void setPlace(int position, Place place, String flightNumber, int flightId, String departureDate)
    {
        // departureDate is optional; when it is empty the current time is kept.
        this.setFlight(flightNumber, flightId);
        if (!TextUtils.isEmpty(departureDate))
        {
            this.scheduledTime = DateFormatUtils.parseDateTime(departureDate).getTime();
        }

        // Position 0 is the pickup and size+1 the drop-off; anything between replaces a stop.
        // Example: with 2 stops, position 3 sets the drop-off and position 2 replaces the second
        // stop.
        if (position == 0)
        {
            this.pickupPlace = place;
            this.startLocationPolling();
        }
        else if (position == this.waypoints.size() + 1)
        {
            this.dropoffPlace = place;
        }
        else
        {
            this.waypoints.remove(position - 1);
            this.waypoints.add(position - 1, place);
        }

        this.updateRoutePoints();
        this.submitRide(false);
    }

    @Override
    public void onVehicleTypeSelected(VehicleType type)
    {
        // Polling restarts with the new type so nearby estimates match it.
        this.serviceType = type;
        this.startLocationPolling();
        this.submitRide(false);
        this.view.showVehicleType(type);
        BatchHelper.getInstance().trackEvent(EventNames.setVehicleType, type.getDesignation());
    }

    @Override
    public void onFlightSelected(String flightNumber, int flightId, String terminal, String airportCode, String departureDate)
    {
        // With a terminal, the matching airport point is looked up. No match shows the unavailable
        // message. A match within range of the pickup opens the wrong-airport dialog. No estimate
        // is requested on this path.
        this.scheduledTime = DateFormatUtils.parseDateTime(departureDate).getTime();
        if (!TextUtils.isEmpty(terminal))
        {
            String description = this.pickupPlace.getDescription();
            PointOfInterest matchedPlace = RideLocationUtils.findPoint(this.favoritePlaces, terminal, airportCode);
            if (matchedPlace == null)
            {
                this.view.showFlightStatsUnavailable();
                return;
            }

            if (RideLocationUtils.isWithinRangeOf(this.pickupPlace, matchedPlace))
            {
                this.view.showWrongAirportDialog(description, matchedPlace, flightNumber, flightId);
            }
            return;
        }

        // Without a terminal, only the departure time changes before re-estimating.
        this.estimateEditedRide();
    }

    @Override
    public void setPickup(Place place)
    {
        // Replacing the pickup goes through estimateEditedRide, so the route is rebuilt and the
        // estimate refreshed.
        this.pickupPlace = place;
        this.estimateEditedRide();
    }

    @Override
    public void onEmpty()
    {
    }

    @Override
    public void showDefaultArea()
    {
    }

    @Override
    public void onReferencesFailed()
    {
    }
}

/*
 * Drives the follow-driver screen from a booked ride. start shows the driver's details and, the
 * first time only, locates the user and begins polling the repository for the itinerary. Each
 * itinerary moves the driver marker and the pickup or destination marker, and the booking state
 * decides whether directions are requested. The directions result draws the route and the minutes
 * to pickup. stop ends polling, and a Done state closes the screen.
 */
package com.evladex.customerandroid.ui.booking.follow;

import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.route.DirectionsRoute;
import com.evladex.customerandroid.trip.Itinerary;
import com.evladex.customerandroid.trip.ItineraryResult;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.events.ConfigHolder;
import com.evladex.customerandroid.events.FlagState;
import com.evladex.customerandroid.model.BookingState;
import com.evladex.customerandroid.util.MarkerIconFactory;
import com.evladex.customerandroid.util.RouteUtils;
import com.evladex.taxistrasbourg.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class FollowDriverPresenterImpl implements FollowDriverPresenter, ApiService.RideCallback {

    /**
     * True between the first start and stop; keeps a single polling chain and tells the runnable
     * whether to reschedule.
     */
    private boolean started = false;
    /**
     * Static, so shared by every presenter instance; the runnable reads the values current when
     * the request is made.
     */
    private static String trackingToken;
    private static int driverId;

    private FollowDriverView view;
    private Customer customer;
    private Marker driverMarker;
    private Marker departureMarker;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, here the main thread,
     * since injection runs from activity callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Null until the first itinerary arrives, which makes updateTracking do nothing.
     */
    private BookingState itineraryState;
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Each receipt is posted as a sticky event and also handed straight to itineraryEvent,
            // so this presenter processes it at once.
            dataRepository.loadItinerary(driverId, trackingToken, new ApiService.ReceiptCallback() {
                @Override
                public void onItinerary(final ItineraryResult itineraryResult) {
                    Log.d("TrackDriverPresenter", "fired runnable");
                    EventBus.getDefault().postSticky(new ConfigHolder(itineraryResult));
                    itineraryEvent(new ConfigHolder(itineraryResult));
                    // The next poll is scheduled 60 000 ms later, and only after a receipt
                    // arrives while started. Polling therefore never overlaps, and it stops if no
                    // receipt comes back.
                    handler.removeCallbacks(refreshRunnable);
                    if (started) {
                        handler.postDelayed(refreshRunnable, 1000 * 60);
                    }
                }
            });
        }
    };
    private Bitmap carBitmap;
    private CompanyConfig companyConfig;
    private CachingRideRepository dataRepository;
    private GoogleApiClient googleApiClient;
    private Ride booking;
    /**
     * Kept so updateItinerary can redraw without a new poll, as after a refused permission.
     */
    private ItineraryResult itinerary;

    FollowDriverPresenterImpl(FollowDriverView view, Customer customer, CachingRideRepository dataRepository,
                              GoogleApiClient googleApiClient, CompanyConfig companyConfig) {
        this.view = view;
        this.googleApiClient = googleApiClient;
        this.customer = customer;
        this.dataRepository = dataRepository;
        this.companyConfig = companyConfig;
        carBitmap = MarkerIconFactory.createCarBitmap();
    }


    /**
     * Approaching requests the route toward pickup, OnBoard the onboard route; results return
     * through onDirections or onDirectionsFailed. Other states hide the route, and a null state
     * changes nothing.
     */
    private void updateTracking() {
        if (itineraryState != null) {
            switch (itineraryState) {
                case Approaching:
                    dataRepository.loadApproachDirection(booking.getId(), this);
                    break;
                case OnBoard:
                    dataRepository.loadOnBoardDirection(booking.getId(), this);
                    break;
                default:
                    view.hideRoute();
            }
        }
    }

    @SuppressWarnings({"MissingPermission"})
    @Override
    public void locateUser() {
        // The last known location may be null when the fused provider has no fix, and the camera
        // then stays put.
        if (view.requestLocationPermission()) {
            view.setMyLocationEnabled(true);
            Location l = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (l != null) {
                view.moveCameraTo(new LatLng(l.getLatitude(), l.getLongitude()));
            }
        } else {
            view.setMyLocationEnabled(false);
        }
    }


    @Override
    public Uri getPhoneUri() {
        // Uses the raw stored number, not the formatted one shown on screen.
        return Uri.parse("tel:" + booking.getDriver().getPhoneNumber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itineraryEvent(final ConfigHolder configHolder) {
        EventBus.getDefault().removeStickyEvent(configHolder);
        itinerary = configHolder.getItinerary();
        updateItinerary();
    }

    /**
     * Without a booking nothing happens, so setBooking must come first, as the activity does.
     */
    @Override
    public void start() {
        if (booking == null) {
            return;
        }
        driverId = booking.getId();
        trackingToken = companyConfig.getNameOrEmpty();
        String phone = booking.getDriver().getPhoneNumber();
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // The customer's locale code is the default region for numbers without an
            // international prefix; on a parse failure the raw string is shown.
            Phonenumber.PhoneNumber number = phoneUtil.parse(phone, customer.getLocaleCode());
            phone = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException parseException) {
            //do nothing a phone number can be not correct
        }
        view.showDriverInfo(booking.getDriver().getFullName(), phone, booking.getDriver().getVehicle().getDisplayName());
        view.showStatus(BookingState.fromCode(booking.getState()).getStateLabelRes());
        view.showTimeBeforePickUp(booking.getTimeBeforePickUp());
        view.loadDriverImage(booking.getDriver().getPhoto());
        // On a first start there is no itinerary yet and this returns at once; later starts redraw
        // from the last poll.
        updateItinerary();
        // The first poll is posted to run right away, not after a minute.
        if (!started) {
            locateUser();
            started = true;
            handler.post(refreshRunnable);
        }
    }

    @Override
    public void stop() {
        // A request already in flight still delivers its receipt; the cleared flag keeps it from
        // scheduling another poll.
        started = false;
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void updateItinerary() {
        if (itinerary == null) {
            return;
        }
        itineraryState = itinerary.getItineraryState();
        // closeScreen does not end this method, so markers and tracking are still updated for a
        // Done itinerary.
        if (itineraryState == BookingState.Done) {
            view.closeScreen();
        }
        updateDriverMarker(itinerary.getItinerary().getDriverPosition().toLatLng());
        LatLng departureLocation = resolveMapTarget(itineraryState, itinerary.getItinerary());
        updateDepartureMarker(departureLocation);
        updateTracking();
    }


    /**
     * Approaching targets the itinerary start, any other non-null state its end; a null state or
     * itinerary gives null, and the departure marker is then left alone.
     */
    private LatLng resolveMapTarget(BookingState itineraryState, Itinerary itinerary) {
        LatLng position = null;
        if (itineraryState != null && itinerary != null) {
            switch (itineraryState) {
                case Approaching:
                    position = this.itinerary.getItinerary().getStart().toLatLng();
                    break;
                default:
                    position = this.itinerary.getItinerary().getEnd().toLatLng();
            }

        }
        return position;
    }

    private void updateDepartureMarker(LatLng departureLocation) {
        if (departureLocation == null) {
            return;
        }
        // Added on first use and moved afterwards, so one departure marker exists per presenter.
        if (departureMarker == null) {
            departureMarker = view.addMarker(createMarkerOptions(1).position(departureLocation));
        } else {
            departureMarker.setPosition(departureLocation);
        }
    }


    @Override
    public void setBooking(Ride booking) {
        this.booking = booking;
    }

    /**
     * Types 0 and 1 use the departure image and 4 the car bitmap; 2, 3 and any other value keep
     * the default icon.
     */
    public MarkerOptions createMarkerOptions(int markerType) {
        MarkerOptions options = new MarkerOptions();
        switch (markerType) {
            case 0:
                options = options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_center_departure_image));
                break;
            case 1:
                options = options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_center_departure_image));
                break;
            case 2:
            case 3:
                break;
            case 4:
                options = options.icon(BitmapDescriptorFactory.fromBitmap(carBitmap));
                break;
        }
        return options;
    }


    @Override
    public PolylineOptions createRouteOptions(int width) {
        int color = EvlaDexApplication.getInstance().getResources().getColor(R.color.driving_route_color);
        // PolylineOptions width is in screen pixels.
        return new PolylineOptions().width(width).jointType(JointType.BEVEL).color(color);
    }

    @Override
    public void updateDriverMarker(LatLng driverPosition) {
        // Called from updateItinerary with the polled position and from drawRoute with the first
        // route point, so the marker shows whichever came last.
        if (driverMarker == null) {
            driverMarker = view.addMarker(createMarkerOptions(4).position(driverPosition));
        } else {
            driverMarker.setPosition(driverPosition);
        }
    }


    @Override
    public void onDirections(DirectionsRoute directionsRoute) {
        EventBus.getDefault().post(new FlagState(false));
        List<LatLng> routePoints = RouteUtils.getRoutePoints(directionsRoute);
        int durationMinutes = RouteUtils.getDurationMinutes(directionsRoute);
        // The duration is shown even when the route has no points.
        view.showTimeBeforePickUp(durationMinutes);
        // A null or empty route leaves the previous line in place; otherwise its first point
        // stands for the driver's position.
        if (routePoints != null && !routePoints.isEmpty()) {
            view.drawRoute(routePoints, routePoints.get(0));
        }
    }

    /**
     * A failed lookup changes nothing on screen; while polling runs, the next itinerary requests
     * directions again.
     */
    @Override
    public void onDirectionsFailed() {

    }
}

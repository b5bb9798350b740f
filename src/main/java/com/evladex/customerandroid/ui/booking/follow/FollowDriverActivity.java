/*
 * Shows a booked ride's driver on a Google map, with driver details, status, minutes to pickup,
 * markers and the route line. Dependencies are injected only once the map fragment has laid out
 * and the map is ready, whichever happens second. Tracking begins once a booking has also arrived
 * from the sticky event bus. The activity acts as the presenter's view: the presenter polls for
 * updates and calls the draw and show methods here, while the activity forwards taps, permission
 * results and location client events to it.
 */
package com.evladex.customerandroid.ui.booking.follow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.events.StatusHolder;
import com.evladex.customerandroid.location2.GoogleConnectionListener;
import com.evladex.customerandroid.location2.LocationClientModule;
import com.evladex.customerandroid.ui.base.LocationPermissionActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowDriverActivity extends LocationPermissionActivity implements FollowDriverView,
        OnMapReadyCallback, GoogleConnectionListener, GoogleMap.OnCameraMoveStartedListener {

    AnalyticsTracker tracker;
    FollowDriverPresenter presenter;
    TextView driverName;
    TextView driverPhone;
    TextView driverCar;
    ImageView myPositionBtn;
    TextView driverStatusLabel;
    TextView timeBeforePickUp;
    ImageView driverProfileImg;

    /**
     * Keeps the analytics log to once per activity, even when a later booking event restarts
     * tracking.
     */
    private boolean trackingStarted;
    /**
     * Set on every resume and cleared by a drag gesture, so automatic camera fitting stops once
     * the user pans and returns after the next resume.
     */
    private boolean shouldFitCamera;
    private GoogleMap map;
    /**
     * Whichever of the two readiness callbacks finds the other flag already set triggers
     * injection.
     */
    private boolean layoutReady;
    private boolean mapReady;
    private Ride booking;
    private Polyline routeLine;
    private LatLngBounds.Builder boundsBuilder;
    private LatLngBounds bounds;

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }


    /**
     * LatLngBounds.Builder.build throws IllegalStateException when no point was included;
     * onDirections only passes non-empty routes. The bounds are stored even when fitting is off,
     * and the padding is a dimension resource cut to whole pixels.
     */
    private void fitCameraToBounds() {
        bounds = boundsBuilder.build();
        if (shouldFitCamera) {

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                    bounds, (int) getResources().getDimension(R.dimen.google_map_vertical_padding));

            map.moveCamera(cameraUpdate);
            map.animateCamera(cameraUpdate);

        }
    }

    /**
     * Runs each time a booking is ready after injection; start keeps one polling loop, so a repeat
     * call only refreshes the driver details.
     */
    private void startTracking() {
        if (!trackingStarted) {
            trackingStarted = true;
            tracker.logFollowDriver(booking.getId());
        }
        presenter.setBooking(booking);
        presenter.start();
    }

    /**
     * With permission the presenter centres on the user; without it, the map is redrawn from the
     * last itinerary so route and markers still show.
     */
    @Override
    public void onLocationPermissionGranted() {
        presenter.locateUser();
    }

    @Override
    public void onLocationPermissionDenied() {
        presenter.updateItinerary();
    }

    @Override
    public void hideRoute() {
        if (routeLine != null) {
            routeLine.setVisible(false);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * The presenter is created only after onMapReady has set map, so map is set when this is
     * called.
     */
    @Override
    public Marker addMarker(MarkerOptions options) {
        return map.addMarker(options);
    }

    @Override
    public void moveCameraTo(LatLng latLng) {
        CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
        map.moveCamera(update);
        update = CameraUpdateFactory.zoomTo(14);
        map.animateCamera(update);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
     * permission is needed; it is bound to a tap on the phone text.
     */
    public void callDriver() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(presenter.getPhoneUri());
        startActivity(callIntent);
    }

    @Override
    public void loadDriverImage(String url) {
        RequestOptions options = new RequestOptions().centerCrop().circleCrop();

        Glide.with(this)
                .load(url)
                .apply(options)
                .into(driverProfileImg);
    }

    @Override
    public void showTimeBeforePickUp(int minutes) {
        // Zero or negative minutes hide the label, though its text is still set.
        timeBeforePickUp.setVisibility(minutes > 0 ? View.VISIBLE : View.GONE);
        timeBeforePickUp.setText(getString(R.string.time_before_pick_up, minutes));
    }

    public void geoLocateUser() {
        presenter.locateUser();
    }

    /**
     * A booking that came in before injection is started here, since onNotificationEvent cannot
     * start it without a presenter.
     */
    protected void injectDependencies() {
        DaggerFollowDriverComponent.builder().appComponent(EvlaDexApplication.getAppComponent())
                .presenterModule(new FollowDriverPresenterModule(this))
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .googleApiModule(new LocationClientModule(this)).build().inject(this);
        if (booking != null) {
            startTracking();
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Only user gestures turn fitting off; camera moves made by this code report other
        // reasons.
        if (i == REASON_GESTURE) {
            shouldFitCamera = false;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        presenter.locateUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_driver_activity);
        ButterKnife.bind(this);
        // The fragment comes from the layout set just above; its view may not be measured yet,
        // hence the one-shot layout listener.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map_fragment);
        if (mapFragment.getView() != null) {
            mapFragment.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mapFragment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    layoutReady = true;
                    if (mapReady) {
                        injectDependencies();
                    }
                }
            });
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onDestroy() {
        // the presenter is only injected once the map and the layout are ready
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Assigned before mapReady is set, so injection, and any view call from the presenter,
        // happens with a map in place.
        map = googleMap;

        // disable default "myLocation" button
        map.getUiSettings().setMyLocationButtonEnabled(false);
        mapReady = true;
        mapReady = true;
        if (layoutReady) {
            injectDependencies();
        }
        googleMap.setOnCameraMoveStartedListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNotificationEvent(StatusHolder bookingEvent) {
        booking = bookingEvent.getRide();
        // Removing the sticky event keeps it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(bookingEvent);

        // If the booking arrives before the map is ready, it is only stored here and tracking
        // starts from injectDependencies.
        if (layoutReady && mapReady) {
            startTracking();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission may have changed while paused, so the my-location layer and button icon are
        // refreshed, and camera fitting is re-armed.
        setMyLocationEnabled(hasLocationPermission());
        shouldFitCamera = true;
    }


    @SuppressWarnings({"MissingPermission"})
    @Override
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            myPositionBtn.setImageResource(R.drawable.ic_my_location_black_24dp);
        } else {
            myPositionBtn.setImageResource(R.drawable.ic_gps_off_black_24dp);
        }

        // Before onMapReady only the icon changes.
        if (map != null) {
            map.setMyLocationEnabled(enabled);
        }
    }

    @Override
    public void showDriverInfo(String name, String phone, String car) {
        driverName.setText(name);
        driverPhone.setText(phone);
        driverCar.setText(getString(R.string.rate_ride_driver_vehicle, car));
    }

    @Override
    public void showStatus(int resourceId) {
        driverStatusLabel.setText(resourceId);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void drawRoute(List<LatLng> points, LatLng driverPosition) {
        // A null list removes the line and forgets it, so the next non-null list creates a new
        // polyline.
        if (points != null) {
            if (routeLine == null) {
                // Created once with a width of 10 and the presenter's style, then reused by
                // replacing its points.
                routeLine = map.addPolyline(presenter.createRouteOptions(10));
            }
            routeLine.setPoints(points);
            boundsBuilder = new LatLngBounds.Builder();
            for (LatLng point : points) {
                boundsBuilder.include(point);
            }
            routeLine.setVisible(true);
            // The bounds cover only the route points, so the fitted view includes the driver when
            // that position lies on the route, as with the first point onDirections passes.
            presenter.updateDriverMarker(driverPosition);
            fitCameraToBounds();
        } else if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
    }
}

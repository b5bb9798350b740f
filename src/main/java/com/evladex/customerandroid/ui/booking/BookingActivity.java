/*
 * Runs the ride booking screen: a map with a fixed pin, an ordered list of stops, date and time
 * pickers, and vehicle, payment, promo and flight inputs, passing each user choice to an injected
 * presenter and drawing what the presenter sends back through the BookingMapView methods. onCreate
 * reads the intent or the saved state and fills the stops list. The presenter exists only after
 * injectDependencies, which runs once the map is both ready and laid out. Results that arrive
 * earlier are queued and replayed. Sub-screens use request codes 1 (place search), 2 (payment
 * cards), 3 (phone validation) and 4 (flight search), all handled in onActivityResult. The stops
 * list and its adapter are shared by onActivityResult, adjustMapToPin and showRideDetails.
 */
package com.evladex.customerandroid.ui.booking;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.adapter.VehicleAdapter;
import com.evladex.customerandroid.adapter.BookingStopsAdapter;
import com.evladex.customerandroid.adapter.PaymentAdapter;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.analytics2.BatchHelper;
import com.evladex.customerandroid.analytics2.EventNames;
import com.evladex.customerandroid.dialog.InputTextDialogFragment;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.ride.Address2;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.ui.base.LocationPermissionActivity;
import com.evladex.customerandroid.util.DateFormatUtils;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.customerandroid.util.PaymentWebView;
import com.evladex.customerandroid.ui.autocomplete.PlaceAutoCompleteActivity;
import com.evladex.customerandroid.ui.booking.details.BookingDetailsActivity;
import com.evladex.customerandroid.ui.booking.options.OptionsActivity;
import com.evladex.customerandroid.ui.booking.references.ReferencesActivity;
import com.evladex.customerandroid.ui.connect.ConnectActivity;
import com.evladex.customerandroid.ui.flight.FlightActivity;
import com.evladex.customerandroid.ui.payment.edit.PaymentsEditActivity;
import com.evladex.customerandroid.ui.phonevalidation.PhoneValidationActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's BookingMapView and as the listener for the date and time pickers it
 * opens, so picked values come back through onDateSet and onTimeSet.
 */
public class BookingActivity extends LocationPermissionActivity implements BookingMapView,
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.booking_equipment)
    TextView mRideInfoVehicle;
    @BindView(R.id.equipment_progress)
    View mRideInfoVehicleProgress;
    @BindView(R.id.booking_time)
    TextView mRideTime;
    @BindView(R.id.booking_date)
    TextView mRideDate;
    @BindView(R.id.price_value)
    TextView mRideInfoPrice;
    @BindView(R.id.price_progress)
    View mRideInfoPriceProgress;
    @BindView(R.id.booking_view)
    View mRideInfo;
    @BindView(R.id.est_arrival_value)
    TextView mRideInfoEstArrival;
    @BindView(R.id.booking_stops)
    RecyclerView mBookingStops;
    @BindView(R.id.marker_container)
    View mDestinationMarkerContainer;
    @BindView(R.id.marker_img)
    View mDestinationMarker;
    @BindView(R.id.gps_btn)
    ImageView mMyPositionBtn;
    @BindView(R.id.validate_bookings)
    Button mValidateBooking;
    @BindView(R.id.payment_button)
    TextView mSelectPayment;
    @BindView(R.id.promo_code)
    TextView mPromoCode;
    @BindView(R.id.est_arrival_container)
    View mEstimatedArrivalBlock;
    @BindView(R.id.estimated_arrival)
    TextView mEstimatedArrivalTV;
    @BindView(R.id.booking_references)
    View referencesBlock;
    @BindDimen(R.dimen.google_map_horizontal_padding)
    int mapHorizontalPadding;
    @BindDimen(R.dimen.google_map_vertical_padding)
    int mapVerticalPadding;
    /**
     * Reason code of the camera move in progress. onCameraMoveStarted sets it and onCameraIdle
     * resets it to 0, so only a gesture-driven move starts the delayed map lookup.
     */
    private int cameraMoveReason;
    /**
     * Half of the map's bottom padding in pixels. adjustMapToPin subtracts it from the pin offset
     * before scrolling the camera.
     */
    private int mapCenterOffset;
    /**
     * Wall-clock time of the latest gesture start, read by the delayed check in onCameraIdle.
     */
    private long lastCameraMoveTime;
    /**
     * Bottom of the content view in pixels. setupMapPadding measures it and adjustMapToPin reuses
     * it to compute the map's bottom padding.
     */
    private int mapBottom;

    /**
     * Last code shown on the promo label. It is prefilled in the input dialog when that dialog
     * opens again.
     */
    private String promoCode;
    /**
     * Date and time being built by the pickers. It stays null until a picker or showRideDetails
     * sets it; while it is null, the pickers open on the current time.
     */
    private Calendar rideCalendar;
    private Place pickupLocation;
    private VehicleType selectedVehicle;
    /**
     * Departure time as a string that DateFormatUtils.parseDateTime reads. It comes from the
     * intent, from place or flight search results, or from showRideDetails through
     * formatIsoDateTime.
     */
    private String departureDate;
    /**
     * A value of 1 hides the date and estimated-arrival blocks. A value of 2 lets the first tap on
     * the date holder open the date picker and marks the place search as in advance. The intent
     * default is 1.
     */
    private int bookingType;
    /**
     * -1 means a new booking. Any other id goes to the presenter factory and makes setupMapPadding
     * ask for an estimate of that ride instead of setting the pickup.
     */
    private int editBookingId;
    /**
     * Draft id to resume, or -1 when there is none; injectDependencies copies it into
     * editBookingId.
     */
    private int continueBookingId;
    private boolean returnBooking;
    private GoogleMap googleMap;
    private MapFragment mapFragment;
    private boolean mapReady, layoutReady;
    private AlertDialog paymentDialog;
    private BookingStopsAdapter stopsAdapter;
    private PaymentMethod selectedPayment;
    private PaymentAdapter paymentAdapter;
    private AlertDialog vehicleDialog;
    /**
     * Index in stops of the row whose place search is open. It is -1 until openPlaceSearch runs
     * and is kept across recreation, so a returning result lands on the same row.
     */
    private int clickedPosition = -1;
    /**
     * Flight or train number for the ride. flightId is 0 when the number was typed in the stats
     * dialogs rather than picked in flight search.
     */
    private String flightNumber;
    private int flightId;
    private ArrayList<Place> stops = new ArrayList<>();
    AnalyticsTracker rideTracker;
    //used when an activity result arrives before the presenter is injected
    private boolean hasPendingResult;
    private int pendingRequestCode;
    private int pendingResultCode;
    private Intent pendingResultIntent;
    BookingView presenter;


    @OnClick(R.id.select_ride_date_holder)
    public void rideDateHolderClicked() {
        // This class never shows the holder again after hiding it below. The date picker can
        // therefore open only on this first pass, and only for type 2 bookings with no departure
        // date. Later calls just keep the date container shown.
        View rideDateHolder = findViewById(R.id.select_ride_date_holder);
        if (rideDateHolder.getVisibility() == View.VISIBLE && bookingType == 2 && TextUtils.isEmpty(departureDate)) {
            //get ride date
            enterRideDate();
        }
        rideDateHolder.setVisibility(View.GONE);
        findViewById(R.id.ride_date_sub_container).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.promo_code)
    public void enterPromoCode() {
        // The dialog is prefilled with the current code; a confirmed input updates both the label
        // and the presenter.
        final InputTextDialogFragment f = InputTextDialogFragment.newInstance(getString(R.string.promotional_code_title),
                promoCode);
        // showPromoCode stores the code in promoCode before the presenter call reads that field, so
        // the order matters.
        f.setInputListener(new InputTextDialogFragment.InputListener() {
            @Override
            public void onInput(String input) {
                showPromoCode(input);
                presenter.setPromoCode(BookingActivity.this.promoCode);
            }
        });
        f.show(getFragmentManager(), "");
    }

    @OnClick(R.id.booking_date_container)
    public void enterRideDate() {
        // c is rideCalendar itself when one exists, so the picker starts on the chosen day;
        // otherwise it starts on today.
        Calendar c = rideCalendar;
        if (c == null) {
            c = Calendar.getInstance();
        }

        DatePickerDialog dialog = new DatePickerDialog(BookingActivity.this,
                this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Setting the minimum a few seconds before now keeps today selectable while blocking every
        // earlier day.
        dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() - 10 * DateUtils.SECOND_IN_MILLIS);
        dialog.show();
    }

    @OnClick(R.id.booking_time_container)
    public void enterRideTime() {
        // c is the same object as rideCalendar when one exists, so the forward shift below also
        // changes the stored ride time before the user confirms anything.
        Calendar c = rideCalendar;
        if (c == null) {
            c = Calendar.getInstance();
        }

        // A time closer than the vehicle's schedule offset opens the picker at the earliest
        // allowed minute. For example, offset 30 with the choice 10 minutes ahead adds 20 minutes.
        // selectedVehicle must already be set.
        int diffInMinutes = DateFormatUtils.minutesBetween(Calendar.getInstance().getTimeInMillis(), c.getTimeInMillis());
        if (diffInMinutes < selectedVehicle.getScheduleOffsetOrDefault()) {
            c.add(Calendar.MINUTE, selectedVehicle.getScheduleOffsetOrDefault() - diffInMinutes);
        }

        // The picker uses a 24-hour clock, and its result comes back through onTimeSet.
        TimePickerDialog timePickerDialog = new TimePickerDialog(BookingActivity.this,
                this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    @OnClick(R.id.equipment_rl)
    public void changeVehicle() {
        // A spinner replaces the vehicle label until hideVehicleProgress, showVehicleType or the
        // vehicle dialog's dismissal brings the label back.
        mRideInfoVehicleProgress.setVisibility(View.VISIBLE);
        mRideInfoVehicle.setVisibility(View.GONE);
        presenter.changeVehicle();
    }

    @OnClick(R.id.booking_payment)
    public void openCompanyReferences() {
        presenter.openCompanyReferences();
    }

    @OnClick(R.id.validate_bookings)
    public void openRideOptions() {
        //show options dialog
        presenter.openRideOptions();
    }

    @OnClick(R.id.destination_marker_container)
    public void onMyPositionClicked() {
        presenter.locateUser();
    }

    @OnClick(R.id.payment_button)
    public void selectPayment() {
        //show payment dialog
        presenter.selectPayment(false);
    }

    @Override
    public void showCompanyReferences() {
        Intent intent = new Intent(this, ReferencesActivity.class);
        // The cast needs getCompanyReferences to return an ArrayList at runtime; any other List type throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("com.evladex.customerandroid.extras.EXTRA_COMPANY_REFERENCES", (ArrayList<? extends Parcelable>) presenter.getCompanyReferences());
        intent.putExtra("SHOW_BACK", true);
        startActivity(intent);
    }

    @Override
    public void hideVehicleProgress() {
        mRideInfoVehicleProgress.setVisibility(View.GONE);
        mRideInfoVehicle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaymentButton() {
        // The map moves by the button height only when the button first becomes visible, so
        // repeated calls do not scroll the camera again.
        if (mSelectPayment.getVisibility() != View.VISIBLE) {
            mSelectPayment.setVisibility(View.VISIBLE);
            adjustMapToPin(mSelectPayment.getHeight(), false);
        }
    }

    @Override
    public void showDestination(Place place) {
        // Centres the camera on the destination and writes it into the last row of the stops
        // adapter.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
        stopsAdapter.setDestination(place);
        BatchHelper.getInstance().trackEvent(EventNames.setRideDestination, place.getAddress());
    }

    @Override
    public void showRideOptions() {
        // The options screen gets the current vehicle's option list and is started without a
        // request code, so nothing returns here.
        Intent intent = new Intent(this, OptionsActivity.class);
        intent.putParcelableArrayListExtra(OptionsActivity.EXTRA_RIDE_OPTIONS, selectedVehicle.getOptionList());
        intent.putExtra("SHOW_BACK", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_activity);
        ButterKnife.bind(this);
        // After recreation the draft and the clicked position are restored, and the booking, its
        // vehicle and its type are read from the intent again.
        if (savedInstanceState != null) {

            //take continue booking id from saved instance state
            continueBookingId = savedInstanceState.getInt("com.evladex.customerandroid.extras.EXTRA_CONTINUE_BOOKING_ID", -1);
            clickedPosition = savedInstanceState.getInt("CLICKED_POSITION", clickedPosition);
            selectedVehicle = getIntent().getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_VEHICLE");
            bookingType = getIntent().getIntExtra("com.evladex.customerandroid.extras.BOOKING_TYPE", 1);
            editBookingId = getIntent().getIntExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", -1);
            returnBooking = getIntent().getBooleanExtra("RETURN_BOOKING", false);
        } else {
            // Pickup, departure date and flight details are read only on a first creation; after
            // recreation these fields keep their defaults.
            pickupLocation = getIntent().getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION");
            selectedVehicle = getIntent().getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_VEHICLE");
            bookingType = getIntent().getIntExtra("com.evladex.customerandroid.extras.BOOKING_TYPE", 1);
            departureDate = getIntent().getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE");

            flightNumber = getIntent().getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB");
            flightId = getIntent().getIntExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_ID", 0);

            editBookingId = getIntent().getIntExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", -1);

            continueBookingId = getIntent().getIntExtra("com.evladex.customerandroid.extras.EXTRA_CONTINUE_BOOKING_ID", -1);

            returnBooking = getIntent().getBooleanExtra("RETURN_BOOKING", false);
        }

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.booking_map_fragment);
        // The map is usable only after both its layout pass and onMapReady. Whichever runs first
        // sets its flag, so injectDependencies runs once, from whichever callback
        // arrives second.
        if (mapFragment.getView() != null) {
            // The listener removes itself on the first layout, so this readiness check runs once.
            mapFragment.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mapFragment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (mapReady) {
                        injectDependencies();
                    } else {
                        layoutReady = true;
                    }
                }
            });
        }

        // The map is delivered to onMapReady on this activity.
        mapFragment.getMapAsync(this);
        mBookingStops.setHasFixedSize(true);

        // use a linear layout manager
        mBookingStops.setLayoutManager(new LinearLayoutManager(this));

        // Editing a stored ride, as opposed to resuming a draft, forces bookingType 2 and
        // overrides the intent value.
        if (editBookingId != -1 && continueBookingId == -1) {
            bookingType = 2;
        }

        // stops keeps the pickup first and the destination last, with an empty Address2 while no
        // destination is chosen; intermediary stops sit between. Without selectedVehicle, as when
        // editing a stored ride, stops and the adapter stay empty until showBookingData.
        if (selectedVehicle != null) {
            stops.add(pickupLocation);
            stops.add(new Address2());
            stopsAdapter = new BookingStopsAdapter(stops, this, selectedVehicle.getMaxStopsOrUnlimited());
            mBookingStops.setAdapter(stopsAdapter);

            mRideInfoVehicle.setText(selectedVehicle.getDesignation());
        }

        // Type 1 hides the date and estimated-arrival blocks; any other type shows them.
        findViewById(R.id.ride_date_container).setVisibility(bookingType == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.ride_info_est_arrival_container).setVisibility(bookingType == 1 ? View.GONE : View.VISIBLE);

        BatchHelper.getInstance().trackEvent(EventNames.beginCheckout);
    }


    @Override
    public void onMapReady(GoogleMap map) {
        // The map's own location button is turned off, and camera start and idle events go to
        // onCameraMoveStarted and onCameraIdle.
        googleMap = map;
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setOnCameraIdleListener(this);
        if (pickupLocation != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(pickupLocation.getLatLng()));
        }
        // Zoom is pinned at 12 until setupMapPadding clears the zoom limits.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        googleMap.setMaxZoomPreference(12);
        if (layoutReady) {
            injectDependencies();
        } else {
            mapReady = true;
        }

    }

    protected void injectDependencies() {
        // A resumed draft is loaded as an edit of its id, and continueBooking tells the presenter
        // factory that it is a draft. When a draft id is present, continueBookingId and
        // editBookingId end up holding the same id.
        boolean continueBooking;
        if (continueBookingId != -1) {
            editBookingId = continueBookingId;
            continueBooking = true;
        } else {
            continueBooking = false;
        }
        // builder.build().inject(this) must set presenter and rideTracker, because the lines after
        // it call both.
        DaggerBookingComponent.Builder builder = DaggerBookingComponent.builder();
        builder.appComponent(EvlaDexApplication.getAppComponent());
        builder.bookingPresenterFactory(new BookingPresenterFactory(this, departureDate, selectedVehicle, bookingType,
                editBookingId, returnBooking, continueBooking));
        builder.userModule(EvlaDexApplication.getInstance().getAccountStore());
        builder.build().inject(this);
        presenter.setFlight(flightNumber, flightId);
        // stopsAdapter is still null here when onCreate had no vehicle; showRideDetails registers
        // the adapter it creates later.
        presenter.setAddressListener(stopsAdapter);
        presenter.start();

        rideTracker.logBookingForm(editBookingId);
        // A result queued by onActivityResult before injection is replayed now, after
        // presenter.start().
        if (hasPendingResult) {
            onActivityResult(pendingRequestCode, pendingResultCode, pendingResultIntent);
        }
    }

    @Override
    public void setReferencesVisible(boolean enabled) {
        // The map is re-adjusted by the block's height on both show and hide.
        referencesBlock.setVisibility(enabled ? View.VISIBLE : View.GONE);
        adjustMapToPin(referencesBlock.getHeight(), false);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled results are dropped at once and are never queued.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // Before injection only one result is kept, so a second early result overwrites the first.
        if (presenter == null) {
            hasPendingResult = true;
            pendingRequestCode = requestCode;
            pendingResultCode = resultCode;
            pendingResultIntent = data;
            return;
        }
        hasPendingResult = false;

        // Request 2 returns from PaymentsEditActivity, which is opened from the payment dialog.
        // Here selectPayment gets true, while the payment button passes false.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            presenter.selectPayment(true);
        }
        // Request 1 returns from PlaceAutoCompleteActivity for the row at clickedPosition. Flight
        // details are taken only for the pickup row. A returned departure date becomes the shown
        // ride time without a new estimate request.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Place place = data.getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION");
            //If it is prebooking then ride time is set to departure date
            departureDate = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE");
            if (clickedPosition == 0) {
                flightNumber = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB");
                flightId = data.getIntExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_ID", 0);
            }
            if (!TextUtils.isEmpty(departureDate)) {
                setRideTime(DateFormatUtils.parseDateTime(departureDate).getTime(), false, false);
            }
            // stops mirrors the adapter rows, so the old entry is replaced at the same index. For
            // example, [pickup, A, empty] with clickedPosition 2 becomes [pickup, A, place].
            stops.remove(clickedPosition);
            stops.add(clickedPosition, place);
            presenter.setPlace(clickedPosition, place, flightNumber, flightId, departureDate);
            stopsAdapter.replaceStop(data.<Place>getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION"), clickedPosition);
            // Index 0 is tracked as the origin and the last index as the destination; intermediary
            // rows send no event.
            if (clickedPosition == 0) {
                BatchHelper.getInstance().trackEvent(EventNames.setRideOrigin, place.getAddress());
            } else if (clickedPosition == stops.size() - 1) {
                BatchHelper.getInstance().trackEvent(EventNames.setRideDestination, place.getAddress());
            }
        }
        // Request 4 returns from FlightActivity. Here bookingType falls back to 0 when the result
        // has no value, and the ride options open once the flight is passed on.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            //If it is prebooking then ride time is set to departure date
            departureDate = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE");
            flightNumber = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB");
            flightId = data.getIntExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_ID", 0);
            bookingType = data.getIntExtra("com.evladex.customerandroid.extras.BOOKING_TYPE", 0);
            String arrivalTerminal = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_TERMINAL");
            String arrivalAirportCode = data.getStringExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_AIRPORT_CODE");
            if (!TextUtils.isEmpty(departureDate)) {
                setRideTime(DateFormatUtils.parseDateTime(departureDate).getTime(), false, false);
            }
            // onFlightSelected runs only when a flight number came back, while setFlight and
            // openRideOptions run either way.
            if (!TextUtils.isEmpty(flightNumber)) {
                presenter.onFlightSelected(flightNumber, flightId, arrivalTerminal, arrivalAirportCode, departureDate);
            }
            presenter.setFlight(flightNumber, flightId);
            presenter.openRideOptions();
        }
        // Request 3 returns from PhoneValidationActivity, and a successful validation goes
        // straight on to booking.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            bookRide();
        }
    }

    /**
     * Sends the checkout event for type 1 and the isPaid event for any other type, then asks the
     * presenter to book.
     */
    public void bookRide() {
        //validate booking
        BatchHelper.getInstance().trackEvent(bookingType == 1 ? EventNames.checkout : EventNames.isPaid);
        presenter.book();
    }

    /**
     * Works on the next draw so that the marker container has its final position. It uses
     * mapBottom as measured by setupMapPadding.
     */
    public void adjustMapToPin(final int pinYCoordinate, final boolean fitVehicles) {
        mDestinationMarkerContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mDestinationMarkerContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                // Bottom padding keeps the map's visible area above the marker container. For
                // example, mapBottom 1800 and container bottom 1400 give padding 400 and offset
                // 200, and a pin value of 150 then scrolls the camera by -50 pixels.
                googleMap.setPadding(0, 0, 0, mapBottom - mDestinationMarkerContainer.getBottom());
                mapCenterOffset = (mapBottom - mDestinationMarkerContainer.getBottom()) / 2;
                googleMap.moveCamera(CameraUpdateFactory.scrollBy(0, pinYCoordinate - mapCenterOffset));
                //remove all intermediary stops
                for (int i = stops.size() - 2; i > 0; i--) {
                    stops.remove(i);
                }

                stops.addAll(1, stopsAdapter.getIntermediaryStops());
                // The presenter is told about stops only when fitVehicles is true; both callers in
                // this class pass false.
                if (fitVehicles) {
                    presenter.setStops(stopsAdapter.getIntermediaryStops());
                }
                return true;
            }
        });
    }

    @Override
    public void setupMapPadding() {
        // Waits for a draw so that the content view and marker container have real positions, then
        // measures the mapBottom that adjustMapToPin reuses.
        mDestinationMarkerContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mDestinationMarkerContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                mapBottom = findViewById(android.R.id.content).getBottom();
                googleMap.setPadding(0, 0, 0, mapBottom - mDestinationMarkerContainer.getBottom());
                mapCenterOffset = (mapBottom - mDestinationMarkerContainer.getBottom()) / 2;
                // Lifts the zoom cap that onMapReady set.
                googleMap.resetMinMaxZoomPreference();
                // A new booking starts from the pickup; an edited or resumed ride asks the
                // presenter to estimate the stored ride.
                if (editBookingId == -1) {
                    presenter.setPickup(pickupLocation);
                } else {
                    presenter.estimateEditedRide();
                }
                return true;
            }
        });
    }

    @Override
    public void fitBounds(LatLngBounds bounds, List<MarkerOptions> markers) {
        // Every existing marker is cleared first, so the list passed in must hold all the markers
        // to show.
        googleMap.clear();
        for (MarkerOptions marker : markers) {
            googleMap.addMarker(marker);
        }
        // The bounds padding reuses the vertical padding dimension, cut to whole pixels.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, (int) getResources().getDimension(R.dimen.google_map_vertical_padding));
        googleMap.moveCamera(cameraUpdate);
    }

    @Override
    public void moveCameraTo(LatLng target) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(target));
    }

    @Override
    public void showEstimatedArrival(int estimatedArrivalMinutes) {
        // -1 hides the estimate block; any other value is shown as minutes.
        if (estimatedArrivalMinutes == -1) {
            mEstimatedArrivalBlock.setVisibility(View.GONE);
        } else {
            mEstimatedArrivalBlock.setVisibility(View.VISIBLE);
            mEstimatedArrivalTV.setText(getString(R.string.estimated_arrival, estimatedArrivalMinutes));
        }
    }

    @Override
    public void openConnect(String link, int bookingId) {
        Intent intent = new Intent(this, ConnectActivity.class);
        intent.putExtra("com.evladex.customerandroid.DEEP_LINK", link);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", bookingId);
        startActivity(intent);
    }

    @Override
    public void showVehicleTypes(List<VehicleType> vehicleTypes) {
        rideTracker.logVehicleTypesList();
        // Builds the vehicle list in code as a RecyclerView inside an AlertDialog. VehicleAdapter
        // receives the presenter for clicks and the current vehicle to mark.
        RecyclerView recyclerView = new RecyclerView(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        // apply them to the recycler view
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new VehicleAdapter(vehicleTypes, presenter, selectedVehicle));

        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setView(recyclerView);
        builder.setTitle(R.string.select_vehicle_dialog_title).setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        vehicleDialog = builder.create();
        // Every dismissal of the dialog brings back the label hidden by changeVehicle, whether it
        // comes from the cancel button, from back or from showVehicleType.
        vehicleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mRideInfoVehicle.setVisibility(View.VISIBLE);
                mRideInfoVehicleProgress.setVisibility(View.GONE);
            }
        });
        vehicleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        vehicleDialog.show();
    }

    @Override
    public void showVehicleType(VehicleType type) {
        // Requires vehicleDialog from showVehicleTypes.
        vehicleDialog.dismiss();
        this.selectedVehicle = type;
        mRideInfoVehicle.setText(type.getDesignation());
        mRideInfoVehicle.setVisibility(View.VISIBLE);
        mRideInfoVehicleProgress.setVisibility(View.GONE);
    }

    @Override
    public void showPrice(String driverName) {
        mRideInfoPrice.setText(driverName);
    }

    @Override
    public void showThreeDsPage(String md, String paRequest, String issuerUrl, final String returnUrl) {
        // When PaymentWebView reports that the page is complete, the presenter polls the ride
        // status.
        PaymentWebView.showThreeDsPage(findViewById(R.id.container),
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE),
                md, paRequest, issuerUrl, returnUrl,
                new PaymentWebView.PaymentCallback() {
                    @Override
                    public void onComplete() {
                        presenter.pollRideStatus();
                    }
                });
    }

    @Override
    public void openBookings() {
        // The bookings menu entry opens with EXTRA_BOOKING_NOT_CONFIRMED set to true.
        Bundle extras = new Bundle();
        extras.putBoolean("com.evladex.customerandroid.extras.EXTRA_BOOKING_NOT_CONFIRMED", true);
        navigateTo(R.id.menu_my_bookings, false, extras);
    }

    @Override
    public void openFlightSearch() {
        Intent intent = new Intent(this, FlightActivity.class);
        intent.putExtra("SHOW_BACK", true);
        // The result comes back with request code 4.
        startActivityForResult(intent, 4);
    }

    @Override
    public void showFlightStatsUnavailable() {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.flight_stats_unavailable_title);
        builder.setMessage(R.string.flight_stats_unavailable_msg);
        // Confirming this notice leads straight into the plane-number dialog.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                showPlaneStatsDialog();
            }
        });
        builder.create().show();
    }

    //==========================================================================
    // PERMISSIONS

    @Override
    public void onLocationPermissionGranted() {
        presenter.locateUser();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minutes) {
        // Only the hour and minute change, so the chosen day stays. The estimate is refreshed and
        // the slot is not adjusted.
        if (rideCalendar == null) {
            rideCalendar = Calendar.getInstance();
        }
        rideCalendar.set(Calendar.HOUR_OF_DAY, hour);
        rideCalendar.set(Calendar.MINUTE, minutes);
        setRideTime(rideCalendar.getTimeInMillis(), true, false);

    }

    //==========================================================================
    // RESUME

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is checked again on each resume, because it can change while the screen is in
        // the background.
        setMyLocationEnabled(hasLocationPermission());
    }

    @Override
    public void setMyLocationEnabled(final boolean enabled) {
        // The icon always reflects the permission, while the map layer changes only after
        // onMapReady has set googleMap.
        if (enabled) {
            mMyPositionBtn.setImageResource(R.drawable.ic_my_location_black_24dp);
        } else {
            mMyPositionBtn.setImageResource(R.drawable.ic_gps_off_black_24dp);
        }
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item acts as back; every other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        super.onBackPressed();
        return true;
    }

    @Override
    public void showPromoCode(final String promoCode) {
        // A code goes on a second line below the label; an empty or null code leaves only the
        // label.
        this.promoCode = promoCode;
        String text = getString(R.string.promotional_code);
        if (!TextUtils.isEmpty(promoCode)) {
            text += "\n" + this.promoCode;
        }
        mPromoCode.setText(text);
    }

    @Override
    public void showRideDetails(VehicleType vehicle, Place pickup, List<Place> intermediaryStops, Place destination,
            long rideTime, int bookingType, String promoCode) {
        // Loads a stored ride. Items are appended to stops without clearing it, giving the pickup,
        // the intermediary stops, then the destination, or an empty Address2 when there is none.
        showPromoCode(promoCode);
        this.bookingType = bookingType;
        pickupLocation = pickup;
        selectedVehicle = vehicle;
        stops.add(pickup);
        stops.addAll(intermediaryStops);
        if (destination == null) {
            stops.add(new Address2());
        } else {
            stops.add(destination);
        }
        // A new adapter replaces any earlier one and is registered with the presenter as the
        // address listener.
        stopsAdapter = new BookingStopsAdapter(stops, this, selectedVehicle.getMaxStopsOrUnlimited());
        presenter.setAddressListener(stopsAdapter);
        mBookingStops.setAdapter(stopsAdapter);
        mRideInfoVehicle.setText(selectedVehicle.getDesignation());
        findViewById(R.id.ride_date_container).setVisibility(bookingType == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.ride_info_est_arrival_container).setVisibility(bookingType != 1 ? View.VISIBLE : View.GONE);
        // A rideTime of 0 means no stored time. Any other value seeds rideCalendar and
        // departureDate and is shown without a new estimate.
        if (rideTime != 0L) {
            rideCalendar = Calendar.getInstance();
            rideCalendar.setTimeInMillis(rideTime);
            departureDate = DateFormatUtils.formatIsoDateTime(rideTime);
            setRideTime(rideTime, false, false);
        }
    }

    @Override
    public void showPaymentMethods(List<PaymentMethod> paymentMethods) {
        View content;
        // A null or empty list shows a bold centred message instead of a list, and the add-card
        // button stays available.
        if (paymentMethods == null || paymentMethods.isEmpty()) {
            TextView message = new TextView(this);
            message.setTypeface(null, Typeface.BOLD);
            message.setGravity(Gravity.CENTER);
            message.setText(getString(R.string.no_payment_mehtod));
            content = message;
        } else {
            RecyclerView recyclerView = new RecyclerView(this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // The adapter is kept so that showPaymentMethod can move the selection while the
            // dialog is open.
            paymentAdapter = new PaymentAdapter(this, paymentMethods);
            paymentAdapter.setSelectedMethod(selectedPayment);
            recyclerView.setAdapter(paymentAdapter);
            content = recyclerView;
        }
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setView(content);
        builder.setPositiveButton(R.string.add_payment_card, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the payments editor, whose result returns with request code 2.
                shouldShowLocationRationale();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        paymentDialog = builder.create();
        paymentDialog.show();

    }

    @Override
    public void onPaymentMethodSelected(PaymentMethod selectedMethod) {
        // Requires paymentDialog from showPaymentMethods.
        this.paymentDialog.dismiss();
        this.presenter.onPaymentSelected(selectedMethod);
    }

    @Override
    public void showMissingOptions(List<String> options) {
        // Each option is put in quotes and joined with the text of R.string.comma. For example, PO
        // and Site give "PO", then the comma text, then "Site". The count also picks the plural
        // form of the message.
        StringBuilder formattedStops = new StringBuilder();
        for (int i = 0; i < options.size(); i++) {
            formattedStops.append("\"");
            formattedStops.append(options.get(i));
            formattedStops.append("\"");
            if (i < options.size() - 1) {
                formattedStops.append(getString(R.string.comma));
            }
        }
        String message = getResources().getQuantityString(R.plurals.company_references_needed, options.size(), formattedStops);

        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.err_title).setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean isConnected() {
        // Reports the resumed flag as the connection state.
        return resumed;
    }

    /**
     * Opens PaymentsEditActivity as a result screen; onActivityResult handles request code 2.
     */
    private void shouldShowLocationRationale() {
        Intent intent = new Intent(this, PaymentsEditActivity.class);
        intent.putExtra("SHOW_BACK", true);
        intent.putExtra("FOR_RESULT", true);
        intent.putExtra("TOOLBAR_TITLE", R.string.toolbar_title_your_ride);
        startActivityForResult(intent, 2);
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(Ride ride) {
        // Removing the sticky event means the same ride is delivered only once.
        EventBus.getDefault().removeStickyEvent(ride);
        // A ride with an id sets both ids. If the presenter is not injected yet,
        // injectDependencies picks the id up as a continued booking.
        if (ride.getId() != null) {
            continueBookingId = ride.getId();
            editBookingId = continueBookingId;
        }
        // Without a presenter only the ride's id is kept; the ride itself is not forwarded.
        if (this.presenter != null) {
            this.presenter.onRideEdited(ride);
        }
    }

    @Override
    public void setRideTime(long timeInMillis, boolean shouldUpdateEstimatedArrival, boolean adjustToNextAvailableSlot) {
        int diffInMinutes = DateFormatUtils.minutesBetween(new Date().getTime(), timeInMillis);

        // Too-early times are pushed forward, except for a date change with no time chosen yet;
        // that case is handled below by opening the time picker. Example: offset 30 and diff 10
        // move timeInMillis by 21 minutes (1,260,000 ms) and rideCalendar by 20 minutes. A time
        // given before any was picked starts rideCalendar.
        if (diffInMinutes < selectedVehicle.getScheduleOffsetOrDefault() && (!adjustToNextAvailableSlot || isRideTimeSet())) {
            if (rideCalendar == null) {
                rideCalendar = Calendar.getInstance();
                rideCalendar.setTimeInMillis(timeInMillis);
            }
            timeInMillis += (selectedVehicle.getScheduleOffsetOrDefault() - diffInMinutes + 1) * 60 * 1000;
            rideCalendar.add(Calendar.MINUTE, selectedVehicle.getScheduleOffsetOrDefault() - diffInMinutes);
            //show message
            AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
            builder.setMessage(getString(R.string.min_offset_msg, selectedVehicle.getScheduleOffsetOrDefault()));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog d = builder.create();
            d.show();
        }
        // A date picked before any time opens the time picker and skips the estimate; onTimeSet
        // then calls this method again and requests it.
        if (adjustToNextAvailableSlot && !isRideTimeSet()) {
            enterRideTime();
            shouldUpdateEstimatedArrival = false;
        }

        // Labels show the final timeInMillis, including any forward shift made above.
        mRideDate.setText(DateFormatUtils.formatDayLabel(timeInMillis));
        mRideTime.setText(DateFormatUtils.formatTime(timeInMillis));

        // Also brings up the date container. On its first pass this call can open the date picker
        // for a type 2 booking with no departure date.
        rideDateHolderClicked();
        if (shouldUpdateEstimatedArrival) {
            // The presenter gets the new time only when an estimate update is asked for and not
            // deferred to the time picker.
            presenter.setRideTime(timeInMillis);
        }
        BatchHelper.getInstance().trackEvent(EventNames.setRideDate);
    }

    private boolean isRideTimeSet() {
        // A time counts as set once the time label no longer shows the R.string.ride_time
        // placeholder.
        return !TextUtils.equals(mRideTime.getText().toString(), getString(R.string.ride_time));
    }

    @Override
    public void showArrivalEstimate(final String address) {
        mRideInfoEstArrival.setText(address);
    }

    @Override
    public void setRideTimeLocked(boolean locked) {
        // Locking only turns off clicks on the two labels.
        mRideTime.setClickable(!locked);
        mRideDate.setClickable(!locked);
    }

    @Override
    public void showDestinationHint(String message) {
        stopsAdapter.setDestination(message);
    }

    @Override
    public void setBookingEnabled(boolean enabled) {
        mValidateBooking.setEnabled(enabled);
    }

    @Override
    public void showPriceLoading(boolean show) {
        // The price text and its spinner are shown in turn: one is visible while the other is
        // hidden.
        mRideInfoPrice.setVisibility(show ? View.GONE : View.VISIBLE);
        mRideInfoPriceProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlaneStatsDialog() {
        // A typed number is stored as flightNumber with id 0, and the ride options open right
        // after.
        InputTextDialogFragment.newInstanceWithListener(getString(R.string.flight_stats_plane_title),
                getString(R.string.flight_stats_plane_msg), getString(R.string.flight_stats_no_nb), "", new InputTextDialogFragment.InputListener() {
                    @Override
                    public void onInput(String input) {
                        flightNumber = input;
                        presenter.setFlight(input, 0);
                        presenter.openRideOptions();
                    }
                }).show(getFragmentManager(), "");
    }

    @Override
    public void openPhoneValidation() {
        //phone validation
        Intent startPhoneValidation = new Intent(this, PhoneValidationActivity.class);

        // The result returns with request code 3, and a successful validation leads to bookRide.
        startActivityForResult(startPhoneValidation, 3);
    }

    @Override
    public void showUnknownError() {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.err_title);
        builder.setMessage(R.string.err_unknown).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Closing the error also leaves the screen through onBackPressed.
                onBackPressed();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showPaymentPage(String url, String returnUrl) {
        // When PaymentWebView reports that the payment page is complete, the presenter polls the
        // ride status.
        PaymentWebView.showPaymentPage(findViewById(R.id.container),
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE),
                url, returnUrl,
                new PaymentWebView.PaymentCallback() {
                    @Override
                    public void onComplete() {
                        presenter.pollRideStatus();
                    }
                });
    }

    @Override
    public void openBookingDetails(int rideId) {
        // The details screen opens with the confirmation popup flag and a back button.
        Intent showDetails = new Intent(this, BookingDetailsActivity.class);
        showDetails.putExtra("BOOKING_ID", rideId);
        showDetails.putExtra("CONFIRMATION_POPUP", true);
        showDetails.putExtra("SHOW_BACK", true);
        startActivity(showDetails);
    }


    //==========================================================================
    // SAVE INSTANCE

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only new bookings save a draft. Its id becomes continueBookingId, which onCreate reads
        // back and injectDependencies resumes. Edited rides skip this step.
        if (presenter != null && editBookingId == -1) {
            //save current vehicle type id
            continueBookingId = presenter.saveRideDraft();
            outState.putInt("com.evladex.customerandroid.extras.EXTRA_CONTINUE_BOOKING_ID", continueBookingId);
        }
        outState.putInt("CLICKED_POSITION", clickedPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each time the screen stops, it leaves EventBus and halts presenter polling when a
        // presenter exists.
        EventBus.getDefault().unregister(this);

        if (presenter != null) {
            presenter.stopPolling();
        }
    }


    @Override
    public void onCameraMoveStarted(int reason) {
        // A user drag disables booking and shows the searching hint until the delayed check in
        // onCameraIdle reports the new centre.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            lastCameraMoveTime = System.currentTimeMillis();
            setBookingEnabled(false);
            stopsAdapter.setDestination(getString(R.string.searching_hint));
        }
        cameraMoveReason = reason;
    }

    @Override
    public void onCameraIdle() {
        if (cameraMoveReason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            // Debounces gestures. With a gesture start at 0 ms and idle at 500 ms, the check at
            // 2500 ms sees 2000 < 2500 and reports the centre. If another drag started at 1000 ms,
            // 3000 is not below 2500, so only that later drag's own check reports.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((lastCameraMoveTime + 2000) < System.currentTimeMillis()) {
                        presenter.onMapMoved(googleMap.getCameraPosition().target, true);
                    }
                }
            }, 2000);
        }
        cameraMoveReason = 0;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (rideCalendar == null) {
            rideCalendar = Calendar.getInstance();
        }
        rideCalendar.set(Calendar.YEAR, year);
        rideCalendar.set(Calendar.MONTH, month);
        rideCalendar.set(Calendar.DAY_OF_MONTH, day);
        setRideTime(rideCalendar.getTimeInMillis(), true, true);
    }

    /**
     * Picks the search hint from the row index. With 4 rows, row 0 gets the departure hint, row 3
     * the arrival hint, and rows 1 and 2 the numbered intermediary hint.
     */
    public void openPlaceSearch(int location) {
        clickedPosition = location;
        String hint;
        if (clickedPosition == 0) {
            hint = getString(R.string.departure_hint);
        } else if (clickedPosition == stopsAdapter.getItemCount() - 1) {
            hint = getString(R.string.arrival_hint);
        } else {
            hint = getString(R.string.intermediary_stop, clickedPosition);
        }
        Intent autoCompleteSearch = new Intent(this, PlaceAutoCompleteActivity.class);
        // Flight search is offered only for the pickup row, and the result returns with request
        // code 1.
        autoCompleteSearch.putExtra("com.evladex.customerandroid.extras.EXTRA_FLIGHT_STATS",location == 0);

        //pass ride type here
        autoCompleteSearch.putExtra("EXTRA_IN_ADVANCE_BOOKING", bookingType == 2);
        autoCompleteSearch.putExtra("com.evladex.customerandroid.extras.EXTRA_AUTOCOMPLETE_SEARCH_HINT", hint);
        startActivityForResult(autoCompleteSearch, 1);
    }

    @Override
    public void showTrainStatsDialog() {
        InputTextDialogFragment.newInstanceWithListener(getString(R.string.flight_stats_train_title),
                getString(R.string.flight_stats_train_msg), getString(R.string.flight_stats_no_nb), "",
                new InputTextDialogFragment.InputListener() {
                    @Override
                    public void onInput(String input) {
                        flightNumber = input;
                        presenter.setFlight(input, 0);
                        presenter.openRideOptions();
                    }
                }
        ).show(getFragmentManager(), "");
    }

    @Override
    public void showPaymentMethod(PaymentMethod method) {
        selectedPayment = method;
        if (paymentAdapter != null) {
            paymentAdapter.setSelectedMethod(method);
        }
        mSelectPayment.setText(method.getName() + " - " + method.getDisplayLabel());
    }

    @Override
    public void showWrongAirportDialog(String address, final Place airport, final String flightNumber, final int flightId) {
        AlertDialog.Builder dialog = DialogUtils.createAlertDialogBuilder(this);
        AlertDialog simpleDialog = dialog
                .setTitle(R.string.flight_stats_wrong_airport_title)
                .setMessage(getString(R.string.flight_stats_wrong_airport_msg, address, airport.getDescription()))
                .setPositiveButton(R.string.flight_stats_wrong_airport_change_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pickupLocation = airport;
                        presenter.setPickup(pickupLocation);
                        presenter.setFlight(flightNumber, flightId);
                        stopsAdapter.replaceStop(pickupLocation, 0);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        simpleDialog.show();
    }


    @Override
    public void onLocationPermissionDenied() {

    }

}

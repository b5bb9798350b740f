/*
 * Turns a loaded ride into screen content. loadBooking asks the ApiService for the ride, with this
 * object as the callback. onRide stores the ride and pushes the cancel state, edit state, title,
 * map, details, stops and driver into the view. requestCancel uses the same callback, and a
 * pending flag makes the next onRide refresh the customer and log a refund. isLive and getDialUri
 * read the last stored ride, so their answers depend on onRide having run.
 */
package com.evladex.customerandroid.ui.booking.details;

import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.ride.Address2;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.util.DateFormatUtils;
import com.evladex.customerandroid.util.GeoUtils;
import com.evladex.taxistrasbourg.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

class BookingDetailsPresenterImpl implements BookingDetailsPresenter, ApiService.RideSelectedCallback {

    private BookingDetailsView view;
    private ApiService apiService;
    private Customer customer;
    private AnalyticsTracker tracker;
    /**
     * The last ride from onRide, null until the first one arrives.
     */
    private Ride booking;
    /**
     * Copied from the ride in onRide, so requestCancel sends 0 if it runs before any ride has been
     * received.
     */
    private int bookingId;
    private int rideType;
    private boolean pendingConfirmation;

    BookingDetailsPresenterImpl(BookingDetailsView view, ApiService apiService, Customer customer, AnalyticsTracker tracker) {
        this.view = view;
        this.apiService = apiService;
        this.customer = customer;
        this.tracker = tracker;
    }

    @Override
    public boolean isLive() {
        // True only when the last ride's type is 1. Before onRide, rideType is 0, which gives
        // false.
        return rideType == 1;
    }

    @Override
    public void onRide(Ride model) {
        this.booking = model;
        this.bookingId = model.getId();
        this.rideType = model.getType();
        // Only requestCancel sets this flag, so these calls run only for the ride delivered after a
        // cancel request.
        if (pendingConfirmation) {
            pendingConfirmation = false;
            apiService.loadCustomer(customer.getIdentifier(), null, true);
            tracker.logPurchaseRefund(model, customer.getCurrencyObject().getSymbol());
        }

        // When isCancelled returns true, the ride is shown with the cancelled banner, which also
        // turns editing off.
        if (model.isCancelled()) {
            view.showBookingCancelled();
        }

        if (!model.isEditable()) {
            view.disableEditing();
        }

        view.setCancelVisible(model.isCancellable());

        EvlaDexApplication app = EvlaDexApplication.getInstance();
        Resources res = app.getResources();
        final String dayLabel = DateFormatUtils.formatDayLabelFromString(model.getRideDate());
        final String rideTitle = res.getString(R.string.booking_ride_title, dayLabel);

        view.setRideTitle(rideTitle);

        ImageView staticMap = view.getStaticMap();

        // Pickup, intermediate stops and drop-off, in route order. The same list feeds both the
        // map URL and the stop rows, and it always holds at least two entries.
        List<Address2> stops = new ArrayList<>();
        stops.add(model.getAddressPickUp());
        stops.addAll(model.getStops());
        stops.add(model.getAddressDropOff());

        RequestManager glider = Glide.with(EvlaDexApplication.getInstance());
        // The height is 40% of the map's width, truncated: a width of 1080 gives 432, and 1079
        // gives 431.6, truncated to 431. The width is non-zero only after layout, which is why the
        // activity loads on pre-draw. Glide here is bound to the application, not to the activity.
        glider.load(GeoUtils.buildStaticMapUrl(staticMap.getWidth(), (int) (staticMap.getWidth() * 0.4), stops)).into(staticMap);

        // Resource strings go through Html.fromHtml, so any markup in them is rendered.
        final Spanned durationText = Html.fromHtml(res.getString(R.string.booking_review_info_duration, DateFormatUtils.minutesBetween(model.getRideDate(), model.getDropOffDate())));
        final Spanned vehicleTypeText = Html.fromHtml(res.getString(R.string.booking_review_info_vehicle, model.getVehicleType().getDesignation()));
        final String na = EvlaDexApplication.getInstance().getString(R.string.booking_value_na);
        // A missing passenger fills both name parts, giving the not-available text twice with a
        // space between.
        final Spanned passengerText = Html.fromHtml(res.getString(R.string.booking_review_info_passenger, (model.getPassenger() == null ? na : model.getPassenger().getFirstName()) + " " + (model.getPassenger() == null ? na : model.getPassenger().getLastName())));
        String price = model.getCustomerPriceString();
        // TextUtils.isEmpty covers both null and "", so either one shows the not-available text.
        final Spanned priceText = Html.fromHtml(res.getString(R.string.booking_review_info_price, !TextUtils.isEmpty(price) ? price : na));

        view.setRideDetails(durationText, vehicleTypeText, passengerText, priceText);
        showStops(stops, model.getRideDate(), model.getDropOffDate());

        // Without a driver, setDriverInfo is never called and the driver block stays as the layout
        // has it.
        if (model.getDriver() != null) {
            String driverPhone = model.getDriver().getPhoneNumber();
            try {
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                // Reformats to national form using the user's locale code. If NumberParseException is thrown, the
                // number stays as the ride gave it.
                driverPhone = phoneNumberUtil.format(phoneNumberUtil.parse(driverPhone, customer.getLocaleCode()), PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            } catch (NumberParseException e) {
                // Keeps the number as given
            }
            // The screen gets the formatted number, while getDialUri uses the raw one.
            view.setDriverInfo(model.getDriver().getFullName(), driverPhone, model.getDriver().getVehicle().getDisplayName());
            view.loadDriverImage(model.getDriver().getPhoto());
        }
    }

    @Override
    public void loadBooking(int bookingId) {
        // The dialog is shown before the request starts, and it depends only on the activity's
        // flag, not on the ride.
        view.showConfirmationDialog();
        apiService.loadRide(bookingId, this);
    }

    @Override
    public Uri getDialUri() {
        // Needs booking and its driver. Before onRide, booking is null and this throws
        // NullPointerException.
        return Uri.parse("tel:" + booking.getDriver().getPhoneNumber());
    }

    @Override
    public void requestCancel() {
        // With no customer, nothing is sent and no flag is set.
        if (customer != null) {
            // Set before the call, so the flag is already in place when the callback's onRide
            // arrives.
            pendingConfirmation = true;
            apiService.cancelRide(customer.getIdentifier(), bookingId, this);
        }
    }

    /**
     * Failures change nothing, so the view keeps whatever it already shows.
     */
    @Override
    public void onRideFailed() {
    }

    /**
     * Rebuilds the rows from scratch, so a second onRide does not duplicate them. Row colour
     * follows list position, not which entries pass the null check. For pickup, one stop and
     * drop-off (size 3), index 0 is green with the start time, 1 is orange with no time, and 2 is
     * red with the end time. A null pickup or drop-off is skipped, so its green or red row is
     * missing.
     */
    private void showStops(List<Address2> stops, String start, String end) {
        ViewGroup container = view.getStopsContainer();
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        for (int i = 0; i < stops.size(); i++) {
            Address2 stop = stops.get(i);
            if (stop == null) {
                continue;
            }
            int resId;
            View child = inflater.inflate(R.layout.item_booking_details_stop, container, false);
            if (i == 0) {
                resId = R.drawable.green_circle;
                TextView hour = (TextView) child.findViewById(R.id.stop_hour);
                hour.setText(DateFormatUtils.formatTimeOfDay(start));
            } else  if (i == stops.size() - 1){
                resId = R.drawable.red_circle;
                TextView hour = (TextView) child.findViewById(R.id.stop_hour);
                hour.setText(DateFormatUtils.formatTimeOfDay(end));
            } else {
                resId = R.drawable.orange_circle;
            }
            TextView stopName = (TextView) child.findViewById(R.id.stop_name);
            stopName.setText(stop.getDescription());
            stopName.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            container.addView(child);
        }
    }
}

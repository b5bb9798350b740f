/*
 * Presents a single ride for rating and submits the user's feedback. setRide stores the ride, and
 * start() then gives the view a title, driver details or a hidden driver block, and an ordered
 * list of stops. sendRating sends the feedback, the customer's identifier and the ride id to the
 * API service, passing this object as the callback. onRated then reports completion to the view
 * with the ride id.
 */
package com.evladex.customerandroid.ui.rating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.ride.Address2;
import com.evladex.customerandroid.ride.Ride2;
import com.evladex.customerandroid.rating.Feedback;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.util.DateFormatUtils;
import com.evladex.taxistrasbourg.R;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;

class RatingPresenterImpl implements RatingPresenter, ApiService.CompleteCallback {

    private RatingView view;
    private ApiService apiService;
    private Customer customer;

    /**
     * Set by setRide. start() does nothing while it is null, but sendRating and onRated read it
     * without a check.
     */
    private Ride2 ride;

    RatingPresenterImpl(RatingView view, Customer customer,
                        ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
        this.customer = customer;
    }

    /**
     * Display booking stops
     *
     * @param stops List of booking stops
     * @param originalBookingDate From time
     * @param landingTime       To time
     */
    private void showStops(List<Address2> stops, String originalBookingDate, String landingTime) {
        ViewGroup container = view.getStopsContainer();
        // Cleared first so that calling start() again does not add duplicate rows.
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (int i = 0; i < stops.size(); i++) {
            Address2 stop = stops.get(i);

            // The index decides each row's role: with three stops the icons are green, orange and
            // red, and only the first and last rows get an hour. A single stop takes the first
            // branch, so it is green and shows only the booking time.
            int icon;
            View stopView = inflater.inflate(R.layout.item_booking_details_stop, container, false);

            // set different icons and hours of start and end points
            if (i == 0) {
                icon = R.drawable.green_circle;
                ((TextView)stopView.findViewById(R.id.stop_hour)).setText(DateFormatUtils.formatTimeOfDay(originalBookingDate));
            } else if (i == stops.size() - 1) {
                icon = R.drawable.red_circle;
                ((TextView)stopView.findViewById(R.id.stop_hour)).setText(DateFormatUtils.formatTimeOfDay(landingTime));
            } else {
                icon = R.drawable.orange_circle;
            }

            TextView stopNameView = (TextView) stopView.findViewById(R.id.stop_name);
            stopNameView.setText(stop.getDescription());
            stopNameView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

            container.addView(stopView);
        }
    }

    @Override
    public void onRated() {
        view.onRatingSubmitted(ride.getRideId());
    }

    @Override
    public void start() {
        if (ride == null) return;

        String rideTitle = EvlaDexApplication.getInstance().getString(R.string.booking_ride_title,
                DateFormatUtils.formatDayLabelFromString(ride.getRideDate()));
        view.showRideTitle(rideTitle);

        // show driver info
        if (ride.getDriver() != null) {
            String phoneNumber = ride.getDriver().getPhoneNumber();
            try {
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                // The customer's locale code serves as the region for numbers without an
                // international prefix. If parsing fails, the raw string is shown unchanged.
                Phonenumber.PhoneNumber n = phoneUtil.parse(phoneNumber, customer.getLocaleCode());
                phoneNumber = phoneUtil.format(n, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            } catch (NumberParseException ignored) {
            }

            view.showDriverInfo(ride.getDriver().getFullName(), phoneNumber, ride.getDriver().getVehicle().getDisplayName());
        } else {
            view.hideDriverBlock();
        }

        // show stops
        List<Address2> stops = new ArrayList<>();
        // Stops are ordered pick-up, intermediate stops, drop-off. A missing pick-up or drop-off
        // is skipped, so an intermediate stop then takes the first or last row's icon and time.
        if (ride.getAddressPickUp() != null) {
            stops.add(ride.getAddressPickUp());
        }

        stops.addAll(ride.getStops());

        if (ride.getAddressDropOff() != null) {
            stops.add(ride.getAddressDropOff());
        }

        // pass the start and end time of the ride
        showStops(stops, ride.getRideDate(), ride.getDropOffDate());
    }

    @Override
    public void sendRating(Feedback feedback) {
        // The result comes back in onRated, through this object acting as the CompleteCallback.
        apiService.rateRide(customer.getIdentifier(), ride.getRideId(), feedback, this);
    }

    @Override
    public void setRide(Ride2 ride) {
        this.ride = ride;
    }
}

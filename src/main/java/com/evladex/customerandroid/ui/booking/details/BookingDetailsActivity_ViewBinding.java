/*
 * Looks up each view of the activity's layout by id, stores it in the matching activity field and
 * attaches click handlers for cancel_booking, driver_phone and book_return. Every lookup is
 * required: a missing id or a view of the wrong type fails right here, with an exception that
 * names the field. The base class binding runs first, so its fields are set before these.
 */
package com.evladex.customerandroid.ui.booking.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class BookingDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {

    public BookingDetailsActivity_ViewBinding(BookingDetailsActivity target) {
        // Uses the window's decor view as the root, so it finds the views only after
        // setContentView has added the layout.
        this(target, target.getWindow().getDecorView());
    }

    public BookingDetailsActivity_ViewBinding(final BookingDetailsActivity target, View source) {
        super(target, source);

        // Reused for the three views that also get a click listener.
        View view;
        target.mRideTitle = Utils.findRequiredViewAsType(source, R.id.booking_details_title, "field 'mRideTitle'", TextView.class);
        target.mStaticMap = Utils.findRequiredViewAsType(source, R.id.static_map, "field 'mStaticMap'", ImageView.class);
        target.mStopsContainer = Utils.findRequiredViewAsType(source, R.id.booking_details_stops_container, "field 'mStopsContainer'", ViewGroup.class);
        target.mRideDuration = Utils.findRequiredViewAsType(source, R.id.ride_duration, "field 'mRideDuration'", TextView.class);
        target.mRideVehicle = Utils.findRequiredViewAsType(source, R.id.ride_vehicle, "field 'mRideVehicle'", TextView.class);
        target.mRidePassenger = Utils.findRequiredViewAsType(source, R.id.ride_passenger, "field 'mRidePassenger'", TextView.class);
        target.mRidePrice = Utils.findRequiredViewAsType(source, R.id.ride_price, "field 'mRidePrice'", TextView.class);
        target.mContactCustomerServiceBtn = Utils.findRequiredView(source, R.id.contact_customer_service, "field 'mContactCustomerServiceBtn'");
        target.mBookingCancelledBanner = Utils.findRequiredView(source, R.id.booking_cancelled_banner, "field 'mBookingCancelledBanner'");
        view = Utils.findRequiredView(source, R.id.cancel_booking, "field 'cancelBookingBtn' and method 'cancelBooking'");
        target.cancelBookingBtn = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before it resets, so a
        // double tap opens one cancel dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancelBooking();
            }
        });
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
        // Looked up untyped first, because the same view is both the field and the click target.
        // castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.driver_phone, "field 'driverPhone' and method 'callDriver'");
        target.driverPhone = Utils.castView(view, R.id.driver_phone, "field 'driverPhone'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.callDriver();
            }
        });
        target.driverCar = Utils.findRequiredViewAsType(source, R.id.driver_car, "field 'driverCar'", TextView.class);
        target.driverProfileImg = Utils.findRequiredViewAsType(source, R.id.driver_profile_image, "field 'driverProfileImg'", ImageView.class);
        target.driverContainer = Utils.findRequiredView(source, R.id.driver_container, "field 'driverContainer'");
        // No field is stored here, because book_return only needs its click handler.
        view = Utils.findRequiredView(source, R.id.book_return, "method 'bookReturn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.bookReturn();
            }
        });
    }
}

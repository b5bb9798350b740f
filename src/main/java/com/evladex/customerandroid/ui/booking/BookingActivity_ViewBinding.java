/*
 * Binds BookingActivity's view fields and click handlers to views found under a root view, then
 * reads two map padding sizes from resources. Each lookup uses Butter Knife's required-view
 * helpers. These throw if the id is absent or the view has the wrong type, and the quoted field
 * and method names appear in the error message. Every click goes through
 * DebouncingOnClickListener, so a second tap arriving before the first has been handled is dropped
 * instead of calling the handler twice.
 */
package com.evladex.customerandroid.ui.booking;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class BookingActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Binds against the window's decor view, so the activity's content must already be set, or the
   * required lookups throw.
   */
  public BookingActivity_ViewBinding(BookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingActivity_ViewBinding(final BookingActivity target, View source) {
    super(target, source);

    target.mEstimatedArrivalBlock =
        butterknife.internal.Utils.findRequiredView(source, R.id.estimated_arrival_block, "field 'mEstimatedArrivalBlock'");
    target.mEstimatedArrivalTV = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.estimated_arrival, "field 'mEstimatedArrivalTV'", TextView.class);
    target.mBookingStops = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.bookings_stops_rv, "field 'mBookingStops'", RecyclerView.class);
    // One local is reused for each view that gets both a field and a click listener; the listener
    // goes on the found view, and the cast only types the field.
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.promotional_code, "field 'mPromoCode' and method 'enterPromoCode'");
    target.mPromoCode = butterknife.internal.Utils.castView(view, R.id.promotional_code, "field 'mPromoCode'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterPromoCode();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ride_date, "field 'mRideDate' and method 'enterRideDate'");
    target.mRideDate = butterknife.internal.Utils.castView(view, R.id.ride_date, "field 'mRideDate'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterRideDate();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ride_time, "field 'mRideTime' and method 'enterRideTime'");
    target.mRideTime = butterknife.internal.Utils.castView(view, R.id.ride_time, "field 'mRideTime'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterRideTime();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.my_position_btn, "field 'mMyPositionBtn' and method 'onMyPositionClicked'");
    target.mMyPositionBtn = butterknife.internal.Utils.castView(view, R.id.my_position_btn, "field 'mMyPositionBtn'", ImageView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyPositionClicked();
      }
    });
    target.mRideInfoVehicleProgress =
        butterknife.internal.Utils.findRequiredView(source, R.id.ride_info_vehicle_progress, "field 'mRideInfoVehicleProgress'");
    target.mRideInfoPriceProgress =
        butterknife.internal.Utils.findRequiredView(source, R.id.ride_info_price_progress, "field 'mRideInfoPriceProgress'");
    target.mDestinationMarkerContainer =
        butterknife.internal.Utils.findRequiredView(source, R.id.destination_marker_container, "field 'mDestinationMarkerContainer'");
    target.mRideInfo = butterknife.internal.Utils.findRequiredView(source, R.id.ride_info, "field 'mRideInfo'");
    target.mDestinationMarker =
        butterknife.internal.Utils.findRequiredView(source, R.id.destination_marker_view, "field 'mDestinationMarker'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.select_payment, "field 'mSelectPayment' and method 'selectPayment'");
    target.mSelectPayment = butterknife.internal.Utils.castView(view, R.id.select_payment, "field 'mSelectPayment'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPayment();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ride_info_vehicle, "field 'mRideInfoVehicle' and method 'changeVehicle'");
    target.mRideInfoVehicle = butterknife.internal.Utils.castView(view, R.id.ride_info_vehicle, "field 'mRideInfoVehicle'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVehicle();
      }
    });
    target.mRideInfoEstArrival =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ride_info_est_arrival, "field 'mRideInfoEstArrival'", TextView.class);
    target.mRideInfoPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ride_info_price, "field 'mRideInfoPrice'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.validate_booking, "field 'mValidateBooking' and method 'bookRide'");
    target.mValidateBooking = butterknife.internal.Utils.castView(view, R.id.validate_booking, "field 'mValidateBooking'", Button.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookRide();
      }
    });
    // Kept as a plain View because no narrower type is asked for.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.company_references, "field 'referencesBlock' and method 'openCompanyReferences'");
    target.referencesBlock = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCompanyReferences();
      }
    });
    // These two views get a click handler but no field, so the activity holds no reference to
    // them.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ride_options, "method 'openRideOptions'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRideOptions();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.select_ride_date_holder, "method 'rideDateHolderClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rideDateHolderClicked();
      }
    });

    // Resources come from the source view's context. getDimensionPixelSize turns each dimension
    // into whole pixels for the current screen; for example, 16dp at density 2.0 gives 32.
    Resources res = source.getContext().getResources();
    target.mapVerticalPadding = res.getDimensionPixelSize(R.dimen.google_map_vertical_padding);
    target.mapHorizontalPadding = res.getDimensionPixelSize(R.dimen.google_map_horizontal_padding);
  }
}

/*
 * Looks up the dashboard views by id, stores them in the activity's fields and wires four click
 * targets to activity methods. Each lookup is required, so a layout without any of these ids fails
 * at bind time with a message naming the field or method. The one-argument constructor binds
 * against the window's decor view. The base class binds its own views first through super.
 */
package com.evladex.customerandroid.ui.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashBoardActivity_ViewBinding extends BaseActivity_ViewBinding {
  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
    super(target, source);

    View view;
    // Clicking the address field opens autocomplete through addressEtClicked.
    // DebouncingOnClickListener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.search_address_et, "field 'mSearchAddressET' and method 'addressEtClicked'");
    target.mSearchAddressET = Utils.castView(view, R.id.search_address_et, "field 'mSearchAddressET'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressEtClicked(p0);
      }
    });
    // The position button recentres through onMyPositionClicked.
    view = Utils.findRequiredView(source, R.id.my_position_btn, "field 'mMyPositionBtn' and method 'onMyPositionClicked'");
    target.mMyPositionBtn = Utils.castView(view, R.id.my_position_btn, "field 'mMyPositionBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyPositionClicked();
      }
    });
    target.mDepartureMarkerView = Utils.findRequiredView(source, R.id.departure_marker_view, "field 'mDepartureMarkerView'");
    target.mVehicleSlidingTabs = Utils.findRequiredViewAsType(source, R.id.vehicle_sliding_tabs, "field 'mVehicleSlidingTabs'", TabLayout.class);
    target.mEstimatedArrivalBlock = Utils.findRequiredView(source, R.id.estimated_arrival_block, "field 'mEstimatedArrivalBlock'");
    target.mEstimatedArrival = Utils.findRequiredViewAsType(source, R.id.estimated_arrival, "field 'mEstimatedArrival'", TextView.class);
    // The two booking buttons have no field, only a click handler for booking now (type 1) or
    // booking in advance (type 2).
    view = Utils.findRequiredView(source, R.id.leave_now_btn, "method 'bookRideNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookRideNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_later_btn, "method 'bookRideInAdvance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookRideInAdvance();
      }
    });
  }
}

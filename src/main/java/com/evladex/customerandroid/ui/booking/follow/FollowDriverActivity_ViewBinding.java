/*
 * Binds the activity's fields to views in its layout and hooks two taps: the driver phone text
 * dials the driver and the position button asks the presenter to locate the user. The superclass
 * binding runs first, and every lookup goes through the given root view.
 */
package com.evladex.customerandroid.ui.booking.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class FollowDriverActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Uses the window's decor view as root, so any view in the activity's content can be found.
   */
  public FollowDriverActivity_ViewBinding(FollowDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowDriverActivity_ViewBinding(FollowDriverActivity target, View source) {
    super(target, source);

    // Required lookups throw IllegalStateException naming the field when an id is missing or has
    // the wrong type, so a layout change fails at bind time.
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.driver_phone, "field 'driverPhone' and method 'callDriver'");
    target.driverPhone = Utils.castView(view, R.id.driver_phone, "field 'driverPhone'", TextView.class);
    // The debounced listener drops rapid repeated taps, so a burst of taps triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callDriver();
      }
    });
    target.driverCar = Utils.findRequiredViewAsType(source, R.id.driver_car, "field 'driverCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_position_btn, "field 'myPositionBtn' and method 'geoLocateUser'");
    target.myPositionBtn = Utils.castView(view, R.id.my_position_btn, "field 'myPositionBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.geoLocateUser();
      }
    });
    target.driverStatusLabel = Utils.findRequiredViewAsType(source, R.id.driver_status_label, "field 'driverStatusLabel'", TextView.class);
    target.timeBeforePickUp = Utils.findRequiredViewAsType(source, R.id.time_before_pick_up, "field 'timeBeforePickUp'", TextView.class);
    target.driverProfileImg = Utils.findRequiredViewAsType(source, R.id.driver_profile_image, "field 'driverProfileImg'", ImageView.class);
  }
}

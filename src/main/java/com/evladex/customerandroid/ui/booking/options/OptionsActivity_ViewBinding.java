/*
 * Binds the options layout's views into the activity's fields and wires the passenger and comment
 * labels to call selectPassenger and enterDriverComments. Each lookup is required, so a layout
 * lacking any of the three ids throws during ButterKnife.bind in onCreate.
 */
package com.evladex.customerandroid.ui.booking.options;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class OptionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OptionsActivity_ViewBinding(OptionsActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OptionsActivity_ViewBinding(final OptionsActivity target, View source) {
    super(target, source);

    target.optionsContainer = Utils.findRequiredViewAsType(source, R.id.options_container, "field 'optionsContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.passenger_name, "field 'passengerName' and method 'selectPassenger'");
    target.passengerName = Utils.castView(view, R.id.passenger_name, "field 'passengerName'", TextView.class);
    // A debounced listener, so rapid repeated taps on the label collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPassenger();
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_comments, "field 'driverComments' and method 'enterDriverComments'");
    target.driverComments = Utils.castView(view, R.id.driver_comments, "field 'driverComments'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterDriverComments();
      }
    });
  }
}

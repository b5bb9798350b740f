/*
 * Links RatingActivity's view fields to the views in its layout and wires the send button. The
 * one-argument constructor searches the window's decor view. Both constructors let the base
 * binding bind its views first, then look up each view by id. They attach a debounced click
 * listener that calls sendRating() and resolve two colours from the source view's context.
 */
package com.evladex.customerandroid.ui.rating;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class RatingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RatingActivity_ViewBinding(RatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RatingActivity_ViewBinding(final RatingActivity target, View source) {
    super(target, source);

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, and it
    // names the field in the message.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.ratingComment = Utils.findRequiredViewAsType(source, R.id.rating_comment, "field 'ratingComment'", EditText.class);
    target.rideTitle = Utils.findRequiredViewAsType(source, R.id.your_ride_title, "field 'rideTitle'", TextView.class);
    target.stopsContainer = Utils.findRequiredViewAsType(source, R.id.booking_details_stops_container, "field 'stopsContainer'", ViewGroup.class);
    target.driverBlock = Utils.findRequiredView(source, R.id.driver_block, "field 'driverBlock'");
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    target.driverPhone = Utils.findRequiredViewAsType(source, R.id.driver_phone, "field 'driverPhone'", TextView.class);
    target.driverCar = Utils.findRequiredViewAsType(source, R.id.driver_car, "field 'driverCar'", TextView.class);
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.send_rating, "field 'sendRatingBtn' and method 'sendRating'");
    target.sendRatingBtn = Utils.castView(view, R.id.send_rating, "field 'sendRatingBtn'", Button.class);
    // The debouncing listener ignores rapid repeated taps, so a quick double tap calls
    // sendRating() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendRating();
      }
    });

    Context context = source.getContext();
    target.colorAccent = androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent);
    target.colorGray = androidx.core.content.ContextCompat.getColor(context, R.color.light_gray);
  }
}

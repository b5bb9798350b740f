/*
 * Connects ProfileActivity to its layout. It stores the four text views and the sponsoring view in
 * the activity, then attaches click handlers for sponsoring, logout, bookings, passengers,
 * favorites and payment. Every lookup is required, so a layout missing any of these ids fails when
 * ButterKnife.bind runs in onCreate.
 */
package com.evladex.customerandroid.ui.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source);

    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTV'", TextView.class);
    target.userEmailTV = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmailTV'", TextView.class);
    target.userPhoneNbTV = Utils.findRequiredViewAsType(source, R.id.user_phone_number, "field 'userPhoneNbTV'", TextView.class);
    target.userCreditTV = Utils.findRequiredViewAsType(source, R.id.user_credit, "field 'userCreditTV'", TextView.class);
    View view;
    // The sponsoring view is both a field and a button: it is found once, stored, then given a
    // listener, so setSponsoringVisible hides the same control that handles the click.
    view = Utils.findRequiredView(source, R.id.my_sponsoring, "field 'mySponsoring' and method 'mySponsoringClicked'");
    // castView fails if the view under this id is not a TextView.
    target.mySponsoring = Utils.castView(view, R.id.my_sponsoring, "field 'mySponsoring'", TextView.class);
    // Debouncing listeners drop clicks that follow an accepted one until the main thread
    // re-enables them, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mySponsoringClicked();
      }
    });
    // Logout only opens the confirmation dialog; the session is cleared only after the user
    // confirms.
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'logoutUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bookings, "method 'myBookingsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myBookingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_passengers, "method 'myPassengersClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myPassengersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_favorites, "method 'myFavoritesClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFavoritesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_payment, "method 'myPaymentClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myPaymentClicked();
      }
    });
  }
}

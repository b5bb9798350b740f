/*
 * Screen where the user edits a ride's booking options: extra checkboxes, the passenger and a
 * comment for the driver. The offered extras come in through the launching intent, while the ride
 * arrives as a sticky EventBus event whose handler hands both to the presenter and starts it. The
 * presenter then drives this screen through the OptionsView calls. Leaving by back or up asks the
 * presenter to read the checkboxes, save the ride and post it again.
 */
package com.evladex.customerandroid.ui.booking.options;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.dialog.InputTextDialogFragment;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.vehicles.Extra;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.connect.ConnectActivity;
import com.evladex.customerandroid.ui.passengers.PassengersActivity;
import com.evladex.taxistrasbourg.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OptionsActivity extends BaseActivity implements OptionsView, InputTextDialogFragment.InputListener {

    /**
     * Intent key for the parcelable list of offered extras; onCreate reads it and openConnect
     * passes the same list on.
     */
    public static final String EXTRA_RIDE_OPTIONS = "com.evladex.customerandroid.extras.EXTRA_RIDE_OPTIONS";

    AnalyticsTracker tracker;

    OptionsPresenter presenter;

    LinearLayout optionsContainer;

    TextView passengerName;

    TextView driverComments;

    /**
     * Every extra this ride can offer, in the order the checkbox rows are built; the presenter
     * reads rows by index against this same list.
     */
    private ArrayList<Extra> rideOptions;

    // Lifecycle begin

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_activity);
        ButterKnife.bind(this);

        // The launching intent must carry extras; getExtras() returns null when there are none,
        // and this line then throws.
        rideOptions = getIntent().getExtras().getParcelableArrayList(EXTRA_RIDE_OPTIONS);

        // Builds the options component and injects tracker and presenter, so it must run
        // before either field is used below.
        injectDependencies();

        // Runs once per creation, after injection has set the tracker.
        tracker.logBookingOptions();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The up arrow enabled here is routed through onOptionsItemSelected to onBackPressed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.toolbar_title_your_ride);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Subscribe(priority = 1, sticky = true)
    public void onMessageEvent(Ride ride) {
        // Taking the sticky ride off the bus means the same ride is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(ride);
        // Both setters must run before start, which reads the ride and the offered extras to
        // choose the ticked boxes.
        presenter.setRideOptions(rideOptions);
        presenter.setRide(ride);
        presenter.start();
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(DefaultPassenger passenger) {
        EventBus.getDefault().removeStickyEvent(passenger);
        // onPassengerSelected writes into the ride, so a Ride event must already have been
        // handled.
        presenter.onPassengerSelected(passenger);
    }

    @Override
    public void onBackPressed() {
        // Unregistering first keeps the ride that confirmBooking posts as a sticky event from
        // reaching this activity's own Ride handler and restarting the presenter.
        unregisterFromBus();
        presenter.confirmBooking();
        super.onBackPressed();
    }

    // Lifecycle end

    private boolean containsOption(List<Extra> extraList, Extra extra) {
        for (Extra e : extraList) {
            if (e.getId() == extra.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void unregisterFromBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ViewGroup getOptionsContainer() {
        return optionsContainer;
    }

    @Override
    public void onInput(String input) {
        // Updates the label and the ride's comment together, so both hold the text entered in the
        // dialog.
        driverComments.setText(input);
        presenter.setDriverComments(input);
    }

    public void enterDriverComments() {
        tracker.logComment();
        // The dialog is pre-filled with the current label text, so editing starts from the
        // existing comment.
        InputTextDialogFragment.newInstance(getString(R.string.driver_comment_dialog_title), driverComments.getText().toString())
                .show(getFragmentManager(), "");
    }

    @Override
    public void showRideOptions(List<Extra> activeRideOptions) {
        // Clearing first keeps a repeated start from stacking duplicate rows.
        optionsContainer.removeAllViews();

        // Rows follow the offered list, not the argument, which only decides each checkbox;
        // offered [A, B] with active [B] gives A unchecked, then B checked.
        for (Extra rideOption : rideOptions) {
            ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_ride_option, optionsContainer, false);
            TextView optionLabel = (TextView) container.findViewById(R.id.option_label);
            CheckBox optionCheckbox = (CheckBox) container.findViewById(R.id.option_checkbox);

            boolean contains = containsOption(activeRideOptions, rideOption);
            optionCheckbox.setChecked(contains);

            // Currency format for the default locale, with its symbol replaced by the option's own
            // currency symbol before the price is formatted.
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            DecimalFormatSymbols currencySymbol = new DecimalFormatSymbols();
            currencySymbol.setCurrencySymbol(rideOption.getCurrency().getSymbol());
            formatter.setDecimalFormatSymbols(currencySymbol);

            optionLabel.setText(getString(R.string.options_booking_dynamic, rideOption.getName(), formatter.format(rideOption.getPriceEuros())));
            optionsContainer.addView(container);
        }
    }

    /**
     * Each call builds a new component from the application's app component and account store, and
     * so a new presenter bound to this activity.
     */
    protected void injectDependencies() {
        OptionsComponent optionsComponent = OptionsComponentImpl.builder()
                .appComponent(EvlaDexApplication.getAppComponent())
                .optionsModule(new OptionsModule(this))
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .build();

        optionsComponent.inject(this);
    }

    @Override
    public void showPassengerName(String passenger) {
        // A null or empty name shows the placeholder string, which is what the presenter sends
        // when the passenger has neither a given nor a family name.
        if (TextUtils.isEmpty(passenger)) {
            passengerName.setText(R.string.options_booking_passenger_name);
        } else {
            passengerName.setText(passenger);
        }
    }

    @Override
    public void showDriverComments(String comments) {
        driverComments.setText(comments);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up goes through onBackPressed, so it also saves the ticked options and reposts the
            // ride.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void selectPassenger() {
        presenter.selectPassenger();
    }

    @Override
    public void openConnect(String deepLink, int bookingId) {
        Intent intent = new Intent(this, ConnectActivity.class);
        intent.putExtra("com.evladex.customerandroid.DEEP_LINK", deepLink);
        // Forwards the offered extras under the same key this screen reads, along with the deep
        // link and the ride's id.
        intent.putParcelableArrayListExtra(EXTRA_RIDE_OPTIONS, rideOptions);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", bookingId);
        startActivity(intent);
    }

    @Override
    public void openPassengers(int activePassengerId) {
        Intent intent = new Intent(this, PassengersActivity.class);
        // An id of 0 means the ride has no passenger yet, as selectPassenger sends in that case.
        intent.putExtra("CURRENT_PASSENGER_ID", activePassengerId);
        intent.putExtra("SELECTION", true);
        intent.putExtra("SHOW_BACK", true);
        startActivity(intent);
    }
}

/*
 * Shows one booking. onCreate reads the booking id and flags from the intent extras, waits for the
 * first pre-draw of the static map, then asks the presenter to load the ride. The presenter calls
 * back through the BookingDetailsView methods to fill the title, map, stops, ride details and
 * driver block, to set the cancel state and to hide the edit menu item. User actions go the other
 * way: the cancel and dial buttons call the presenter, and the edit and return-booking actions
 * start BookingActivity with the booking id. View fields must be bound, and presenter and tracker
 * injected, before any of this runs.
 */
package com.evladex.customerandroid.ui.booking.details;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.analytics2.BatchHelper;
import com.evladex.customerandroid.analytics2.EventNames;
import com.evladex.customerandroid.helper.ZendeskHelper;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.ui.booking.BookingActivity;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.taxistrasbourg.R;

import java.util.Arrays;

/**
 * Screen for one booking, and the view the presenter drives. BookingDetailsActivity_ViewBinding
 * fills the view fields; presenter and tracker come from the component built in
 * injectDependencies.
 */
public class BookingDetailsActivity extends BaseActivity implements BookingDetailsView {

    TextView mRideTitle;

    ImageView mStaticMap;

    ViewGroup mStopsContainer;

    TextView mRideDuration;

    TextView mRideVehicle;

    TextView mRidePassenger;

    TextView mRidePrice;

    View mContactCustomerServiceBtn;

    View mBookingCancelledBanner;

    View cancelBookingBtn;

    TextView driverName;

    TextView driverPhone;

    TextView driverCar;

    ImageView driverProfileImg;

    View driverContainer;

    BookingDetailsPresenter presenter;
    AnalyticsTracker tracker;

    /**
     * Read by onCreateOptionsMenu to show or hide the edit item. It starts true and is only set to
     * false, by disableEditing and showBookingCancelled.
     */
    private boolean editEnabled = true;
    /**
     * Set from the CONFIRMATION_POPUP extra, and false when that extra is absent.
     */
    private boolean confirmationPopupEnabled;
    /**
     * Taken from the BOOKING_ID extra, and 0 when the key is missing. It is used for tracking,
     * editing, the return booking and the support message.
     */
    private int bookingId;
    /**
     * From the BACK_TO_BOOKING_LIST extra. It decides what the home button does.
     */
    private boolean backToBookingList;

    @Override
    public ViewGroup getStopsContainer() {
        return mStopsContainer;
    }

    @Override
    public void disableEditing() {
        this.editEnabled = false;
        // invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which reads the
        // flag. Without it, the edit item would stay visible until the menu is rebuilt for some
        // other reason.
        invalidateOptionsMenu();
    }

    @Override
    public void showBookingCancelled() {
        // Has the same effect on the edit item as disableEditing, and the banner takes the place
        // of the cancel button.
        this.editEnabled = false;
        mBookingCancelledBanner.setVisibility(View.VISIBLE);
        cancelBookingBtn.setVisibility(View.GONE);
        // Sends a cancelledRide event each time this runs. The presenter calls it on every onRide
        // whose ride is cancelled, so each delivery of a cancelled ride reports it again.
        BatchHelper.getInstance().trackEvent(EventNames.cancelledRide);
        invalidateOptionsMenu();
    }

    /**
     * Bound to the book_return button. It passes the same extras as editBooking, plus
     * RETURN_BOOKING.
     */
    void bookReturn() {
        Intent intent = new Intent(this, BookingActivity.class);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", bookingId);
        intent.putExtra("RETURN_BOOKING", true);
        intent.putExtra("SHOW_BACK", true);
        startActivity(intent);
    }

    /**
     * Bound to the cancel_booking button and asks for confirmation first. isLive stays false until
     * the presenter has received a ride, so a tap before that shows the advance-booking wording.
     */
    void cancelBooking() {
        int labelResource;
        if (presenter.isLive()) {
            labelResource = R.string.live_booking_cancel_popup_message;
        } else {
            labelResource = R.string.advance_booking_cancel_popup_message;
        }

        AlertDialog.Builder alertDialogBuilder = DialogUtils.createAlertDialogBuilder(this);
        alertDialogBuilder.setTitle(R.string.booking_cancel_popup);
        alertDialogBuilder.setMessage(labelResource);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the positive button cancels the booking; the negative button just closes
                // the dialog.
                presenter.requestCancel();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alert = alertDialogBuilder.create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    /**
     * Bound to the driver_phone text. ACTION_DIAL opens the dialer with the number filled in and
     * does not place the call. The number comes from the ride unformatted, not in the national
     * form shown on screen.
     */
    public void callDriver() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(presenter.getDialUri());
        startActivity(intent);
    }

    @Override
    public void showConfirmationDialog() {
        // The flag comes from the launching intent, so the popup appears on each loadBooking call
        // only for screens opened with CONFIRMATION_POPUP set to true.
        if (!confirmationPopupEnabled) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = DialogUtils.createAlertDialogBuilder(this);
        alertDialogBuilder.setMessage(R.string.booking_confirmation_popup);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alert = alertDialogBuilder.create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    @Override
    public ImageView getStaticMap() {
        return mStaticMap;
    }

    @Override
    public void loadDriverImage(String imageUrl) {
        // Glide.with(this) ties the request to this activity's lifecycle. centerCrop and then
        // circleCrop produce a round, filled portrait.
        com.bumptech.glide.Glide.with(this).load(imageUrl).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().circleCrop()).into(driverProfileImg);
    }

    @Override
    public void setRideTitle(String rideTitle) {
        mRideTitle.setText(rideTitle);
    }

    /**
     * Builds the component and injects presenter and tracker. It
     * must run before either field is used.
     */
    protected void injectDependencies() {
        BookingDetailsComponent component = DaggerBookingDetailsComponent.builder()
                .appComponent(EvlaDexApplication.getAppComponent())
                .presenterModule(new PresenterModule(this))
                .userModule(EvlaDexApplication.getInstance().getAccountStore())
                .build();
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the view ids. Binding and
        // injection must both finish before the pre-draw listener can reach the presenter or the
        // map.
        setContentView(R.layout.booking_details_activity);
        ButterKnife.bind(this);
        injectDependencies();

        // Without extras there is no booking to show, so the screen backs out. The tracker call
        // below still runs, with bookingId still 0.
        if (getIntent().getExtras() != null) {
            bookingId = getIntent().getExtras().getInt("BOOKING_ID");
            confirmationPopupEnabled = getIntent().getExtras().getBoolean("CONFIRMATION_POPUP", false);
            backToBookingList = getIntent().getExtras().getBoolean("BACK_TO_BOOKING_LIST", false);
            // The map size is only known once the view is laid out
            mStaticMap.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    presenter.loadBooking(bookingId);
                    // Removing the listener limits loadBooking to one call. Returning true lets
                    // this first frame draw.
                    mStaticMap.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        } else {
            onBackPressed();
        }
        tracker.logBookingDetails(bookingId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_booking_details, menu);
        menu.findItem(R.id.action_edit)
                .setVisible(editEnabled);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                editBooking();
                return true;
            case android.R.id.home:
                // When the screen was opened from the booking list, home acts like back; otherwise
                // it calls openDashboard.
                if (backToBookingList) {
                    onBackPressed();
                } else {
                    openDashboard();
                }
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reached only from the edit menu item, which is hidden once editing is disabled.
     */
    private void editBooking() {
        Intent intent = new Intent(this, BookingActivity.class);
        intent.putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", bookingId);
        intent.putExtra("SHOW_BACK", true);

        startActivity(intent);
    }

    @Override
    public void setRideDetails(Spanned durationText, Spanned vehicleTypeText, Spanned passengerText, Spanned priceText) {
        mRideDuration.setText(durationText);
        mRideVehicle.setText(vehicleTypeText);
        mRidePassenger.setText(passengerText);
        mRidePrice.setText(priceText);

        // The button is shown only when the Zendesk helper reports that it is enabled. The
        // listener is replaced on every call, so it always carries the current bookingId.
        mContactCustomerServiceBtn.setVisibility(ZendeskHelper.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        mContactCustomerServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends one line of context, for example "<specific_ride text> : 42" for booking
                // 42.
                ZendeskHelper.getInstance().showFeedbackWithInfo(BookingDetailsActivity.this, Arrays.asList(getResources().getString(R.string.specific_ride) + " : " + bookingId));
            }
        });
    }

    @Override
    public void setCancelVisible(boolean cancellable) {
        cancelBookingBtn.setVisibility(cancellable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDriverInfo(String name, String phone, String car) {
        // This is the only place in the activity that shows the driver container, and the
        // presenter calls it only when the ride has a driver.
        driverContainer.setVisibility(View.VISIBLE);
        driverName.setText(name);
        driverPhone.setText(phone);
        driverCar.setText(getString(R.string.rate_ride_driver_vehicle, car));
    }
}

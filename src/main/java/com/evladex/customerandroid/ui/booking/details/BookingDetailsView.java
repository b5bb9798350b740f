/*
 * Callbacks the presenter uses to reach the stops container and map view and to write booking data
 * into the screen. BookingDetailsActivity implements them.
 */
package com.evladex.customerandroid.ui.booking.details;

import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evladex.customerandroid.ui.base.NavigationCallbacks;

public interface BookingDetailsView extends NavigationCallbacks {

    ViewGroup getStopsContainer();

    /**
     * Hides the edit action; no method in this interface turns it back on.
     */
    void disableEditing();

    void showBookingCancelled();

    void showConfirmationDialog();

    ImageView getStaticMap();

    void setRideDetails(Spanned durationText, Spanned vehicleTypeText, Spanned passengerText, Spanned priceText);

    void setCancelVisible(boolean cancellable);

    void setDriverInfo(String name, String phone, String car);

    void loadDriverImage(String imageUrl);

    void setRideTitle(String rideTitle);
}

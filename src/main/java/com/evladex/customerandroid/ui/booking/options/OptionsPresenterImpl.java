/*
 * Keeps the ride being booked and the offered extras, decides which extras start ticked and which
 * passenger to show, and on confirmation reads the ticked rows back into the ride, saves it and
 * posts it as a sticky EventBus event. It works through OptionsView, except that confirmBooking
 * reads the container's child rows directly.
 */
package com.evladex.customerandroid.ui.booking.options;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.vehicles.Extra;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class OptionsPresenterImpl implements OptionsPresenter {

    private OptionsView view;
    private CachingRideRepository dataRepository;
    private List<Extra> rideOptions;
    private Customer customer;
    private Ride ride;

    OptionsPresenterImpl(OptionsView view,
                         CachingRideRepository dataRepository,
                         Customer user,
                         CompanyConfig companyConfig) {
        // Starts empty, so start sees no offered extras until setRideOptions replaces the list.
        this.rideOptions = new ArrayList<>();

        this.view = view;
        this.dataRepository = dataRepository;
        this.customer = user;
    }

    @Override
    public void setRideOptions(List<Extra> rideOptions) {
        this.rideOptions = rideOptions;
    }

    @Override
    public void setDriverComments(String driverComments) {
        ride.setComment(driverComments);
    }

    @Override
    public void confirmBooking() {
        ViewGroup rideOptionsContainer = view.getOptionsContainer();
        List<Extra> activeRideOptions  = new ArrayList<>();

        // Row i matches rideOptions.get(i) because showRideOptions adds one row per offered extra
        // in order from the same list; rows [A ticked, B unticked] leave the ride with only A.
        for (int i = 0; i < rideOptionsContainer.getChildCount(); i++) {
            View childAt = rideOptionsContainer.getChildAt(i);
            CheckBox checkBox = (CheckBox) childAt.findViewById(R.id.option_checkbox);
            if (checkBox.isChecked()) {
                Extra rideOption = rideOptions.get(i);
                activeRideOptions.add(rideOption);
            }
        }

        // An empty list, when nothing is ticked, is stored rather than null, so a later start
        // shows none ticked instead of the defaults.
        ride.setOptionsList(activeRideOptions);

        dataRepository.saveRide(ride);

        // Posting sticky lets a subscriber that registers later still receive the updated ride.
        EventBus.getDefault().postSticky(ride);
    }

    @Override
    public void start() {
        List<Extra> activeRideOptions = new ArrayList<>();
        List<Extra> optionsList = ride.getOptionsList();

        // A null options list gets each offered extra marked checked by default; otherwise the
        // ride's own list is shown as it is.
        if (ride.getOptionsList() == null) {
            for (Extra ext : rideOptions) {
                if (ext.isCheckedByDefault()) {
                    activeRideOptions.add(ext);
                }
            }
        } else {
            activeRideOptions = optionsList;
        }
        view.showRideOptions(activeRideOptions);
        view.showDriverComments(ride.getComment());

        // The ride's own passenger comes first, then the customer's default passenger; with
        // neither, the name label is left as it is.
        if (ride.getPassenger() != null) {
            onPassengerSelected(ride.getPassenger());
        } else if (customer != null) {
            onPassengerSelected(customer.getDefaultPassengerInfo());
        }
    }

    @Override
    public void selectPassenger() {
        // Without a customer, the ride is handed off and the user is sent to
        // ConnectActivity with this ride's id.
        if (customer == null) {
            dataRepository.saveRide(ride);

            view.unregisterFromBus();

            EventBus.getDefault().postSticky(ride);
            view.openConnect("DEEP_LINK_PASSENGERS", ride.getId());
        } else {
            // Stays 0 when the ride has no passenger yet.
            int id = 0;

            if (ride.getPassenger() != null) {
                id = ride.getPassenger().getIdValue();
            }
            view.openPassengers(id);
        }
    }

    @Override
    public void setRide(Ride ride) {
        this.ride = ride;
    }

    @Override
    public void onPassengerSelected(DefaultPassenger passenger) {
        ride.setPassenger(passenger);

        // When both names are empty the view gets null and shows its placeholder; otherwise the
        // two are joined with a space.
        if (TextUtils.isEmpty(passenger.getGivenName()) && TextUtils.isEmpty(passenger.getFamilyName())) {
            view.showPassengerName(null);
        } else {
            String name = passenger.getGivenName() + " " + passenger.getFamilyName();
            view.showPassengerName(name);
        }
    }
}

/*
 * Connects the flight lookup layout to FlightActivity with ButterKnife. It fills the views the
 * activity reads and writes, and routes taps on the date label and four other views to
 * chooseDepartureDate, noFlightNb, confirmFlightNb, backToFlightNbInput and
 * confirmFlightSelection. Every lookup is required, so a layout missing any of these ids throws
 * while the activity binds in onCreate. The one-argument constructor binds against the activity's
 * decor view.
 */
package com.evladex.customerandroid.ui.flight;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class FlightActivity_ViewBinding extends BaseActivity_ViewBinding {
    public FlightActivity_ViewBinding(FlightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FlightActivity_ViewBinding(final FlightActivity target, View source) {
        super(target, source);

        View view;
        // The two blocks stay plain Views, because the activity only toggles their visibility.
        target.searchBlock = Utils.findRequiredView(source, R.id.flight_stats_search_block, "field 'searchBlock'");
        target.detailsBlock = Utils.findRequiredView(source, R.id.flight_stats_details_block, "field 'detailsBlock'");
        // The date label is both a field and a click target; tapping it opens the date picker.
        view = Utils.findRequiredView(source, R.id.departure_date_tv, "field 'departureDateTV' and method 'chooseDepartureDate'");
        target.departureDateTV = Utils.castView(view, R.id.departure_date_tv, "field 'departureDateTV'", TextView.class);
        // Debouncing drops taps that arrive in rapid succession, so one tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chooseDepartureDate();
            }
        });
        // findRequiredViewAsType also casts the view, and throws if it is not the stated type.
        target.flightNbET = Utils.findRequiredViewAsType(source, R.id.flight_nb_et, "field 'flightNbET'", EditText.class);
        target.flightDetailsNb = Utils.findRequiredViewAsType(source, R.id.flight_details_nb, "field 'flightDetailsNb'", TextView.class);
        target.flightDetailsOrigin = Utils.findRequiredViewAsType(source, R.id.flight_details_origin, "field 'flightDetailsOrigin'", TextView.class);
        target.flightDetailsArrival = Utils.findRequiredViewAsType(source, R.id.flight_details_arrival, "field 'flightDetailsArrival'", TextView.class);
        target.pickUpDelaySpinner = Utils.findRequiredViewAsType(source, R.id.pick_up_delay_spinner, "field 'pickUpDelaySpinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.no_flight_nb_btn, "method 'noFlightNb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.noFlightNb();
            }
        });
        // This button starts the search, or opens the date picker when no date is set yet.
        view = Utils.findRequiredView(source, R.id.confirm_flight_nb_btn, "method 'confirmFlightNb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.confirmFlightNb();
            }
        });
        view = Utils.findRequiredView(source, R.id.flight_details_back, "method 'backToFlightNbInput'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backToFlightNbInput();
            }
        });
        // Returns the selection to the caller and finishes the activity.
        view = Utils.findRequiredView(source, R.id.confirm_flight_nb_details_btn, "method 'confirmFlightSelection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.confirmFlightSelection();
            }
        });
    }

}

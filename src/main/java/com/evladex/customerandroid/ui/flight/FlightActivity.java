/*
 * Screen where the rider looks up a flight and picks a pickup delay, then returns the result to
 * the calling activity. The search block takes a flight number and a date from the date picker.
 * Confirming asks the presenter to search, and the presenter calls showResults, which fills the
 * details block and swaps it in. The delay spinner then rewrites selectedDate to the arrival time
 * plus the chosen minutes. confirmFlightSelection returns that value along with flight data held
 * by the presenter, while noFlightNb returns empty values instead.
 */
package com.evladex.customerandroid.ui.flight;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.model.ride.flight.FlightInfo;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.customerandroid.util.DateFormatUtils;
import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FlightActivity extends BaseActivity implements FlightView, DatePickerDialog.OnDateSetListener {

    View searchBlock;
    View detailsBlock;
    TextView departureDateTV;
    EditText flightNbET;

    TextView flightDetailsNb;
    TextView flightDetailsOrigin;
    TextView flightDetailsArrival;
    Spinner pickUpDelaySpinner;

    FlightPresenter presenter;

    AnalyticsTracker tracker;

    /**
     * Null until the picker is first opened, and confirmFlightNb uses that null to decide whether
     * to ask for a date. After a delay is picked, it holds the computed pickup time rather than
     * the picked day.
     */
    private Calendar selectedDate;
    /**
     * Minutes for each spinner position: position i maps to delayOptions.get(i).
     */
    private List<Integer> delayOptions = new ArrayList<>();

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        // If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void setupDelayOptions(final String departureDate) {
        List<String> delayOptionStrings = new ArrayList<>();
        // Cleared first because showResults can run again after going back and searching another
        // flight; without this the list would fill with duplicates.
        delayOptions.clear();
        // Yields 11 values: 10, 15, 20 and so on up to 60 minutes.
        for (int i = 10; i <= 60; i += 5) {
            delayOptions.add(i);
        }

        for (int delayOption : delayOptions) {
            delayOptionStrings.add(getString(R.string.flight_stats_delay, delayOption));
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_centered, delayOptionStrings);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_centered);
        pickUpDelaySpinner.setAdapter(dataAdapter);
        // showResults passes the flight's arrival time as departureDate, so each choice computes
        // arrival plus delay.
        pickUpDelaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Calendar newCal = Calendar.getInstance();
                newCal.setTime(DateFormatUtils.parseDateWithMillis(departureDate));
                // Example: an arrival at 14:30 with position 3 (25 minutes) gives 14:55, which is
                // stored in selectedDate and shown.
                newCal.add(Calendar.MINUTE, delayOptions.get(position));
                selectedDate.setTime(newCal.getTime());
                String selected = getString(R.string.flight_stats_delay_with_time,
                        delayOptions.get(position), DateFormatUtils.formatTime(newCal.getTimeInMillis()));
                // Overwrites the collapsed spinner's text1 label with the longer string that adds
                // the clock time; the dropdown rows keep the short label.
                TextView selectedText = ((TextView) pickUpDelaySpinner.findViewById(android.R.id.text1));
                selectedText.setText(selected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Calendar newCal = Calendar.getInstance();
                newCal.setTime(DateFormatUtils.parseDateWithMillis(departureDate));
                // Falls back to 20 minutes, the same value as the default selection below.
                newCal.add(Calendar.MINUTE, 20);
                selectedDate.setTime(newCal.getTime());
                String selected = getString(R.string.flight_stats_delay_with_time,
                        20, DateFormatUtils.formatTime(newCal.getTimeInMillis()));
                TextView selectedText = ((TextView) pickUpDelaySpinner.findViewById(android.R.id.text1));
                selectedText.setText(selected);
            }
        });
        // Position 2 is 20 minutes, so once the spinner reports this selection, selectedDate
        // becomes the arrival time plus 20 minutes without any user action.
        pickUpDelaySpinner.setSelection(2);
    }

    public void noFlightNb() {
        Intent result = new Intent();
        // Every extra is set to an empty string and RESULT_OK is still returned, so the caller
        // gets the same keys as a confirmed choice, except the flight id.
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB", "");
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE", "");
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_TERMINAL", "");
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_AIRPORT_CODE", "");
        setResult(RESULT_OK, result);
        finish();
    }

    public void confirmFlightNb() {
        hideKeyboard();
        // Without a date, the tap opens the picker instead of searching, and the user has to
        // confirm again afterwards.
        if (selectedDate == null) {
            chooseDepartureDate();
        } else {
            // The presenter reports back through showResults.
            presenter.searchFlights(selectedDate.getTime(), flightNbET.getText().toString());
        }
    }

    public void backToFlightNbInput() {
        // Returns to the search form; the entered number and date stay as they were.
        detailsBlock.setVisibility(View.GONE);
        searchBlock.setVisibility(View.VISIBLE);
    }

    public void confirmFlightSelection() {
        Intent result = new Intent();
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB", flightDetailsNb.getText().toString());
        // The flight id, terminal and airport code come from the presenter's last search, not from
        // the views.
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_ID", presenter.getFlightId());
        // selectedDate is already the arrival time plus the chosen delay, set by the spinner
        // listener.
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE", DateFormatUtils.formatIsoDateTime(selectedDate.getTimeInMillis()));
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_TERMINAL", presenter.getArrivalTerminal());
        result.putExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_AIRPORT_CODE", presenter.getArrivalAirportCode());
        setResult(RESULT_OK, result);
        finish();
    }

    public void chooseDepartureDate() {
        // Reset to now each time the picker opens. If the dialog is dismissed, selectedDate stays
        // at that moment and the next confirm searches with it.
        selectedDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        // Past days cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(selectedDate.getTimeInMillis());
        datePickerDialog.show();
    }

    // Builds the injector and injects this activity's dependencies.
    protected void injectDependencies() {
        FlightComponentImpl.builder()
                .setAppComponent(EvlaDexApplication.getAppComponent())
                .setModule(new FlightPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.flight_stats_activity);
        ButterKnife.bind(this);

        // Injection must come before the tracker call, which would otherwise hit a null field.
        injectDependencies();
        tracker.logFlightStats();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The time of day set in chooseDepartureDate is kept and only the day changes. DatePicker
        // and Calendar both count months from 0, so month passes through unchanged.
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, month);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        departureDateTV.setText(DateFormatUtils.formatDayLabel(selectedDate.getTimeInMillis()));
        // Switches from the placeholder color to normal text once a date exists.
        departureDateTV.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    /**
     * Example: "Paris", "CDG" and "14:30" build "Paris\nCDG\n14:30" with pos 10, so only "14:30"
     * is bold.
     */
    private SpannableStringBuilder buildDetailText(String line1, String line2, String line3) {
        SpannableStringBuilder details = new SpannableStringBuilder(line1 + "\n" + line2 + "\n");
        int pos = details.length();
        details.append(line3);
        // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either edge.
        details.setSpan(new StyleSpan(Typeface.BOLD), pos, details.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return details;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showResults(FlightInfo flightInfo) {
        // The code and number are joined with a space, and confirmFlightSelection returns this
        // text as the flight number.
        flightDetailsNb.setText(flightInfo.getFlightCode() + " " + flightInfo.getFlightNumber());
        flightDetailsOrigin.setText(buildDetailText(flightInfo.getDepartCity(), flightInfo.getDepartAirport(),
                flightInfo.getFormattedDepartTime()));
        flightDetailsArrival.setText(buildDetailText(flightInfo.getArrivalCity(), flightInfo.getArrivalAirport(),
                flightInfo.getFormattedArrivalTime()));
        // Rebuilds the spinner for this flight and resets the delay to its default.
        setupDelayOptions(flightInfo.getArrivalTime());
        detailsBlock.setVisibility(View.VISIBLE);
        searchBlock.setVisibility(View.GONE);
    }
}

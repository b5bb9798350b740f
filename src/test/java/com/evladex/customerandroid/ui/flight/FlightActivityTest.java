/*
 * Exercises the flight lookup screen against a local backend: entering a flight number, picking
 * its date, reading the returned details and delay choices, and handing the chosen flight back as
 * the activity result. Setup builds a fresh server and screen for every test. lookUpAF1234 is
 * public and static so other tests can reach the same looked-up state.
 */
package com.evladex.customerandroid.ui.flight;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.taxistrasbourg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlightActivityTest {

    private BackendServer server;
    private FlightActivity flight;

    @Before
    public void open() throws Exception {
        server = Backend.start();
        Backend.startApp();
        flight = Robolectric.buildActivity(FlightActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Looks up the stand-in's flight AF1234 of 1 June 2030, landing at SXB. */
    public static void lookUpAF1234(FlightActivity flight) {
        ((EditText) flight.findViewById(R.id.flight_nb_et)).setText("AF1234");
        // The first confirm opens the date picker; once a date is accepted, the second confirm
        // sends the lookup.
        flight.findViewById(R.id.confirm_flight_nb_btn).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 5 selects the sixth month.
        date.updateDate(2030, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        flight.findViewById(R.id.confirm_flight_nb_btn).performClick();
        // The details block becoming visible marks the reply as shown.
        await(() -> flight.findViewById(R.id.flight_stats_details_block).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFlightIsLookedUpOnItsDateAndComesBackWithThePickUpDelay() {
        lookUpAF1234(flight);
        assertEquals("AF 1234", ((TextView) flight.findViewById(R.id.flight_details_nb)).getText().toString());
        assertTrue(((TextView) flight.findViewById(R.id.flight_details_origin)).getText().toString().contains("Paris"));
        Spinner delay = flight.findViewById(R.id.pick_up_delay_spinner);
        // The delay spinner offers 11 entries; the reply preselects the third, and the last is the
        // delay text formatted with 60.
        assertEquals(11, delay.getCount());
        assertEquals(2, delay.getSelectedItemPosition());
        assertEquals(flight.getString(R.string.flight_stats_delay, 60), delay.getItemAtPosition(10));

        // Advances the main looper's clock slightly so delayed work queued after the lookup runs
        // before the confirm click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        flight.findViewById(R.id.confirm_flight_nb_details_btn).performClick();
        Intent chosen = shadowOf(flight).getResultIntent();
        assertEquals(5001, chosen.getIntExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_ID", 0));
        assertEquals("SXB", chosen.getStringExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_AIRPORT_CODE"));
        // Only the prefix of the departure string is checked, so whatever the screen appends after
        // the minutes does not matter.
        assertTrue(chosen.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE"),
                chosen.getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE").startsWith("2030-06-01T09:30"));
    }

    @Test
    public void noFlightNumberReturnsEmptyValues() {
        // Without a flight number the screen still finishes with RESULT_OK, returning an empty
        // flight number.
        flight.findViewById(R.id.no_flight_nb_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(flight).getResultCode());
        assertEquals("", shadowOf(flight).getResultIntent().getStringExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB"));
    }
}

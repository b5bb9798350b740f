/*
 * Tests the place search screen against the local backend. Text is typed and the main looper
 * advanced, then rows are read from the predictions list laid out tall enough to bind every row.
 * Choosing a row finishes the screen with the chosen Place as its result. Airport and station
 * choices are followed through their dialogs and the flight screen's result. The row and type
 * helpers are public and static, so other tests can call them.
 */
package com.evladex.customerandroid.ui.autocomplete;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.flight.FlightActivity;
import com.evladex.taxistrasbourg.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaceAutoCompleteActivityTest {

    private BackendServer server;

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static RecyclerView list(Activity search) {
        return Backend.laidOut(search.findViewById(R.id.autocomplete_predictions));
    }

    /**
     * Returns the first laid-out row whose poi_address text contains the given text, or null;
     * callers wait on it until a reply has filled the list.
     */
    public static View row(Activity search, String text) {
        RecyclerView list = list(search);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView address = list.getChildAt(i).findViewById(R.id.poi_address);
            if (address.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Sets the text, then advances the looper clock by 600 ms, so a delayed search on the new text
     * has run when this returns.
     */
    public static void type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.search_address_et)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void threeCharactersListTheStationAndPredictionsAndAChoiceComesBackWithItsDetails() throws Exception {
        server = Backend.start();
        Backend.startApp();
        PlaceAutoCompleteActivity search = Robolectric.buildActivity(PlaceAutoCompleteActivity.class).setup().get();

        // Two characters must not send any prediction request.
        type(search, "Do");
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("GET /predictions")));

        type(search, "Hôtel & Spa");
        // The input parameter is percent-encoded as UTF-8: ô becomes %C3%B4, a space %20 and &
        // %26, so the & cannot split the query. The trailing & shows that another parameter
        // follows.
        await(() -> server.requests.stream().anyMatch(r -> r.contains("input=H%C3%B4tel%20%26%20Spa&")));

        type(search, "Gare");
        // "Gare" must list both a prediction and the station.
        await(() -> row(search, "Place de la Gare, 67000") != null);
        assertTrue(row(search, "Gare de Strasbourg") != null);

        type(search, "Dôme");
        await(() -> row(search, "10 Rue du Dôme") != null);
        // Clicking a prediction requests /location with the row's id before the screen finishes;
        // the returned Place carries that reply's latitude.
        row(search, "10 Rue du Dôme").performClick();
        await(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Place chosen = shadowOf(search).getResultIntent().getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION");
        assertEquals(48.5825, chosen.getLatLng().latitude, 1e-6);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /location?id=a2")));
    }

    /** The search, given its extras, lists the airport; it is chosen. */
    private static PlaceAutoCompleteActivity chooseTheAirport(Intent extras) {
        // The same airport search with different extras, so each caller decides what follows the
        // click: a dialog, the flight screen or nothing.
        PlaceAutoCompleteActivity search = Robolectric.buildActivity(PlaceAutoCompleteActivity.class, extras).setup().get();
        type(search, "Entzheim");
        await(() -> row(search, "Entzheim") != null);
        row(search, "Entzheim").performClick();
        // Idles so the click's work, whether a dialog, a started activity or finishing, has run
        // before the caller looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    private static String chosen(PlaceAutoCompleteActivity search) {
        assertTrue(search.isFinishing());
        // Fails unless the screen is finishing, then returns the description of the Place in its
        // result intent.
        return shadowOf(search).getResultIntent().<Place>getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION").getDescription();
    }

    @Test
    public void theAirportIsTakenAsItIsOnCancelAsADestinationAndWithoutAFlightNumber() throws Exception {
        server = Backend.start();
        Backend.startApp();
        // a departure from the dashboard: "Cancel" at "Leaving from here?"
        PlaceAutoCompleteActivity search = chooseTheAirport(new Intent().putExtra("com.evladex.customerandroid.extras.EXTRA_FLIGHT_STATS", true));
        // Item 0 of the dialog is Cancel; the airport is still returned as the chosen place.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertTrue(chosen(search).contains("Entzheim"));

        // a destination
        assertTrue(chosen(chooseTheAirport(new Intent())).contains("Entzheim"));

        // "No flight number" on the flight screen
        search = chooseTheAirport(new Intent().putExtra("com.evladex.customerandroid.extras.EXTRA_FLIGHT_STATS", true)
                .putExtra("EXTRA_IN_ADVANCE_BOOKING", true));
        // Answers the flight screen started for a result with an empty flight number, and the
        // airport is returned.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB", ""));
        assertTrue(chosen(search).contains("Entzheim"));
    }

    @Test
    public void anAirportAsksForTheFlightAndWarnsOfAnotherAirportAndAStationAsksForTheTrain() throws Exception {
        server = Backend.start();
        Backend.startApp();
        // With flight stats and in-advance booking both set, choosing an airport opens
        // FlightActivity for a result.
        PlaceAutoCompleteActivity search = Robolectric.buildActivity(PlaceAutoCompleteActivity.class, new Intent()
                .putExtra("com.evladex.customerandroid.extras.EXTRA_FLIGHT_STATS", true)
                .putExtra("EXTRA_IN_ADVANCE_BOOKING", true)).setup().get();

        type(search, "Aéroport");
        await(() -> row(search, "Aéroport de Strasbourg") != null);
        row(search, "Aéroport de Strasbourg").performClick();
        Intent flight = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(FlightActivity.class.getName(), flight.getComponent().getClassName());
        // The flight comes back with an arrival airport code other than the chosen airport's, so
        // the screen shows the flight_stats_unavailable_msg warning.
        shadowOf(search).receiveResult(flight, Activity.RESULT_OK, new Intent()
                .putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_FLIGHT_NB", "LH 400")
                .putExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_TERMINAL", "A")
                .putExtra("com.evladex.customerandroid.extras.EXTRA_ARRIVAL_AIRPORT_CODE", "BSL"));
        TextView warning = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(search.getString(R.string.flight_stats_unavailable_msg), warning.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // After the warning is dismissed, choosing the station must open a dialog with
        // flight_stats_train_msg.
        shadowOf(Looper.getMainLooper()).idle();
        type(search, "Gare");
        await(() -> row(search, "Gare de Strasbourg") != null);
        row(search, "Gare de Strasbourg").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView train = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(search.getString(R.string.flight_stats_train_msg), train.getText().toString());
    }
}

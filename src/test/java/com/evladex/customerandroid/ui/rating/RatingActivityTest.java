/*
 * Drives the rating screen against the local HTTP backend. A finished ride and a rate_last_ride
 * notification carrying it go straight into the server's maps for the logged-in customer.
 * RatingActivity is then built from the intent the dashboard launches. The checks cover the stop
 * list, the driver's name, the send button, and the rating the click posts, which the rate
 * endpoint writes onto this very ride object.
 */
package com.evladex.customerandroid.ui.rating;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.taxistrasbourg.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopServer() {
        // Queued main-thread work runs before the server stops, so nothing posted by the test's
        // activities is left waiting on a closed server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Every address shares one coordinate pair; only the name differs, and the screen is checked
     * by name alone.
     */
    private static JsonObject address(String name) {
        JsonObject address = new JsonObject();
        address.addProperty("name", name);
        address.addProperty("lat", 48.58);
        address.addProperty("long", 7.75);
        return address;
    }

    @Test
    public void theLastRideIsRatedOnceAStarIsGivenAndTheScreenShowsItsStopsAndDriver() {
        int id = Backend.logIn(server);
        JsonObject ride = new JsonObject();
        ride.addProperty("id", 77);
        // The rate endpoint answers 404 unless the ride's customer_id equals the caller, so this
        // must be the logged-in customer's id.
        ride.addProperty("customer_id", id);
        ride.addProperty("state", "finished");
        ride.addProperty("ride_date", "2026-12-14T10:00:00+01:00");
        ride.addProperty("drop_off_date", "2026-12-14T10:25:00+01:00");
        ride.add("address_pick_up", address("Place Kléber"));
        ride.add("address_drop_off", address("Gare de Strasbourg"));
        ride.add("stops", new JsonArray());
        ride.add("driver", server.drivers.get(0));
        // Keyed by the same 77 as the id field, since the ride routes look rides up by the number
        // in the path.
        server.rides.put(77, ride);
        JsonObject message = new JsonObject();
        message.addProperty("type", "rate_last_ride");
        message.add("value", ride);
        // The notifications endpoint returns a copy of the caller's list without removing
        // anything, so every poll sees this message again.
        server.notifications.put(id, Collections.singletonList(message));

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, Backend.startApp()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();

        ViewGroup stops = rating.findViewById(R.id.booking_details_stops_container);
        // With an empty stops array only pick-up and drop-off are listed: two rows, with the
        // drop-off at index 1.
        assertEquals(2, stops.getChildCount());
        assertEquals("Gare de Strasbourg", ((TextView) stops.getChildAt(1).findViewById(R.id.stop_name)).getText().toString());
        assertEquals("Paul Martin", ((TextView) rating.findViewById(R.id.driver_name)).getText().toString());
        assertFalse(rating.findViewById(R.id.send_rating).isEnabled());

        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) rating.findViewById(R.id.rating_comment)).setText("Very kind");
        assertTrue(rating.findViewById(R.id.send_rating).isEnabled());
        rating.findViewById(R.id.send_rating).performClick();
        // The server stores the posted body on its own thread, so this waits until the ride gains
        // its rating field.
        await(() -> ride.has("rating"));
        assertEquals(4, ride.getAsJsonObject("rating").get("rate").getAsInt());
        assertEquals("Very kind", ride.getAsJsonObject("rating").get("comment").getAsString());
    }
}

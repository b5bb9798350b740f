/*
 * Runs the follow-driver screen end to end under Robolectric against a local BackendServer. A
 * logged-in customer gets a follow_driver notification and opens the screen from the dashboard
 * drawer. The test then moves the ride from approaching to on_board to done by editing the
 * JsonObject the server holds. Main-looper time is pushed forward with idleFor so the screen's
 * timed polls fire, and await retries until server.requests shows each expected call. The last
 * part checks that itinerary polling stops once the screen is destroyed.
 */
package com.evladex.customerandroid.ui.booking.follow;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.booking.history.BookingsHistoryActivityTestRides;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FollowDriverActivityTest {

    private BackendServer server;

    @After
    public void stopServer() {
        // Drains work already posted to the main looper before the server stops, so those
        // callbacks still reach a running server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void followingTheDriverShowsHimFollowsTheApproachAndTheRideAndClosesWhenItIsDone() throws Exception {
        server = Backend.start();
        int id = Backend.logIn(server);
        // ride() stores this same object in server.rides and returns it, so every later
        // addProperty on it changes what the server holds.
        JsonObject ride = BookingsHistoryActivityTestRides.ride(server, 501, id, "approaching");
        ride.add("driver", server.drivers.get(0));
        ride.addProperty("time_before_pick_up", 6);
        JsonObject message = new JsonObject();
        message.addProperty("type", "follow_driver");
        message.add("value", ride);
        // Keyed by the customer id that logIn returned, so only this customer is sent the message,
        // and its value carries the whole ride.
        server.notifications.put(id, Collections.singletonList(message));

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, Backend.startApp()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        // The drawer item is checked again on each retry until it turns visible after the
        // notification has been handled.
        await(() -> drawer.findItem(R.id.menu_follow_driver).isVisible());
        dashboard.onNavigationItemSelected(drawer.findItem(R.id.menu_follow_driver));
        // The dashboard only records the intent it starts, so the test builds the follow screen
        // itself from that intent.
        ActivityController<FollowDriverActivity> screen = Robolectric.buildActivity(FollowDriverActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        FollowDriverActivity follow = screen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        await(() -> server.requests.contains("GET /api/taxistrasbourg/requests/501/approach_driver_direction?direction_format=custom"));
        assertEquals("Paul Martin", ((TextView) follow.findViewById(R.id.driver_name)).getText().toString());
        // After the first ten seconds exactly one itinerary request has been made for ride 501.
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("GET /api/taxistrasbourg/requests/501/itinerary")).count());

        ride.addProperty("state", "on_board");
        // One minute of looper time is enough for the next poll to see on_board and ask for the
        // on-board direction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> server.requests.contains("GET /api/taxistrasbourg/requests/501/on_board_direction?direction_format=custom"));

        ride.addProperty("state", "done");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(follow::isFinishing);

        // closed while a poll is under way, the screen polls no more
        long polls = itineraries() + 1;
        // This advance starts exactly one more itinerary poll, which is why polls is the current
        // count plus one. The screen is then destroyed while that request may still be in flight.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        screen.destroy();
        await(() -> itineraries() == polls);
        // Three more one-minute advances, each followed by a real 100 ms sleep so that background
        // threads could still send a request. The count must stay at polls.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            Thread.sleep(100);
        }
        assertEquals(polls, itineraries());
    }

    /**
     * Matches by prefix, so itinerary requests for ride 501 are counted whatever their query
     * string.
     */
    private long itineraries() {
        return server.requests.stream().filter(r -> r.startsWith("GET /api/taxistrasbourg/requests/501/itinerary")).count();
    }
}

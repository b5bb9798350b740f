package com.evladex.customerandroid.ui.booking.history;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.booking.details.BookingDetailsActivity;
import com.evladex.taxistrasbourg.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookingsHistoryActivityTest {

    private BackendServer server;

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    static JsonObject ride(BackendServer server, int rideId, int customerId, String state) {
        JsonObject ride = new JsonObject();
        ride.addProperty("id", rideId);
        ride.addProperty("customer_id", customerId);
        ride.addProperty("state", state);
        ride.addProperty("ride_date", "2026-12-20T10:00:00+01:00");
        JsonObject pickUp = new JsonObject();
        pickUp.addProperty("name", "Place Kléber " + rideId);
        pickUp.addProperty("lat", 48.5834);
        pickUp.addProperty("long", 7.7458);
        ride.add("address_pick_up", pickUp);
        JsonObject dropOff = new JsonObject();
        dropOff.addProperty("name", "Gare de Strasbourg");
        dropOff.addProperty("lat", 48.5851);
        dropOff.addProperty("long", 7.7346);
        ride.add("address_drop_off", dropOff);
        ride.add("stops", new com.google.gson.JsonArray());
        server.rides.put(rideId, ride);
        return ride;
    }

    private static View page(BookingsHistoryActivity history, int type) {
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookingsListFragment && fragment.getArguments().getInt("type") == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static RecyclerView list(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void upcomingBookingsComeTenAPageAndPastOnesShowTheEmptyTextAndARowOpensItsDetails() throws Exception {
        server = Backend.start();
        int id = Backend.logIn(server);
        for (int rideId = 301; rideId <= 312; rideId++) {
            ride(server, rideId, id, "accepted");
        }
        Backend.startApp();
        BookingsHistoryActivity history = Robolectric.buildActivity(BookingsHistoryActivity.class).setup().get();

        await(() -> rows(list(page(history, 0))) >= 10);
        assertEquals(1, server.requests.stream().filter(r -> r.contains("limit=10&order=asc&page=1&type=not_started")).count());
        list(page(history, 0)).scrollToPosition(9);
        await(() -> rows(list(page(history, 0))) == 12 && server.requests.stream().anyMatch(r -> r.contains("page=2&type=not_started")));

        View past = page(history, 1);
        await(() -> past.findViewById(R.id.empty_content).getVisibility() == View.VISIBLE);
        assertEquals(history.getString(R.string.bookings_past_rides_empty), ((TextView) past.findViewById(R.id.empty_content)).getText().toString());

        list(page(history, 0)).scrollToPosition(0);
        list(page(history, 0)).getChildAt(0).performClick();
        assertEquals(BookingDetailsActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}

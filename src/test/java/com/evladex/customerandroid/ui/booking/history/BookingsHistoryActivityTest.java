/*
 * Tests the bookings history screen and the booking details screen it opens, each against a
 * freshly started BackendServer seeded with BookingsHistoryActivityTestRides. The page, list and
 * rows helpers find a tab's BookingsListFragment by its "type" argument (0 for upcoming, 1 for
 * past), pass its RecyclerView through Backend.laidOut and read the adapter count. They look the
 * views up again on every call, so each await check sees the current fragment views. The tests
 * cover paging of upcoming rides with one failed page, the past tab's empty text, the details
 * screen's actions and cancellation, and cancelling a ride the server has dropped.
 */
package com.evladex.customerandroid.ui.booking.history;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.adapter.BookingHistoryAdapter;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.booking.details.BookingDetailsActivity;
import com.evladex.taxistrasbourg.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookingsHistoryActivityTest {

    private BackendServer server;

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Walks every fragment in the manager and expects each BookingsListFragment to have arguments.
     * A missing tab fails the test with an AssertionError naming the type, rather than returning
     * null.
     */
    private static View page(BookingsHistoryActivity history, int type) {
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookingsListFragment && fragment.getArguments().getInt("type") == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static RecyclerView list(View page) {
        return Backend.laidOut(page.findViewById(R.id.recycler_view));
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void upcomingBookingsComeTenAPageAndPastOnesShowTheEmptyTextAndARowOpensItsDetails() throws Exception {
        server = Backend.start();
        int id = Backend.logIn(server);
        // Twelve accepted rides with ids 301 to 312. At limit=10 per page, page 1 holds ten rides
        // and page 2 the two with ids above 310.
        for (int rideId = 301; rideId <= 312; rideId++) {
            JsonObject ride = BookingsHistoryActivityTestRides.ride(server, rideId, id, "accepted");
            // the second page's rides have no destination
            if (rideId > 310) ride.remove("address_drop_off");
        }
        // the second page fails once, and is asked for again on the next scroll
        server.failOnce.add("page=2&type=not_started");
        Backend.startApp();
        // Backend.startApp() has to run before the activity is built.
        BookingsHistoryActivity history = Robolectric.buildActivity(BookingsHistoryActivity.class).setup().get();

        await(() -> rows(list(page(history, 0))) >= 10);
        // Exactly one request for page 1, so the first page is not fetched twice.
        assertEquals(1, server.requests.stream().filter(r -> r.contains("limit=10&order=asc&page=1&type=not_started")).count());
        // Waits until the failed page-2 request has been sent and the adapter is no longer
        // loading, so the next scroll may ask again.
        await(() -> server.requests.stream().anyMatch(r -> r.contains("page=2&type=not_started"))
                && !((BookingHistoryAdapter) list(page(history, 0)).getAdapter()).isLoading());
        RecyclerView upcoming = page(history, 0).findViewById(R.id.recycler_view);
        // Scrolls to row 0 and then to row 9, measuring and laying the list out by hand at 1000 by
        // 300 px after each scroll so it actually positions its rows there. Reaching the last
        // loaded row triggers the retry.
        for (int position : new int[] {0, 9}) {
            upcoming.scrollToPosition(position);
            upcoming.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            upcoming.layout(0, 0, 1000, 300);
        }
        // Twelve rows and two page-2 requests: the one that failed and its retry.
        await(() -> rows(list(page(history, 0))) == 12 && server.requests.stream().filter(r -> r.contains("page=2&type=not_started")).count() == 2);

        View past = page(history, 1);
        // The past tab has no rides, so its empty_content view turns visible with the past-rides
        // empty text.
        await(() -> past.findViewById(R.id.empty_content).getVisibility() == View.VISIBLE);
        assertEquals(history.getString(R.string.bookings_past_rides_empty), ((TextView) past.findViewById(R.id.empty_content)).getText().toString());

        list(page(history, 0)).scrollToPosition(0);
        // A click on the first upcoming row records an intent for BookingDetailsActivity.
        list(page(history, 0)).getChildAt(0).performClick();
        assertEquals(BookingDetailsActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        // a row that showed a destination, used again for a ride without one
        RecyclerView.ViewHolder row = upcoming.getChildViewHolder(list(page(history, 0)).getChildAt(0));
        upcoming.getAdapter().onBindViewHolder(row, 11);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.booking_arrival)).getText().toString());
    }

    @Test
    public void theDetailsShowTheRideCallTheDriverOpenTheBookingAndCancelAfterAsking() throws Exception {
        server = Backend.start();
        int id = Backend.logIn(server);
        // Ride 401 is given a drop-off time, price, cancel and edit flags, a vehicle type, a
        // driver and a passenger so that every section of the details screen has data.
        JsonObject ride = BookingsHistoryActivityTestRides.ride(server, 401, id, "accepted");
        ride.addProperty("drop_off_date", BookingsHistoryActivityTestRides.inFiveDays("10:25:00"));
        ride.addProperty("customer_price_string", "24,50 €");
        ride.addProperty("is_cancellable_by_customer", true);
        ride.addProperty("is_editable_by_customer", true);
        ride.add("vehicle_type", server.vehicleTypes.get(0));
        ride.add("driver", server.drivers.get(0));
        JsonObject passenger = new JsonObject();
        passenger.addProperty("id", 1);
        passenger.addProperty("first_name", "Lina");
        passenger.addProperty("last_name", "Weber");
        ride.add("passenger", passenger);
        Backend.startApp();
        BookingsHistoryActivity history = Robolectric.buildActivity(BookingsHistoryActivity.class).setup().get();
        // Opens a row only once the ride is both listed and stored in the default Realm.
        await(() -> list(page(history, 0)).getChildCount() > 0
                && io.realm.Realm.getDefaultInstance().where(com.evladex.customerandroid.ride.Ride.class).findFirst() != null);
        list(page(history, 0)).getChildAt(0).performClick();
        BookingDetailsActivity details = Robolectric.buildActivity(BookingDetailsActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();

        // With an empty stops array, the stops container holds two children, one for pick-up and
        // one for drop-off.
        assertEquals(2, ((android.view.ViewGroup) details.findViewById(R.id.booking_details_stops_container)).getChildCount());
        assertTrue(text(details, R.id.ride_vehicle).contains("Berline"));
        assertTrue(text(details, R.id.ride_passenger).contains("Lina"));
        assertTrue(text(details, R.id.ride_price).contains("24,50 €"));
        assertEquals("Paul Martin", text(details, R.id.driver_name));

        details.findViewById(R.id.driver_phone).performClick();
        // Tapping the driver's phone starts an activity whose data is a tel: URI for the driver's
        // number.
        assertEquals("tel:+33612345678", shadowOf(details).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.book_return).performClick();
        // "Book return" starts an activity with RETURN_BOOKING set to true. The edit action then
        // passes the booking id 401 as the edit extra.
        assertTrue(shadowOf(details).getNextStartedActivity().getBooleanExtra("RETURN_BOOKING", false));
        details.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        assertEquals(401, shadowOf(details).getNextStartedActivity().getIntExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", 0));

        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling first asks for confirmation; only the dialog's positive button sends the
        // request.
        details.findViewById(R.id.cancel_booking).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> details.findViewById(R.id.booking_cancelled_banner).getVisibility() == View.VISIBLE);
        // The server's copy of the ride is the same object as ride, so its state can be read
        // directly after the banner shows.
        assertEquals("perso_cancelled", ride.get("state").getAsString());
    }

    @Test
    public void cancellingARideTheServerNoLongerKnowsShowsItsAnswer() throws Exception {
        server = Backend.start();
        int id = Backend.logIn(server);
        // No driver is added to this ride, so the details screen has no driver to show.
        JsonObject ride = BookingsHistoryActivityTestRides.ride(server, 401, id, "accepted");
        ride.addProperty("drop_off_date", BookingsHistoryActivityTestRides.inFiveDays("10:25:00"));
        ride.addProperty("is_cancellable_by_customer", true);
        ride.add("vehicle_type", server.vehicleTypes.get(0));
        Backend.startApp();
        BookingsHistoryActivity history = Robolectric.buildActivity(BookingsHistoryActivity.class).setup().get();
        await(() -> list(page(history, 0)).getChildCount() > 0
                && io.realm.Realm.getDefaultInstance().where(com.evladex.customerandroid.ride.Ride.class).findFirst() != null);
        list(page(history, 0)).getChildAt(0).performClick();
        BookingDetailsActivity details = Robolectric.buildActivity(BookingDetailsActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        // a ride without a driver shows none
        assertFalse(details.findViewById(R.id.driver_name).isShown());
        // Removed only after the details screen has opened, so the cancel request names a ride the
        // server no longer has.
        server.rides.remove(401);

        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.cancel_booking).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the latest dialog shows the server's answer text as its message.
        await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && "unknown ride".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // an unknown ride is not a lost session: the customer stays logged in
        assertTrue(EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt() != null);
    }

    /**
     * Reads the text of a TextView on the details screen; the id must belong to a TextView or the
     * cast fails.
     */
    private static String text(BookingDetailsActivity details, int view) {
        return ((TextView) details.findViewById(view)).getText().toString();
    }
}

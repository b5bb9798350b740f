package com.evladex.customerandroid.ui.booking;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.booking.details.BookingDetailsActivity;
import com.evladex.customerandroid.ui.booking.options.OptionsActivity;
import com.evladex.customerandroid.ui.connect.ConnectActivity;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivityTest;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DashBoardActivityTest.StrasbourgGeocoder.class)
public class BookingActivityTest {

    private BackendServer server;
    /** Screens left resumed would take the sticky events of the next tests. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void locate() throws Exception {
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DashBoardActivityTest.locate(48.5816, 7.7505);
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : opened) {
            screen.pause();
        }
        server.stop();
    }

    /** Leave now from the dashboard; the screen is drawn once, as on a device. */
    private ActivityController<BookingActivity> leaveNow() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, Backend.startApp()).setup().get();
        await(() -> ((TabLayout) dashboard.findViewById(R.id.vehicle_sliding_tabs)).getTabCount() == 2
                && ((TextView) dashboard.findViewById(R.id.search_address_et)).getText().length() > 0);
        dashboard.findViewById(R.id.leave_now_btn).performClick();
        ActivityController<BookingActivity> booking = Robolectric.buildActivity(BookingActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        opened.add(booking);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        booking.get().findViewById(R.id.destination_marker_container).getViewTreeObserver().dispatchOnPreDraw();
        return booking;
    }

    /** The destination row opens the search, whose result is the station. */
    private static void goToTheStation(BookingActivity booking) {
        RecyclerView stops = Backend.laidOut(booking.findViewById(R.id.bookings_stops_rv));
        stops.getChildAt(1).findViewById(R.id.booking_stop_address).performClick();
        shadowOf(booking).getNextStartedActivity();
        PointOfInterest station = new PointOfInterest();
        station.setAddress("Place de la Gare, 67000 Strasbourg");
        station.setLat(48.5851);
        station.setLng(7.7346);
        shadowOf(booking).receiveResult(shadowOf(booking).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION", station));
        await(() -> ((TextView) booking.findViewById(R.id.ride_info_price)).getText().toString().endsWith("€"));
    }

    private boolean paid() {
        return server.requests.stream().anyMatch(r -> r.endsWith("/pay"));
    }

    /** A logged-in customer with a verified phone whose default payment mean is the given one. */
    private int customerPayingWith(JsonObject method) {
        int id = Backend.logIn(server);
        server.customers.get(id).addProperty("phone_number_valid", true);
        method.addProperty("pKey", 801);
        method.addProperty("default", true);
        server.paymentMethods.get(id).get(0).addProperty("default", false);
        server.paymentMethods.get(id).add(method);
        return id;
    }

    @Test
    public void aReadyRideIsEstimatedPaidAndFollowedUntilAcceptedThenShown() {
        JsonObject card = new JsonObject();
        card.addProperty("id", 801);
        card.addProperty("provider_reference", "pm_saved");
        JsonObject method = new JsonObject();
        method.addProperty("payment_type", "live");
        method.add("card", card);
        int id = customerPayingWith(method);
        BookingActivity booking = leaveNow().get();

        assertFalse(booking.findViewById(R.id.validate_booking).isEnabled());

        goToTheStation(booking);
        assertTrue(booking.findViewById(R.id.validate_booking).isEnabled());
        assertEquals("6.84 €", ((TextView) booking.findViewById(R.id.ride_info_price)).getText().toString());
        // the card chosen by the payments answer re-estimates the ride once more
        await(() -> server.requests.stream().anyMatch(r -> r.startsWith("PUT /api/taxistrasbourg/customers/" + id + "/passenger_requests/"))
                && booking.findViewById(R.id.validate_booking).isEnabled());
        booking.findViewById(R.id.validate_booking).performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(booking).peekNextStartedActivity() != null;
        });
        Intent details = shadowOf(booking).getNextStartedActivity();
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        JsonObject ride = server.rides.values().iterator().next();
        assertEquals("accepted", ride.get("state").getAsString());
        assertEquals(ride.get("id").getAsInt(), details.getIntExtra("BOOKING_ID", 0));
    }

    @Test
    public void aLoggedOutCustomerIsSentToLogInWithTheDraftKept() {
        BookingActivity booking = leaveNow().get();
        goToTheStation(booking);
        shadowOf(Looper.getMainLooper()).idle();
        booking.findViewById(R.id.validate_booking).performClick();
        await(() -> shadowOf(booking).peekNextStartedActivity() != null);
        assertEquals(ConnectActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        assertFalse(paid());
        assertEquals(1, server.rides.size());
    }

    @Test
    public void aCompanyPaymentLoadsItsReferencesAndARequiredOneStopsTheBooking() {
        JsonObject company = new JsonObject();
        company.addProperty("company_id", 1);
        company.addProperty("payment_type", "delay");
        int id = customerPayingWith(company);
        BookingActivity booking = leaveNow().get();
        goToTheStation(booking);
        String references = "GET /api/taxistrasbourg/customers/" + id + "/companies/1/references";
        // the ride is estimated again once the references are in
        await(() -> {
            List<String> made = new ArrayList<>(server.requests);
            return made.contains(references) && made.subList(made.indexOf(references), made.size()).stream().anyMatch(r -> r.startsWith("PUT "))
                    && booking.findViewById(R.id.validate_booking).isEnabled();
        });
        shadowOf(Looper.getMainLooper()).idle();
        booking.findViewById(R.id.validate_booking).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("Cost centre"));
        assertFalse(message.getText().toString().contains("Project"));
        assertFalse(paid());
    }

    private static String stopText(BookingActivity booking, int position) {
        RecyclerView stops = Backend.laidOut(booking.findViewById(R.id.bookings_stops_rv));
        return ((TextView) stops.getChildAt(position).findViewById(R.id.booking_stop_address)).getText().toString();
    }

    @Test
    public void editingReturningAndContinuingABookingOpenItFilledFromTheStoredRide() {
        int id = Backend.logIn(server);
        JsonObject ride = com.evladex.customerandroid.ui.booking.history.BookingsHistoryActivityTestRides.ride(server, 401, id, "accepted");
        ride.add("vehicle_type", server.vehicleTypes.get(0));
        Backend.startApp();
        // the ride as the history screen stores it
        EvlaDexApplication.getAppComponent().getDataRepository().saveRide(new Gson().fromJson(ride, Ride.class));

        BookingActivity edit = Robolectric.buildActivity(BookingActivity.class, new Intent()
                .putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", 401)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Place Kléber 401", stopText(edit, 0));
        assertEquals("Gare de Strasbourg", stopText(edit, 1));

        BookingActivity back = Robolectric.buildActivity(BookingActivity.class, new Intent()
                .putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", 401).putExtra("RETURN_BOOKING", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gare de Strasbourg", stopText(back, 0));
        assertEquals("Place Kléber 401", stopText(back, 1));

        BookingActivity draft = Robolectric.buildActivity(BookingActivity.class, new Intent()
                .putExtra("com.evladex.customerandroid.extras.EXTRA_CONTINUE_BOOKING_ID", 401)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gare de Strasbourg", stopText(draft, 1));
    }

    @Test
    public void aDriverCommentFromTheOptionsGoesBackToTheBookingAndReEstimates() {
        int id = Backend.logIn(server);
        ActivityController<BookingActivity> controller = leaveNow();
        BookingActivity booking = controller.get();
        goToTheStation(booking);
        await(() -> server.requests.stream().anyMatch(r -> r.startsWith("PUT /api/taxistrasbourg/customers/" + id + "/passenger_requests/"))
                && booking.findViewById(R.id.validate_booking).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();

        booking.findViewById(R.id.ride_options).performClick();
        controller.pause().stop();
        ActivityController<OptionsActivity> options = Robolectric.buildActivity(OptionsActivity.class, shadowOf(booking).getNextStartedActivity()).setup();
        options.get().onInput("Two suitcases");
        options.get().onBackPressed();
        options.pause();
        controller.restart().resume();

        await(() -> {
            JsonObject ride = server.rides.values().iterator().next();
            return ride.has("comment") && "Two suitcases".equals(ride.get("comment").getAsString());
        });
    }
}

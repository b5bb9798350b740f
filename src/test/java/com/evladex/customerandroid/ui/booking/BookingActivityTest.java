/*
 * Runs the booking screen end to end against a local backend server, with the dashboard located at
 * fixed coordinates and a shadowed geocoder. Most tests log a customer in, open the dashboard and
 * press leave now or leave later, then build BookingActivity from the intent the dashboard
 * started. Place searches are answered with a PointOfInterest result, and the tests assert on the
 * requests the server recorded and the rides it holds. book, goToTheStation and readyToBookByCard
 * build on one another: draw the screen, set the station as destination and wait for a price, then
 * set a default card and wait for the re-estimate. Teardown pauses every registered screen and
 * restores the default time zone.
 */
package com.evladex.customerandroid.ui.booking;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.autocomplete.PlaceAutoCompleteActivity;
import com.evladex.customerandroid.ui.autocomplete.PlaceAutoCompleteActivityTest;
import com.evladex.customerandroid.ui.booking.details.BookingDetailsActivity;
import com.evladex.customerandroid.ui.booking.history.BookingsHistoryActivity;
import com.evladex.customerandroid.ui.booking.options.OptionsActivity;
import com.evladex.customerandroid.ui.booking.references.ReferencesActivity;
import com.evladex.customerandroid.ui.connect.ConnectActivity;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.customerandroid.ui.passengers.PassengersActivity;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivityTest;
import com.evladex.customerandroid.ui.flight.FlightActivity;
import com.evladex.customerandroid.ui.flight.FlightActivityTest;
import com.evladex.customerandroid.ui.payment.edit.PaymentsEditActivity;
import com.evladex.customerandroid.ui.phonevalidation.PhoneValidationActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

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
        // Location permission and a fixed position must be in place before any dashboard opens,
        // because book waits for the dashboard to fill its search address from that position.
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DashBoardActivityTest.locate(48.5816, 7.7505);
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        // The order matters here: queued work runs first, then the screens are paused, and only
        // then does the server stop.
        for (ActivityController<?> screen : opened) {
            screen.pause();
        }
        server.stop();
        // One test changes the default time zone; setting null restores the JVM's startup default.
        TimeZone.setDefault(null);
    }

    private ActivityController<BookingActivity> leaveNow() {
        return book(R.id.leave_now_btn);
    }

    /** Leave now or later from the dashboard; the screen is drawn once, as on a device. */
    private ActivityController<BookingActivity> book(int leave) {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, Backend.startApp()).setup().get();
        // The dashboard is ready once both vehicle tabs are loaded and the address field is
        // filled. A click before then would start the booking without them.
        await(() -> ((TabLayout) dashboard.findViewById(R.id.vehicle_sliding_tabs)).getTabCount() == 2
                && ((TextView) dashboard.findViewById(R.id.search_address_et)).getText().length() > 0);
        dashboard.findViewById(leave).performClick();
        // The booking screen is built from the exact intent the dashboard started and is
        // registered for pausing in teardown.
        ActivityController<BookingActivity> booking = opened(shadowOf(dashboard).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Fires the pre-draw listeners of the destination marker container by hand, since nothing
        // here draws the view tree.
        booking.get().findViewById(R.id.destination_marker_container).getViewTreeObserver().dispatchOnPreDraw();
        return booking;
    }

    /** The destination row opens the search, whose result is the station. */
    private static void goToTheStation(BookingActivity booking) {
        // Row 1 is the destination row. A price ending in the euro sign shows that an estimate
        // came back.
        choose(booking, 1, "Place de la Gare, 67000 Strasbourg", 48.5851, 7.7346);
        await(() -> ((TextView) booking.findViewById(R.id.ride_info_price)).getText().toString().endsWith("€"));
    }

    /** A row of the stops opens the search, whose result is the given place. */
    private static void choose(BookingActivity booking, int row, String address, double lat, double lng) {
        choose(booking, row, address, lat, lng, new Intent());
    }

    /** As above, the search answering with the given extras too. */
    private static void choose(BookingActivity booking, int row, String address, double lat, double lng, Intent answer) {
        // laidOut lays the list out so that its rows exist as child views and can be clicked.
        RecyclerView stops = Backend.laidOut(booking.findViewById(R.id.bookings_stops_rv));
        stops.getChildAt(row).findViewById(R.id.booking_stop_address).performClick();
        // startActivityForResult is recorded both as a plain start and as a start for result. The
        // plain record is dropped here so that it does not come back later as the next screen; the
        // record for result supplies the request that receiveResult answers.
        shadowOf(booking).getNextStartedActivity();
        PointOfInterest station = new PointOfInterest();
        station.setAddress(address);
        station.setLat(lat);
        station.setLng(lng);
        // The chosen place goes back under the extra key the screen reads, added to the caller's
        // intent, so extra fields such as a departure date travel along.
        shadowOf(booking).receiveResult(shadowOf(booking).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                answer.putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION", station));
    }

    @Test
    public void aFlightLookedUpForTheAirportGivesThePickUpItsNumberAndTime() {
        Backend.logIn(server);
        BookingActivity booking = book(R.id.leave_later_btn).get();
        // Row 0 is the departure. The real search screen is then built from the intent the booking
        // started, so the airport result goes through the search and flight screens before
        // reaching the booking.
        Backend.laidOut(booking.findViewById(R.id.bookings_stops_rv)).getChildAt(0).findViewById(R.id.booking_stop_address).performClick();
        shadowOf(booking).getNextStartedActivity();
        Intent searching = shadowOf(booking).getNextStartedActivityForResult().intent;
        PlaceAutoCompleteActivity search = Robolectric.buildActivity(PlaceAutoCompleteActivity.class, searching).setup().get();
        PlaceAutoCompleteActivityTest.type(search, "Entzheim");
        await(() -> PlaceAutoCompleteActivityTest.row(search, "Entzheim") != null);
        PlaceAutoCompleteActivityTest.row(search, "Entzheim").performClick();
        shadowOf(search).getNextStartedActivity();
        Intent looking = shadowOf(search).getNextStartedActivityForResult().intent;
        FlightActivity flight = Robolectric.buildActivity(FlightActivity.class, looking).setup().get();
        FlightActivityTest.lookUpAF1234(flight);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        flight.findViewById(R.id.confirm_flight_nb_details_btn).performClick();
        // The flight screen's result is handed to the search, which then finishes. The search's
        // own result is handed on to the booking.
        shadowOf(search).receiveResult(looking, Activity.RESULT_OK, shadowOf(flight).getResultIntent());
        assertTrue(search.isFinishing());
        shadowOf(booking).receiveResult(searching, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        await(() -> stopText(booking, 0).contains("Entzheim"));
        // The pick-up time is the one the flight lookup gave; the flight number only reaches the
        // server with the estimate made once the destination is set.
        assertEquals("09:30", ((TextView) booking.findViewById(R.id.ride_time)).getText().toString());
        goToTheStation(booking);
        assertEquals("AF 1234", estimated().get("flight_number").getAsString());
    }

    private boolean paid() {
        // Matches on the ending of the recorded request strings, so any call to a path ending in
        // /pay counts as a payment.
        return server.requests.stream().anyMatch(r -> r.endsWith("/pay"));
    }

    /** A logged-in customer with a verified phone whose default payment mean is the given one. */
    private int customerPayingWith(JsonObject method) {
        int id = Backend.logIn(server);
        // The phone is marked verified, so the phone check never blocks these bookings.
        server.customers.get(id).addProperty("phone_number_valid", true);
        method.addProperty("pKey", 801);
        method.addProperty("default", true);
        // The first stored method is no longer the default, so the given method is the only
        // default.
        server.paymentMethods.get(id).get(0).addProperty("default", false);
        server.paymentMethods.get(id).add(method);
        return id;
    }

    /** A logged-in customer paying by a stored card, a ride to the station estimated; returns the booking. */
    private BookingActivity readyToBookByCard() {
        JsonObject card = new JsonObject();
        card.addProperty("id", 801);
        card.addProperty("provider_reference", "pm_saved");
        JsonObject method = new JsonObject();
        method.addProperty("payment_type", "live");
        method.add("card", card);
        int id = customerPayingWith(method);
        BookingActivity booking = leaveNow().get();

        // Before a destination is chosen, the booking cannot be validated.
        assertFalse(booking.findViewById(R.id.validate_booking).isEnabled());

        goToTheStation(booking);
        assertEquals("6.84 €", ((TextView) booking.findViewById(R.id.ride_info_price)).getText().toString());
        // the card chosen by the payments answer re-estimates the ride once more; then it can be booked
        reEstimated(booking, id);
        return booking;
    }

    /** Waits until the customer's ride is estimated again and can be booked. */
    private void reEstimated(BookingActivity booking, int id) {
        // Both must hold: a PUT for this customer's passenger request has been recorded, and the
        // button is enabled. The idle then runs whatever the answer posted.
        await(() -> server.requests.stream().anyMatch(r -> r.startsWith("PUT /api/taxistrasbourg/customers/" + id + "/passenger_requests/"))
                && booking.findViewById(R.id.validate_booking).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextScreen(BookingActivity booking) {
        // Each check moves the looper clock one second on, so delayed status checks run. peek
        // leaves the intent queued, and the get below then removes it.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(booking).peekNextStartedActivity() != null;
        });
        return shadowOf(booking).getNextStartedActivity();
    }

    @Test
    public void aReadyRideIsEstimatedPaidAndFollowedUntilAcceptedThenShown() {
        BookingActivity booking = readyToBookByCard();
        booking.findViewById(R.id.validate_booking).performClick();
        Intent details = nextScreen(booking);
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The server holds a single ride here, so its first value is the booked one. After the
        // status checks it is accepted, and its id is passed to the details screen.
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
        // The logged-out customer is sent to log in, nothing is paid, and the one estimated ride
        // stays on the server.
        assertEquals(ConnectActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        assertFalse(paid());
        assertEquals(1, server.rides.size());
    }

    @Test
    public void aCompanyPaymentAsksForItsReferencesChosenOnTheirScreenBeforeItIsBooked() {
        JsonObject company = new JsonObject();
        company.addProperty("company_id", 1);
        company.addProperty("payment_type", "delay");
        int id = customerPayingWith(company);
        ActivityController<BookingActivity> controller = leaveNow();
        BookingActivity booking = controller.get();
        goToTheStation(booking);
        String references = "GET /api/taxistrasbourg/customers/" + id + "/companies/1/references";
        // the ride is estimated again once the references are in
        await(() -> {
            // The request list is copied before reading, since the server may add to it meanwhile.
            // The PUT must come after the references request, that is, in the tail starting at its
            // index.
            List<String> made = new ArrayList<>(server.requests);
            return made.contains(references) && made.subList(made.indexOf(references), made.size()).stream().anyMatch(r -> r.startsWith("PUT "))
                    && booking.findViewById(R.id.validate_booking).isEnabled();
        });
        shadowOf(Looper.getMainLooper()).idle();
        booking.findViewById(R.id.validate_booking).performClick();
        // The first validation is stopped with a dialog that names the cost centre reference and
        // not the project one.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("Cost centre"));
        assertFalse(message.getText().toString().contains("Project"));
        assertFalse(paid());

        shadowOf(Looper.getMainLooper()).idle();
        booking.findViewById(R.id.company_references).performClick();
        // The booking is paused and stopped as it would be behind another screen, then restarted
        // and resumed once the references screen closes.
        controller.pause().stop();
        ActivityController<ReferencesActivity> screen = Robolectric.buildActivity(ReferencesActivity.class, shadowOf(booking).getNextStartedActivity()).setup();
        ViewGroup fields = screen.get().findViewById(R.id.references_container);
        // the locked one offers its list after its name, the other takes free text
        Spinner costCentre = fields.getChildAt(0).findViewById(R.id.reference_input);
        // The cost centre field is a spinner with three entries; index 2 is the one later sent
        // with the value Support. The second field is plain text.
        assertEquals(3, costCentre.getCount());
        costCentre.setSelection(2);
        ((TextView) fields.getChildAt(1).findViewById(R.id.reference_input)).setText("Expo 2027");
        screen.get().onBackPressed();
        screen.pause();
        controller.restart().resume();

        // Once resumed, the booking re-estimates with both references, and a second validation
        // reaches payment.
        await(() -> estimated().getAsJsonArray("request_company_references").size() == 2
                && booking.findViewById(R.id.validate_booking).isEnabled());
        JsonObject chosen = estimated().getAsJsonArray("request_company_references").get(0).getAsJsonObject();
        assertEquals("Support", chosen.get("value").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        booking.findViewById(R.id.validate_booking).performClick();
        await(this::paid);
    }

    private ActivityController<BookingActivity> opened(Intent intent) {
        ActivityController<BookingActivity> booking = Robolectric.buildActivity(BookingActivity.class, intent).setup();
        opened.add(booking);
        return booking;
    }

    private static String stopText(BookingActivity booking, int position) {
        RecyclerView stops = Backend.laidOut(booking.findViewById(R.id.bookings_stops_rv));
        return ((TextView) stops.getChildAt(position).findViewById(R.id.booking_stop_address)).getText().toString();
    }

    @Test
    public void editingReturningAndContinuingABookingOpenItFilledFromTheStoredRide() {
        int id = Backend.logIn(server);
        // A ride stored with id 401 serves all three ways of opening the booking below.
        JsonObject ride = com.evladex.customerandroid.ui.booking.history.BookingsHistoryActivityTestRides.ride(server, 401, id, "accepted");
        ride.add("vehicle_type", server.vehicleTypes.get(0));
        // The app is started here because the data repository on the next line is reached through
        // the app component.
        Backend.startApp();
        // the ride as the history screen stores it
        EvlaDexApplication.getAppComponent().getDataRepository().saveRide(new Gson().fromJson(ride, Ride.class));

        ActivityController<BookingActivity> editing = opened(new Intent()
                .putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", 401));
        shadowOf(Looper.getMainLooper()).idle();
        // Editing keeps the stored order, departure in row 0 and destination in row 1, and keeps
        // it after recreate.
        assertEquals("Place Kléber 401", stopText(editing.get(), 0));
        assertEquals("Gare de Strasbourg", stopText(editing.get(), 1));
        // turned, the screen still edits the ride
        editing.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Place Kléber 401", stopText(editing.get(), 0));

        // RETURN_BOOKING swaps the two stops: the old destination becomes the departure.
        BookingActivity back = opened(new Intent()
                .putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", 401).putExtra("RETURN_BOOKING", true)).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gare de Strasbourg", stopText(back, 0));
        assertEquals("Place Kléber 401", stopText(back, 1));

        // Continuing a booking keeps the stored destination in row 1.
        BookingActivity draft = opened(new Intent()
                .putExtra("com.evladex.customerandroid.extras.EXTRA_CONTINUE_BOOKING_ID", 401)).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gare de Strasbourg", stopText(draft, 1));
    }

    @Test
    public void extrasAPassengerAndADriverCommentFromTheOptionsGoBackToTheBookingAndReEstimate() {
        int id = Backend.logIn(server);
        JsonObject paul = new JsonObject();
        paul.addProperty("id", 501);
        paul.addProperty("first_name", "Paul");
        paul.addProperty("last_name", "Weber");
        // One stored passenger, whose id 501 must reach the estimate.
        server.passengers.put(id, new ArrayList<>(List.of(paul)));
        ActivityController<BookingActivity> controller = leaveNow();
        BookingActivity booking = controller.get();
        goToTheStation(booking);
        reEstimated(booking, id);

        booking.findViewById(R.id.ride_options).performClick();
        controller.pause().stop();
        ActivityController<OptionsActivity> options = Robolectric.buildActivity(OptionsActivity.class, shadowOf(booking).getNextStartedActivity()).setup();
        ViewGroup extras = options.get().findViewById(R.id.options_container);
        // The options screen lists a single extra, which is ticked here; onInput stands in for the
        // driver comment entry.
        assertEquals(1, extras.getChildCount());
        ((CheckBox) extras.getChildAt(0).findViewById(R.id.option_checkbox)).setChecked(true);
        options.get().onInput("Two suitcases");

        options.get().findViewById(R.id.passenger_name).performClick();
        options.pause();
        ActivityController<PassengersActivity> passengers = Robolectric.buildActivity(PassengersActivity.class, shadowOf(options.get()).getNextStartedActivity()).setup();
        opened.add(passengers);
        // The passenger list shows two rows for the one stored passenger, and row 1 is the one
        // picked.
        await(() -> Backend.laidOut(passengers.get().findViewById(R.id.passengers_rv)).getChildCount() == 2);
        Backend.laidOut(passengers.get().findViewById(R.id.passengers_rv)).getChildAt(1).performClick();
        options.resume();
        assertEquals("Paul Weber", ((TextView) options.get().findViewById(R.id.passenger_name)).getText().toString());
        options.get().onBackPressed();
        options.pause();
        controller.restart().resume();

        // Back on the booking, the re-estimate carries the comment, passenger 501 and option 11.
        await(() -> estimated().has("comment") && "Two suitcases".equals(estimated().get("comment").getAsString()));
        assertEquals(501, estimated().getAsJsonObject("passenger").get("id").getAsInt());
        assertEquals(11, estimated().getAsJsonArray("options").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void aThreeDSecurePaymentOpensTheIssuerPageAndIsFollowedOnceItReturns() {
        // With 3-D Secure required, payment opens the issuer page in a popup WebView. The ride is
        // still being dispatched until that page finishes.
        server.require3ds = true;
        BookingActivity booking = readyToBookByCard();
        booking.findViewById(R.id.validate_booking).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        WebView page = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:8780/3ds", shadowOf(page).getLastLoadedUrl());
        assertEquals("being_dispatched", server.rides.values().iterator().next().get("state").getAsString());

        // Finishing the page on the server's done address is what lets the booking resume
        // following the ride and show its details.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1:8780/3ds/done");
        assertEquals(BookingDetailsActivity.class.getName(), nextScreen(booking).getComponent().getClassName());
    }

    @Test
    public void anIssuerAskingForAPostGetsThePaymentsFormAndTheRideIsFollowedOnceItReturns() {
        server.require3ds = true;
        // When the issuer asks for POST, the WebView is loaded with an HTML form, not a URL. The
        // form posts to the issuer address with the ride id in its md value.
        server.threeDSecureMethod = "POST";
        BookingActivity booking = readyToBookByCard();
        booking.findViewById(R.id.validate_booking).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        WebView page = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.webview);
        int ride = estimated().get("id").getAsInt();
        String form = shadowOf(page).getLastLoadData().data;
        assertTrue(form.contains("action=\"http://127.0.0.1:8780/3ds\"") && form.contains("value=\"md-" + ride + "\""));

        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1:8780/3ds/done");
        assertEquals(BookingDetailsActivity.class.getName(), nextScreen(booking).getComponent().getClassName());
    }

    @Test
    public void aRideNoDriverTakesIsRefusedWithItsMessageAndRequestedAfresh() {
        BookingActivity booking = readyToBookByCard();
        // The server's driver list is emptied, so the request finds no driver.
        while (server.drivers.size() > 0) {
            server.drivers.remove(0);
        }
        booking.findViewById(R.id.validate_booking).performClick();
        TextView message = shownDialog().findViewById(android.R.id.message);
        assertEquals("No driver is available for this ride.", message.getText().toString());
        // the refused request stays; a fresh one is estimated for another try
        await(() -> server.rides.size() == 2);
        assertEquals(null, shadowOf(booking).getNextStartedActivity());
    }

    @Test
    public void anotherVehicleChosenFromItsListIsEstimated() {
        BookingActivity booking = readyToBookByCard();
        booking.findViewById(R.id.ride_info_vehicle).performClick();
        // Row 1 of the vehicle list is the van. The estimate must carry vehicle type 2 and show
        // that vehicle's price.
        RecyclerView vehicles = (RecyclerView) Backend.dialogView(shownDialog());
        Backend.laidOut(vehicles).getChildAt(1).performClick();
        assertEquals("Van", ((TextView) booking.findViewById(R.id.ride_info_vehicle)).getText().toString());
        await(() -> estimated().getAsJsonObject("vehicle_type").get("id").getAsInt() == 2
                && ((TextView) booking.findViewById(R.id.ride_info_price)).getText().toString().equals("10.08 €"));
    }

    private static AlertDialog shownDialog() {
        // Waits until the latest dialog is a showing AlertDialog, because other dialog types may
        // come first.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void withoutAChosenPaymentMeanTheBookingOffersThemAndWithoutAVerifiedPhoneAsksForIt() {
        int id = Backend.logIn(server);
        // With the first method no longer the default, the customer has no chosen payment mean.
        server.paymentMethods.get(id).get(0).addProperty("default", false);
        BookingActivity booking = leaveNow().get();
        goToTheStation(booking);
        // the customer's payment means come in with the first estimate; none is chosen
        await(() -> server.requests.stream().anyMatch(r -> r.endsWith("/payments")));
        // Waits 300 ms of wall time after the payments request, so that its answer has reached the
        // screen.
        long answered = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > answered);

        booking.findViewById(R.id.validate_booking).performClick();
        // The first validation offers to add a payment mean, and its positive button opens the
        // payment editing screen.
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentsEditActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        booking.findViewById(R.id.validate_booking).performClick();
        RecyclerView means = (RecyclerView) Backend.dialogView(shownDialog());
        // The second validation lists the payment means, and row 1 is picked. The third then finds
        // the phone unverified and opens phone validation without paying.
        Backend.laidOut(means).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        booking.findViewById(R.id.validate_booking).performClick();
        assertEquals(PhoneValidationActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        assertFalse(paid());
    }

    private JsonObject estimated() {
        // Returns the first ride the server holds. Most tests here create only one, so it is the
        // ride being estimated.
        return server.rides.values().iterator().next();
    }

    @Test
    public void aPromoCodeIsSentWithTheNextEstimateAndShown() {
        BookingActivity booking = readyToBookByCard();
        booking.findViewById(R.id.promotional_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = shownDialog();
        ((TextView) Backend.dialogView(dialog)).setText("SPRING10");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> estimated().has("discount_code") && "SPRING10".equals(estimated().get("discount_code").getAsString()));
        await(() -> ((TextView) booking.findViewById(R.id.promotional_code)).getText().toString().equals("Promo code\nSPRING10"));
    }

    @Test
    public void aTimeBeforeTheVehiclesNoticeMovesForwardWithAMessage() {
        // the local clock at noon, whenever this runs: the notice stays within today
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - OffsetDateTime.now(ZoneOffset.UTC).getHour())));
        Backend.logIn(server);
        BookingActivity booking = book(R.id.leave_later_btn).get();
        // without a time the ride is neither estimated nor bookable
        choose(booking, 1, "Place de la Gare, 67000 Strasbourg", 48.5851, 7.7346);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a time the server has no ride and the button stays disabled.
        assertTrue(server.rides.isEmpty());
        assertFalse(booking.findViewById(R.id.validate_booking).isEnabled());
        booking.findViewById(R.id.select_ride_date_holder).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // today's date opens the time, at the vehicle's notice of 60 minutes
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        int hour = shadowOf(time).getHourOfDay();
        int minute = shadowOf(time).getMinute();
        // The picked time is 30 minutes before the one the picker showed. 13:10 becomes 12:40, and
        // 13:40 becomes 13:10. The hour wraps from 0 to 23.
        int earlierHour = minute < 30 ? (hour + 23) % 24 : hour;
        time.updateTime(earlierHour, (minute + 30) % 60);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = shownDialog().findViewById(android.R.id.message);
        assertEquals("This vehicle must be booked at least 60 minutes in advance.", message.getText().toString());
        String shown = ((TextView) booking.findViewById(R.id.ride_time)).getText().toString();
        // The too-early time is not kept: the screen shows a later time, and the next estimate
        // sends that shown time.
        assertFalse(shown.equals(String.format("%02d:%02d", earlierHour, (minute + 30) % 60)));
        await(() -> ((TextView) booking.findViewById(R.id.ride_info_price)).getText().toString().endsWith("€"));
        await(() -> estimated().has("pick_up_date") && estimated().get("pick_up_date").getAsString().contains(shown));
    }

    @Test
    public void aDepartureFromTheSearchBeforeTheNoticeMovesForwardAndASearchOpenWhileTurningComesBack() {
        Backend.logIn(server);
        ActivityController<BookingActivity> controller = book(R.id.leave_later_btn);
        // A departure ten minutes from now comes from the search result's extra, inside the
        // notice, so it is moved forward as well.
        String soon = com.evladex.customerandroid.util.DateFormatUtils.formatIsoDateTime(System.currentTimeMillis() + 10 * 60 * 1000);
        choose(controller.get(), 1, "Place de la Gare, 67000 Strasbourg", 48.5851, 7.7346,
                new Intent().putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_DEPARTURE_DATE", soon));
        TextView message = shownDialog().findViewById(android.R.id.message);
        assertEquals("This vehicle must be booked at least 60 minutes in advance.", message.getText().toString());
        await(() -> ((TextView) controller.get().findViewById(R.id.ride_info_price)).getText().toString().endsWith("€"));

        RecyclerView stops = Backend.laidOut(controller.get().findViewById(R.id.bookings_stops_rv));
        stops.getChildAt(1).findViewById(R.id.booking_stop_address).performClick();
        // The search is opened for row 1 and the screen is recreated before the result comes back.
        // The result, addressed to the old request, must still fill row 1 and lead to a price.
        Intent search = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        controller.recreate();
        PointOfInterest place = new PointOfInterest();
        place.setAddress("Cathédrale Notre-Dame, Strasbourg");
        shadowOf(controller.get()).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION", place));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cathédrale Notre-Dame, Strasbourg", stopText(controller.get(), 1));
        await(() -> ((TextView) controller.get().findViewById(R.id.ride_info_price)).getText().toString().endsWith("€"));
    }

    @Test
    public void stopsUpToTheVehiclesMaximumAndANewDepartureAreEstimated() {
        Backend.logIn(server);
        ActivityController<BookingActivity> controller = leaveNow();
        BookingActivity booking = controller.get();
        goToTheStation(booking);
        RecyclerView stops = Backend.laidOut(booking.findViewById(R.id.bookings_stops_rv));
        // A stop is added below row 0, then another above what is now row 2, giving departure, two
        // stops and destination.
        stops.getChildAt(0).findViewById(R.id.add_stop_bottom_btn).performClick();
        Backend.laidOut(stops).getChildAt(2).findViewById(R.id.add_stop_top_btn).performClick();
        Backend.laidOut(stops);
        // the Berline takes two stops
        assertEquals(4, stops.getChildCount());
        // With the vehicle's maximum reached, both add buttons are hidden.
        assertEquals(View.GONE, stops.getChildAt(0).findViewById(R.id.add_stop_bottom_btn).getVisibility());
        assertEquals(View.GONE, stops.getChildAt(3).findViewById(R.id.add_stop_top_btn).getVisibility());
        booking.findViewById(R.id.destination_marker_container).getViewTreeObserver().dispatchOnPreDraw();

        choose(booking, 1, "Cathédrale Notre-Dame, Strasbourg", 48.5818, 7.7509);
        // Only the one filled stop is sent in the estimate. Changing row 0 then moves the pick-up
        // to the new latitude.
        await(() -> estimated().getAsJsonArray("stops").size() == 1);
        // and the departure is changed the same way
        choose(booking, 0, "Place Broglie, Strasbourg", 48.5844, 7.7485);
        await(() -> estimated().getAsJsonObject("address_pick_up").get("lat").getAsDouble() == 48.5844);
    }

    /** Instrumented, the booking screen reads the looper's clock, so the search time passes in the test's time. */
    @Test
    @Config(instrumentedPackages = "com.evladex.customerandroid.ui.booking")
    public void aRideNoFreeDriverTakesInTimeGoesToTheBookingsAsNotConfirmed() {
        BookingActivity booking = readyToBookByCard();
        // Every driver is marked busy, so none takes the ride.
        server.drivers.forEach(driver -> driver.getAsJsonObject().addProperty("busy", true));
        booking.findViewById(R.id.validate_booking).performClick();
        // the status is asked for every half second until the search time and its margin are over
        Intent bookings = nextScreen(booking);
        assertEquals(BookingsHistoryActivity.class.getName(), bookings.getComponent().getClassName());
        // The booking history screen is opened with the not-confirmed flag, while the ride on the
        // server is still being dispatched.
        assertTrue(bookings.getBooleanExtra("com.evladex.customerandroid.extras.EXTRA_BOOKING_NOT_CONFIRMED", false));
        assertEquals("being_dispatched", estimated().get("state").getAsString());
    }
}

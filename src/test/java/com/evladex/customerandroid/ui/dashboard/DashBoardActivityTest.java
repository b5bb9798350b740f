/*
 * Checks the dashboard's location-driven behaviour: the address shown, the vehicle tabs, the
 * estimated arrival, the booking buttons, and how a stopped screen treats store changes. Setup
 * grants fine location and each test sets a last known GPS fix with locate before opening the
 * screen. StrasbourgGeocoder, applied to the whole class, turns any point into one fixed address.
 * Vehicles and arrival come from the server's reply for that point, so tests await the tabs and
 * labels instead of reading them at once.
 */
package com.evladex.customerandroid.ui.dashboard;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.booking.BookingActivity;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DashBoardActivityTest.StrasbourgGeocoder.class)
public class DashBoardActivityTest {

    /** The device's geocoder: every point is on Place Kléber. */
    @Implements(Geocoder.class)
    public static class StrasbourgGeocoder {
        /**
         * Copies the coordinates into the result but ignores maxResults, always returning exactly
         * one address, so the search field's text is the same for every location.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.FRANCE);
            address.setAddressLine(0, "1 Place Kléber, Strasbourg");
            address.setPostalCode("67000");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        // Granted before any dashboard opens so its location lookups are permitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        // lets ButterKnife take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The device's last known location. */
    public static void locate(double lat, double lng) {
        // Sets the GPS provider's last known fix on the shadow location manager, stamped with the
        // current time; the dashboard reads it when it opens or when my-position is pressed.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static DashBoardActivity open() {
        // Started from Backend.startApp's intent so the screen talks to the server started in
        // setup.
        return Robolectric.buildActivity(DashBoardActivity.class, Backend.startApp()).setup().get();
    }

    private static TabLayout tabs(DashBoardActivity dashboard) {
        return dashboard.findViewById(R.id.vehicle_sliding_tabs);
    }

    private static String arrival(DashBoardActivity dashboard) {
        return ((TextView) dashboard.findViewById(R.id.estimated_arrival)).getText().toString();
    }

    @Test
    public void theDashboardShowsTheAddressVehiclesAndArrivalAtTheDeviceLocation() {
        locate(48.5816, 7.7505);
        DashBoardActivity dashboard = open();

        // Vehicle types, arrival estimate and geocoded address arrive separately, so all three are
        // awaited; two tabs are offered at this point.
        await(() -> tabs(dashboard).getTabCount() == 2 && arrival(dashboard).length() > 0
                && ((TextView) dashboard.findViewById(R.id.search_address_et)).getText().length() > 0);
        assertEquals("Berline", tabs(dashboard).getTabAt(0).getText());
        assertEquals("Arrives in 0 min", arrival(dashboard));
        // The trailing space belongs to the expected text as the dashboard builds it from the
        // geocoded address.
        assertEquals("1 Place Kléber, Strasbourg ", ((TextView) dashboard.findViewById(R.id.search_address_et)).getText().toString());

        // Moving the fix and pressing my-position reloads for the new point; the wait also needs
        // the arrival text to change so the earlier reply is not read by mistake.
        locate(48.46, 7.61);
        dashboard.findViewById(R.id.my_position_btn).performClick();
        await(() -> tabs(dashboard).getTabCount() == 1 && !arrival(dashboard).equals("Arrives in 0 min"));
        // For this farther point the server offers one vehicle type and a longer arrival.
        assertEquals("Arrives in 32 min", arrival(dashboard));
    }

    @Test
    public void leaveNowAndLeaveLaterOpenTheBookingWithTheVehicleAndType() {
        locate(48.5816, 7.7505);
        DashBoardActivity dashboard = open();
        await(() -> tabs(dashboard).getTabCount() == 2
                && ((TextView) dashboard.findViewById(R.id.search_address_et)).getText().length() > 0);
        // Selecting the second tab makes that tab's vehicle the one the booking carries.
        tabs(dashboard).getTabAt(1).select();

        dashboard.findViewById(R.id.leave_now_btn).performClick();
        Intent now = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), now.getComponent().getClassName());
        // Leave now sends booking type 1 and leave later type 2; the 0 passed here is only the
        // default returned when the extra is missing.
        assertEquals(1, now.getIntExtra("com.evladex.customerandroid.extras.BOOKING_TYPE", 0));
        assertEquals("Van", ((VehicleType) now.getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_VEHICLE")).getDesignation());
        assertNotNull(now.getParcelableExtra("com.evladex.customerandroid.extras.EXTRA_SELECTED_LOCATION"));

        // Idling between the two clicks lets the first click's queued work finish so the second
        // click is accepted.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.leave_later_btn).performClick();
        assertEquals(2, shadowOf(dashboard).getNextStartedActivity().getIntExtra("com.evladex.customerandroid.extras.BOOKING_TYPE", 0));
    }

    @Test
    public void withoutVehiclesThereNoBookingStarts() {
        locate(45.76, 4.83);
        DashBoardActivity dashboard = open();
        // Waiting first for the vehicle-types request ensures the hidden tabs reflect the reply
        // for this point, not the state before any reply.
        await(() -> server.requests.stream().anyMatch(r -> r.contains("vehicle_types")));
        await(() -> tabs(dashboard).getVisibility() == View.GONE);

        dashboard.findViewById(R.id.leave_now_btn).performClick();
        // With no vehicle to choose, leave now starts nothing.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void aStoppedDashboardLeavesItsMenuAloneWhenTheStoreChanges() {
        locate(48.5816, 7.7505);
        ActivityController<DashBoardActivity> screen = Robolectric.buildActivity(DashBoardActivity.class, Backend.startApp()).setup();
        // Pauses and stops the screen, then commits an empty Realm transaction to signal a store
        // change; the drawer header must remain the same view, showing the stopped screen did not
        // rebuild its menu.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView drawer = screen.get().findViewById(R.id.nav_view);
        View header = drawer.getHeaderView(0);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.commitTransaction();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(header, drawer.getHeaderView(0));
    }
}

/*
 * Exercises RealmDataSource, the app's Realm cache, directly and mostly synchronously. Rides are
 * built from JSON with pick-up dates relative to now, stored, read back as upcoming and past
 * lists, and overwritten by id. Company configs are saved twice to see that a place keeps its
 * placeId, and passengers are stored, read and deleted. Callbacks fill local lists or one-element
 * arrays that are asserted right after each call; only saveCompanyConfig is waited for.
 */
package com.evladex.customerandroid.data;

import static org.junit.Assert.assertEquals;

import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.google.gson.Gson;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmDataSourceTest {

    private final RealmDataSource cache = new RealmDataSource(null);

    /**
     * Formats now plus the given hours in the minute-precision pattern of the JSON dates, in the
     * default locale and time zone; for example, -72 gives a time three days ago.
     */
    private static String inHours(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).format(System.currentTimeMillis() + hours * 3600000L);
    }

    /**
     * Builds a Ride from JSON with a drop-off one hour after pick-up, so each ride lies wholly
     * before or after now.
     */
    private static Ride ride(int id, String state, int pickUpInHours) {
        return new Gson().fromJson("{\"id\":" + id + ",\"state\":\"" + state + "\",\"pick_up_date\":\"" + inHours(pickUpInHours)
                + "\",\"drop_off_date\":\"" + inHours(pickUpInHours + 1) + "\"}", Ride.class);
    }

    private static List<Integer> ids(List<Ride> rides) {
        List<Integer> ids = new ArrayList<>();
        for (Ride ride : rides) {
            ids.add(ride.getId());
        }
        return ids;
    }

    @Test
    public void ridesAreStoredQueriedSortedAndUpdatedByTheirId() {
        // Rides 1 and 3 are accepted and in the future, 2 is perso_cancelled though in the future,
        // and 4 is done, 72 hours ago. The expected lists put ride 2 among the past rides, so the
        // split follows state as well as date.
        cache.storeRides(new ArrayList<>(Arrays.asList(ride(3, "accepted", 48), ride(1, "accepted", 24),
                ride(2, "perso_cancelled", 30), ride(4, "done", -72))), true, true);
        final List<Ride> upcoming = new ArrayList<>();
        final List<Ride> past = new ArrayList<>();
        cache.loadUpcomingRides(0, 1, new ApiService.RidesCallback() {
            @Override
            public void onRidesFailed() {
            }

            @Override
            public void onRides(List<Ride> rides, int count) {
                upcoming.addAll(rides);
            }
        });
        // Upcoming rides come back by pick-up date: ride 1 at +24 h before ride 3 at +48 h.
        assertEquals(Arrays.asList(1, 3), ids(upcoming));
        cache.loadPastRides(0, 1, new ApiService.RidesCallback() {
            @Override
            public void onRidesFailed() {
            }

            @Override
            public void onRides(List<Ride> rides, int count) {
                past.addAll(rides);
            }
        });
        // Past rides come back latest first: ride 2 at +30 h before ride 4 at -72 h.
        assertEquals(Arrays.asList(2, 4), ids(past));

        // Saving a ride whose id is already stored overwrites it: its state changes and the stored
        // count stays at 4.
        cache.saveRide(ride(1, "perso_cancelled", 24));
        final Ride[] selected = new Ride[1];
        cache.loadRide(1, new ApiService.RideSelectedCallback() {
            @Override
            public void onRide(Ride ride) {
                selected[0] = ride;
            }

            @Override
            public void onRideFailed() {
            }
        });
        assertEquals("perso_cancelled", selected[0].getState());
        assertEquals(4, io.realm.Realm.getDefaultInstance().where(Ride.class).findAll().size());
    }

    @Test
    public void aKnownPlaceKeepsItsPlaceIdWhenANewConfigGivesNone() {
        // The first config gives airport 5 the placeId p5 and the second gives the same airport
        // without one; after both, the stored place must still have p5.
        store("{\"addresses\":{\"airports\":[{\"id\":5,\"address\":\"Entzheim\",\"lat\":48.5,\"long\":7.6,\"placeId\":\"p5\"}],\"train_stations\":[]}}");
        store("{\"addresses\":{\"airports\":[{\"id\":5,\"address\":\"Entzheim\",\"lat\":48.5,\"long\":7.6}],\"train_stations\":[]}}");
        assertEquals("p5", Realm.getDefaultInstance().where(PointOfInterest.class).findFirst().getPlaceId());
    }

    /**
     * saveCompanyConfig answers through its callback, so the helper waits for it with
     * Backend.await, which runs the main looper.
     */
    private void store(String config) {
        final boolean[] stored = new boolean[1];
        cache.saveCompanyConfig(new Gson().fromJson(config, CompanyConfig.class), new ApiService.PaymentCallback() {
            @Override
            public void onCompanyConfigFailed() {
            }

            @Override
            public void onCompanyConfig(CompanyConfig companyConfig) {
                stored[0] = true;
            }
        });
        Backend.await(() -> stored[0]);
    }

    @Test
    public void passengersAreReplacedAndDeleted() {
        DefaultPassenger self = new Gson().fromJson("{\"id\":10,\"first_name\":\"Me\",\"default\":true}", DefaultPassenger.class);
        DefaultPassenger other = new Gson().fromJson("{\"id\":11,\"first_name\":\"Ann\"}", DefaultPassenger.class);
        // The second call passes only passenger 11, yet two passengers are read back afterwards,
        // so storing does not remove the ones left out of the list.
        cache.storePassengers(Arrays.asList(self, other));
        cache.storePassengers(Arrays.asList(other));
        final List<DefaultPassenger> stored = new ArrayList<>();
        ApiService.PlacesCallback collect = new ApiService.PlacesCallback() {
            @Override
            public void onPassengersFailed() {
            }

            @Override
            public void onPassengers(List<DefaultPassenger> places) {
                stored.clear();
                stored.addAll(places);
            }
        };
        cache.loadPassengers(0, collect);
        assertEquals(2, stored.size());

        // Deleting id 11 leaves only passenger 10; the completion callback does nothing.
        cache.deletePassenger(0, 11, () -> { });
        cache.loadPassengers(0, collect);
        assertEquals(1, stored.size());
        assertEquals(10, stored.get(0).getId());
    }
}

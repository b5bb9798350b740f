/*
 * Drives the app's CachingRideRepository against a local BackendServer with one customer logged
 * in. Each test calls a repository method or queues server data, then waits with Backend.await for
 * callback answers or EventBus events to land in two thread-safe lists. Setup starts the server,
 * stores a session, reruns start-up and registers this instance on the bus; teardown unregisters
 * it and stops the server. Covered here are email login, JWT renewal, logging out a blacklisted
 * customer, and notification polling with its delay.
 */
package com.evladex.customerandroid.data;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.events.EmptyHolder;
import com.evladex.customerandroid.events.ItemsHolder;
import com.evladex.customerandroid.events.ModelStub;
import com.evladex.customerandroid.model.PushType;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.user.CredentialsRequest;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.LoginResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CachingRideRepositoryTest {

    /**
     * The exact request line a poll must produce, with app version and OS values; count compares
     * whole lines, so any change in path, query order or values stops the match.
     */
    private static final String POLL = "GET /api/taxistrasbourg/mobile_apps/customer_notifications?app_version=4.6.1&os=android&os_version=35";

    private BackendServer server;
    private int customerId;
    /**
     * Copy-on-write lists, because callbacks and events may be added from another thread while
     * await reads them.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final List<Object> answers = new CopyOnWriteArrayList<>();

    @Before
    public void logIn() throws Exception {
        server = Backend.start();
        customerId = Backend.logIn(server);
        ((EvlaDexApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Registering makes the three @Subscribe methods receive events; stop must unregister,
        // since every test uses the same default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEmpty(EmptyHolder event) {
        events.add(event);
    }

    @Subscribe
    public void onBlacklisted(ModelStub event) {
        events.add(event);
    }

    @Subscribe
    public void onNotifications(ItemsHolder event) {
        // Only the first item's type is recorded and empty lists are ignored, so tests can look
        // for a PushType in answers.
        if (!event.getItems().isEmpty()) {
            answers.add(event.getItems().get(0).getType());
        }
    }

    private static com.evladex.customerandroid.session.SessionStore store() {
        return EvlaDexApplication.getAppComponent().getSessionStore();
    }

    private static CachingRideRepository repository() {
        return EvlaDexApplication.getAppComponent().getDataRepository();
    }

    /**
     * Turns customer callbacks into entries in answers: the Customer on success, the string
     * "cancel" on failure.
     */
    private ApiService.SelectionCallback selection() {
        return new ApiService.SelectionCallback() {
            @Override
            public void onCustomer(Customer customer) {
                answers.add(customer);
            }

            @Override
            public void onCustomerFailed() {
                answers.add("cancel");
            }
        };
    }

    /**
     * Turns login callbacks into entries in answers: the LoginResponse on success, the server's
     * message string on error.
     */
    private ApiService.ContactCallback contact() {
        return new ApiService.ContactCallback() {
            @Override
            public void onLogin(LoginResponse response) {
                answers.add(response);
            }

            @Override
            public void onLoginError(String message) {
                answers.add(message);
            }
        };
    }

    @Test
    public void emailLoginAnswersAJwtOrTheServersMessageOrNothingWithoutConnection() {
        repository().loginWithEmail(new CredentialsRequest("anna@example.org", "secret"), contact());
        await(() -> answers.size() == 1);
        assertTrue(server.jwts.containsKey(((LoginResponse) answers.get(0)).getJwt()));

        repository().loginWithEmail(new CredentialsRequest("anna@example.org", "wrong"), contact());
        await(() -> answers.size() == 2);
        assertEquals("invalid email or password", answers.get(1));

        // With the server stopped, the request cannot connect, and the error callback is expected
        // to get an empty string.
        server.stop();
        repository().loginWithEmail(new CredentialsRequest("anna@example.org", "secret"), contact());
        await(() -> answers.size() == 3);
        assertEquals("", answers.get(2));
    }

    @Test
    public void anExpiredJwtIsRenewedWithTheUserTokenAndTheRequestRetried() {
        String userToken = store().getSession().getUserToken();
        String oldJwt = store().getSession().getJwt();
        // Invalidates the JWT on the server, so the repository has to renew it with the stored
        // user token and retry. The result must be a new JWT the server knows, with the user token
        // unchanged.
        server.expireSessions();

        repository().loadCustomer(-1, selection(), false);

        await(() -> !answers.isEmpty());
        assertEquals("Anna", ((Customer) answers.get(0)).getFirstName());
        UserSession renewed = store().getSession();
        assertNotEquals(oldJwt, renewed.getJwt());
        assertTrue(server.jwts.containsKey(renewed.getJwt()));
        assertEquals(userToken, renewed.getUserToken());
        // Neither an EmptyHolder nor a ModelStub event was posted, so the renewal did not log the
        // user out.
        assertTrue(events.isEmpty());
    }

    @Test
    public void aBlacklistedCustomerIsLoggedOutAndTold() {
        server.blacklisted.add(customerId);
        // With the customer blacklisted and the JWT expired, renewal fails; the repository must
        // then post an EmptyHolder and then a ModelStub, in that order.
        server.expireSessions();

        repository().loadCustomer(-1, selection(), false);

        await(() -> events.size() == 2);
        assertTrue(events.get(0) instanceof EmptyHolder);
        assertTrue(events.get(1) instanceof ModelStub);
    }

    @Test
    public void notificationsArePolledWithTheAppVersionAndPolledAgainAfterTheConfiguredDelay() {
        JsonObject update = new JsonObject();
        update.addProperty("type", "app_update");
        // Queues one app_update notification for this customer and makes no call; the app's own
        // polling has to fetch it for the wait below to end.
        server.notifications.computeIfAbsent(customerId, k -> new CopyOnWriteArrayList<>()).add(update);

        await(() -> answers.contains(PushType.APP_UPDATE));
        assertTrue(server.requests.toString(), server.requests.contains(POLL));
        int polls = count(POLL);

        // Advances the main looper clock by ten seconds; a further poll must appear within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> count(POLL) > polls);
    }

    @Test
    public void aDelayOfAFewSecondsSpacesThePollsByAFifthOfIt() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Stores a company config with delay_before_order_for_driver_infos set to 3; by the test's
        // name, polls are then spaced by a fifth of it, 3 s / 5 = 600 ms.
        realm.copyToRealmOrUpdate(new Gson().fromJson("{\"delay_before_order_for_driver_infos\":3}", CompanyConfig.class));
        realm.commitTransaction();
        JsonObject update = new JsonObject();
        update.addProperty("type", "app_update");
        server.notifications.computeIfAbsent(customerId, k -> new CopyOnWriteArrayList<>()).add(update);

        await(() -> answers.contains(PushType.APP_UPDATE));
        int polls = count(POLL);
        // Idling without advancing the looper clock runs only tasks already due, so the poll count
        // must not change in this time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(polls, count(POLL));
        // Moving the clock on by 600 ms, a fifth of the three-second delay, must let the next poll
        // go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> count(POLL) > polls);
    }

    /**
     * Counts the recorded server requests that equal the given line exactly.
     */
    private int count(String request) {
        int count = 0;
        for (String made : server.requests) {
            count += made.equals(request) ? 1 : 0;
        }
        return count;
    }
}

/*
 * Tests the navigation drawer and session handling shared by every screen, against a local backend
 * server that is started before each test and stopped after it. Each test builds a
 * DashBoardActivity from the app's start intent, sometimes after logging a customer into the
 * server, and drives it through its BaseActivity side. The tests cover the drawer items each
 * session shows, the messages the server queues for the dashboard's poll, and logout triggered by
 * an EventBus post. Setup resets BaseActivity's static boolean flags, and teardown drains the main
 * looper before the server goes down.
 */
package com.evladex.customerandroid.ui.base;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;

import backend.BackendServer;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.events.EmptyHolder;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.about.AboutActivity;
import com.evladex.customerandroid.ui.booking.follow.FollowDriverActivity;
import com.evladex.customerandroid.ui.booking.history.BookingsHistoryActivity;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.customerandroid.ui.payment.PaymentsActivity;
import com.evladex.customerandroid.ui.phonevalidation.PhoneValidationActivity;
import com.evladex.customerandroid.ui.profile.ProfileActivity;
import com.evladex.customerandroid.ui.rating.RatingActivity;
import com.evladex.customerandroid.ui.sponsoring.SponsoringActivity;
import com.evladex.customerandroid.user.Customer;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        // a new process: the prompts other tests left open are gone
        for (java.lang.reflect.Field flag : BaseActivity.class.getDeclaredFields()) {
            if (flag.getType() == boolean.class && java.lang.reflect.Modifier.isStatic(flag.getModifiers())) {
                flag.setAccessible(true);
                flag.setBoolean(null, false);
            }
        }
    }

    @After
    public void stopServer() {
        // Runs the main looper's queued work while the server still answers, so callbacks posted
        // by the last screen do not reach a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static DashBoardActivity open() {
        // setup() takes the activity through create, start and resume, so the drawer exists once
        // this returns.
        return Robolectric.buildActivity(DashBoardActivity.class, Backend.startApp()).setup().get();
    }

    private static Menu drawer(BaseActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private static String opened(BaseActivity activity, int item) {
        // The item goes through the activity's own selection handler, not through a view click.
        // getNextStartedActivity then removes the started intent from the queue, so each call sees
        // only the intent of its own item. If the item starts nothing, this line throws.
        activity.onNavigationItemSelected(drawer(activity).findItem(item));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theDrawerShowsTheMenuOfTheSessionAndEachItemOpensItsScreen() {
        DashBoardActivity loggedOut = open();
        // findItem returns null when the menu has no such item, so a logged-out session shows no
        // profile entry.
        assertNull(drawer(loggedOut).findItem(R.id.menu_my_profile));
        assertEquals(AboutActivity.class.getName(), opened(loggedOut, R.id.menu_about));

        Backend.logIn(server);
        DashBoardActivity loggedIn = open();
        // The logged-in menu appears later than the activity, so the test waits for the profile
        // item before selecting any entry.
        await(() -> drawer(loggedIn).findItem(R.id.menu_my_profile) != null);
        assertEquals(BookingsHistoryActivity.class.getName(), opened(loggedIn, R.id.menu_my_bookings));
        assertEquals(PaymentsActivity.class.getName(), opened(loggedIn, R.id.menu_my_payment));
        assertEquals(ProfileActivity.class.getName(), opened(loggedIn, R.id.menu_my_profile));
        assertEquals(SponsoringActivity.class.getName(), opened(loggedIn, R.id.menu_my_sponsoring));
        assertEquals(FollowDriverActivity.class.getName(), opened(loggedIn, R.id.menu_follow_driver));
        assertEquals(PhoneValidationActivity.class.getName(), opened(loggedIn, R.id.menu_validate_phone_nb));
        assertEquals(AboutActivity.class.getName(), opened(loggedIn, R.id.menu_about));
    }

    private static JsonObject message(String type, Object value) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        // Gson turns the value into a JSON tree: a JsonObject stays an object and false becomes a
        // boolean primitive, under the key "value".
        message.add("value", new com.google.gson.Gson().toJsonTree(value));
        return message;
    }

    @Test
    public void pushMessagesFromThePollOpenTheRatingPromptTheDriverAndAskForTheUpdate() {
        int id = Backend.logIn(server);
        JsonObject ride = new JsonObject();
        ride.addProperty("id", 5);
        ride.add("stops", new JsonArray());
        JsonObject update = new JsonObject();
        update.addProperty("url", "market://details?id=com.evladex.taxistrasbourg");
        update.addProperty("version", "9.0");
        update.addProperty("critical", true);
        List<JsonObject> messages = new ArrayList<>();
        messages.add(message("rate_last_ride", ride));
        messages.add(message("follow_driver", ride));
        messages.add(message("phone_number_valid", false));
        messages.add(message("app_update", update));
        // Queued under the customer id that logIn returned, for the dashboard's poll to collect.
        server.notifications.put(id, messages);

        DashBoardActivity dashboard = open();
        // Moves the looper clock ten seconds on so that the poll's delayed callbacks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> drawer(dashboard).findItem(R.id.menu_validate_phone_nb) != null
                && drawer(dashboard).findItem(R.id.menu_validate_phone_nb).isVisible());

        // Each message leaves its own trace: the rating screen is started, the follow-driver item
        // shows, and the phone flag read from the message is false.
        assertEquals(RatingActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(drawer(dashboard).findItem(R.id.menu_follow_driver).isVisible());
        // Two dialogs are shown in all. The latest is the update prompt, which cannot be cancelled
        // because the update was marked critical.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        Dialog updateDialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(updateDialog).isCancelable());
        assertFalse(EvlaDexApplication.getInstance().getAccountStore().getUser().isPhoneVerified());
    }

    @Test
    public void logoutWipesTheUserDataAndSessionAndOpensTheDashboardLoggedOut() {
        Backend.logIn(server);
        DashBoardActivity dashboard = open();
        await(() -> Realm.getDefaultInstance().where(Customer.class).findFirst() != null);

        // The assertions follow without any wait, so the logout handler must have run within this
        // post.
        EventBus.getDefault().post(new EmptyHolder());

        assertNull(Realm.getDefaultInstance().where(Customer.class).findFirst());
        assertEquals("", EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt());
        assertNull(EvlaDexApplication.getInstance().getAccountStore().getUser());
        assertEquals(DashBoardActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}

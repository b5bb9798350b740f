/*
 * Helpers shared by the Robolectric tests. They start the local BackendServer, create a customer
 * and store its session in the app, launch the app from its splash activity, lay out lists, and
 * find the view inside a dialog. await is what the others depend on. It advances the main looper's
 * clock in 10 ms steps and sleeps 10 ms between checks, so both delayed tasks and replies from
 * other threads can arrive.
 */
package com.evladex.customerandroid.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.ui.splash.SplashScreenActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;

/**
 * The backend stand-in on the port the app's string resources name, and a wait that runs the main
 * looper, its clock going on, while the app's requests come back.
 */
public final class Backend {

    private Backend() {
    }

    public static BackendServer start() throws Exception {
        // tests share one bus: as in a new process, no sticky event of an earlier test is left
        EventBus.getDefault().removeAllStickyEvents();
        return BackendServer.start(8780, "stubs/backend");
    }

    /** Signs a customer up on the server, with a password; returns the id. */
    public static int signUp(BackendServer server, String email) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("first_name", "Anna");
        body.addProperty("last_name", "Weber");
        body.addProperty("phone_number", "+33612345678");
        body.addProperty("password", "secret");
        // The id is read from the id field of the object addCustomer returns; "secret" is the
        // password the email login test succeeds with.
        return server.addCustomer(body).get("id").getAsInt();
    }

    /** Signs a customer up and stores the session a log-in gives, as the app does; returns the id. */
    public static int logIn(BackendServer server) {
        int id = signUp(server, "anna@example.org");
        // Logs in on the server directly, not through the app, and stores the jwt and user_token
        // fields as the app's session, so a test starts already logged in.
        JsonObject login = server.login(id);
        EvlaDexApplication.getAppComponent().getSessionStore()
                .setSession(new UserSession(login.get("jwt").getAsString(), login.get("user_token").getAsString()));
        return id;
    }

    /** Starts the app from its launcher and returns what the splash opens. */
    public static Intent startApp() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Peek inside the wait, then get afterwards, so waiting does not take the intent that is
        // returned.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Lays a list out on a tall screen, so that every row it holds is bound to a view. */
    public static RecyclerView laidOut(RecyclerView list) {
        // An exact 4000 px height gives room for the rows of the lists in these tests to be laid
        // out and bound, so rows can be found as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The view an alert dialog was built with. */
    public static View dialogView(AlertDialog dialog) {
        // The androidx.appcompat custom frame holds the view given to setView; its first child is
        // that view.
        return ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    public static void await(BooleanSupplier condition) {
        // Gives up after ten seconds of wall time with an AssertionError, so a condition that
        // never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor moves the looper clock forward as well as running tasks, so delayed messages
            // such as poll timers fire during the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

/*
 * Checks that phone validation is reached from the dashboard drawer once the backend reports the
 * number as not valid. A code must be sent when the screen opens and a new one on resend, and
 * typing the current code must validate the phone on the server and in the app's account store.
 * The server's phoneCodes map records the last code sent to each customer, so the test reads the
 * code from there.
 */
package com.evladex.customerandroid.ui.phonevalidation;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import backend.BackendServer;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneValidationActivityTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void aCodeIsSentOnOpeningAndOnResendAndTheTypedOneValidatesThePhone() {
        int id = Backend.logIn(server);
        JsonObject invalid = new JsonObject();
        invalid.addProperty("type", "phone_number_valid");
        invalid.addProperty("value", false);
        // A phone_number_valid notification with the value false is stored before the app starts,
        // so that the dashboard's first load sees it.
        server.notifications.put(id, Collections.singletonList(invalid));
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, Backend.startApp()).setup().get();
        // Advances the main looper ten seconds so that delayed dashboard work runs before the
        // drawer is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        // The validation entry is only expected once the notification has been processed, hence
        // the wait.
        await(() -> drawer.findItem(R.id.menu_validate_phone_nb).isVisible());
        dashboard.onNavigationItemSelected(drawer.findItem(R.id.menu_validate_phone_nb));
        PhoneValidationActivity screen = Robolectric.buildActivity(PhoneValidationActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        await(() -> server.phoneCodes.containsKey(id));
        String first = server.phoneCodes.get(id);

        screen.findViewById(R.id.send_validation_code).performClick();
        // Resend must store a different code; the wait ends once the stored code changes.
        await(() -> !first.equals(server.phoneCodes.get(id)));
        assertNotEquals(first, server.phoneCodes.get(id));

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.validation_code)).setText(server.phoneCodes.get(id));
        screen.findViewById(R.id.validate_phone).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(server.customers.get(id).get("phone_number_valid").getAsBoolean());
        // Beyond the OK result, both the server record and the locally stored user must show the
        // phone as valid.
        assertTrue(EvlaDexApplication.getInstance().getAccountStore().getUser().isPhoneNumberValid());
    }
}

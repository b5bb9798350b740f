/*
 * Drives the passenger list screen and its edit form against a local backend whose in-memory data
 * the tests seed and then read back. Each test starts from one stored passenger put in by the
 * setup. It opens screens with Robolectric, clicks through them and uses await until the screen or
 * the backend's lists change. Starting an activity only records its intent, so each edit form is
 * built by hand from the intent the list screen started. Between steps the main looper is idled so
 * that posted work and dialog changes settle before the next click.
 */
package com.evladex.customerandroid.ui.passengers;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.passengers.edit.PassengerEditActivity;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PassengersActivityTest {

    private BackendServer server;
    /**
     * Customer id returned by logIn. It keys every per-customer map on the server, so every lookup
     * in these tests goes through it.
     */
    private int id;

    /**
     * Order matters: the server must run before the login, and the passenger list is stored under
     * the customer id before any screen is built, so the first fetch returns exactly one
     * passenger.
     */
    @Before
    public void logIn() throws Exception {
        server = Backend.start();
        id = Backend.logIn(server);
        // Paul has id 501. Because he is the only stored passenger, he is index 0 on the server
        // and row 1 on screen.
        JsonObject paul = new JsonObject();
        paul.addProperty("id", 501);
        paul.addProperty("first_name", "Paul");
        paul.addProperty("last_name", "Weber");
        paul.addProperty("phone_number", "+33611111111");
        paul.addProperty("email", "paul@example.org");
        List<JsonObject> passengers = new ArrayList<>();
        passengers.add(paul);
        server.passengers.put(id, passengers);
        Backend.startApp();
    }

    /**
     * Idles the main looper before stopping the server, so work still queued by the test runs
     * while the server is up.
     */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Runs the list through Backend.laidOut so that child views exist and getChildAt works. The
     * helpers call it again at each use rather than keeping rows.
     */
    private static RecyclerView list(PassengersActivity screen) {
        return Backend.laidOut(screen.findViewById(R.id.passengers_rv));
    }

    /**
     * The row is a child index, so it counts only the rows that are laid out, not adapter
     * positions.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.passenger_name)).getText().toString();
    }

    private static void type(PassengerEditActivity edit, int field, String text) {
        ((EditText) edit.findViewById(field)).setText(text);
    }

    /**
     * Covers the whole cycle on one screen: listing, adding with validation, editing, and deleting
     * behind a confirmation.
     */
    @Test
    public void passengersAreListedAddedEditedAndDeletedAfterConfirmation() {
        PassengersActivity screen = Robolectric.buildActivity(PassengersActivity.class).setup().get();
        // Only one passenger is stored, yet the list shows two rows, and Paul is the second. The
        // wait is needed because loading is asynchronous.
        await(() -> list(screen).getChildCount() == 2);
        assertTrue(((TextView) list(screen).getChildAt(1).findViewById(R.id.passenger_name)).getText().toString().contains("Paul"));

        // Selecting the add action only records an intent; the form is built from it on the next
        // line.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        PassengerEditActivity add = Robolectric.buildActivity(PassengerEditActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        type(add, R.id.form_first_name, "Lina");
        // An empty last name must block the save and put an error on its input layout, with
        // nothing sent.
        type(add, R.id.form_last_name, "");
        type(add, R.id.form_email, "lina@example.org");
        type(add, R.id.form_phone_number, "+33622222222");
        add.findViewById(R.id.update_passenger).performClick();
        assertNotNull(((TextInputLayout) add.findViewById(R.id.form_last_name_input_layout)).getError());
        // Lets the frame pass so that the next click on the same save button is accepted.
        shadowOf(Looper.getMainLooper()).idle();
        type(add, R.id.form_last_name, "Weber");
        add.findViewById(R.id.update_passenger).performClick();
        // The new passenger is appended, so after the save the server list holds Paul at index 0
        // and Lina at index 1.
        await(() -> server.passengers.get(id).size() == 2);
        assertEquals("Lina", server.passengers.get(id).get(1).get("first_name").getAsString());

        shadowOf(Looper.getMainLooper()).idle();
        // Clicking Paul's row opens an options dialog. Item 0 leads to the edit form, and item 1
        // leads to deletion.
        list(screen).getChildAt(1).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(options.getListView()).performItemClick(0);
        PassengerEditActivity update = Robolectric.buildActivity(PassengerEditActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        type(update, R.id.form_first_name, "Paulo");
        // a number given with another country's code keeps it
        type(update, R.id.form_phone_number, "+49 151 23456789");
        update.findViewById(R.id.update_passenger).performClick();
        await(() -> "Paulo".equals(server.passengers.get(id).get(0).get("first_name").getAsString()));
        // Spaces are stripped and the code is kept: "+49 151 23456789" is stored as
        // "+4915123456789".
        assertEquals("+4915123456789", server.passengers.get(id).get(0).get("phone_number").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the save has finished, no progress dialog may still be on screen.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());

        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is still Paul, now named Paulo, so the edit kept his position in the list.
        list(screen).getChildAt(1).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion needs the confirmation dialog's positive button. The server then drops Paul,
        // and Lina moves to index 0.
        await(() -> server.passengers.get(id).size() == 1);
        assertEquals("Lina", server.passengers.get(id).get(0).get("first_name").getAsString());
        // and leaves the list at once
        shadowOf(Looper.getMainLooper()).idle();
        // Checks every visible row rather than one index, because the removal shifts the rows up.
        for (int row = 0; row < list(screen).getChildCount(); row++) {
            assertNotEquals("Paulo Weber", name(list(screen), row));
        }
    }

    /**
     * Picks a country in the form's dialog and expects its dialing code to prefix a national
     * number when saved.
     */
    @Test
    public void aCountryPickedInTheFormGivesTheNumberItsDialingCode() {
        PassengersActivity screen = Robolectric.buildActivity(PassengersActivity.class).setup().get();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        PassengerEditActivity add = Robolectric.buildActivity(PassengerEditActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        type(add, R.id.form_first_name, "Lina");
        type(add, R.id.form_last_name, "Weber");
        type(add, R.id.form_email, "lina@example.org");
        add.findViewById(R.id.form_country).performClick();
        // The country picker is a platform AlertDialog, unlike the AppCompat dialogs used for the
        // row options.
        ListView countries = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int switzerland = 0;
        // Finds the entry by its label suffix rather than by a fixed index, so the test does not
        // depend on list order. If no label ends with "(+41)", the loop runs past the adapter and
        // throws.
        while (!countries.getAdapter().getItem(switzerland).toString().endsWith("(+41)")) {
            switzerland++;
        }
        shadowOf(countries).performItemClick(switzerland);
        // The picked code is shown on the country field itself.
        assertEquals("+41", ((TextView) add.findViewById(R.id.form_country)).getText().toString());
        type(add, R.id.form_phone_number, "079 123 45 67");
        // the bound click handlers take one click per frame
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.update_passenger).performClick();
        await(() -> server.passengers.get(id).size() == 2);
        // With +41, "079 123 45 67" is stored as "+41791234567": the spaces and the leading 0 of
        // the national number are dropped.
        assertEquals("+41791234567", server.passengers.get(id).get(1).get("phone_number").getAsString());
    }

    /**
     * In selection mode, a row click returns the passenger instead of opening the options dialog.
     */
    @Test
    public void inSelectionModeTheChosenPassengerGoesBack() {
        PassengersActivity screen = Robolectric.buildActivity(PassengersActivity.class,
                new Intent().putExtra("SELECTION", true)).setup().get();
        await(() -> list(screen).getChildCount() == 2);
        list(screen).getChildAt(1).performClick();
        assertTrue(screen.isFinishing());
        // The choice is handed back as a sticky DefaultPassenger event on the default EventBus,
        // and the screen finishes.
        assertEquals("Paul", EventBus.getDefault().getStickyEvent(DefaultPassenger.class).getFirstName());
    }
}

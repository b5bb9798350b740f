/*
 * Tests the profile screen and the edit and password screens it opens, against a local backend.
 * Setup stores a credit of 12.5 on the logged-in customer before the app starts, then opens the
 * profile. The tests check the shown fields, the screen each entry opens, and logout behind a
 * confirmation. They also check that form validation blocks a save until the fields are fixed, and
 * they confirm every change on the server's customer record and password map.
 */
package com.evladex.customerandroid.ui.profile;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.booking.history.BookingsHistoryActivity;
import com.evladex.customerandroid.ui.favorites.FavoritesActivity;
import com.evladex.customerandroid.ui.passengers.PassengersActivity;
import com.evladex.customerandroid.ui.password.ChangePasswordActivity;
import com.evladex.customerandroid.ui.payment.PaymentsActivity;
import com.evladex.customerandroid.ui.profile.edit.ProfileEditActivity;
import com.evladex.customerandroid.ui.sponsoring.SponsoringActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private BackendServer server;
    private int id;
    private ProfileActivity profile;

    @Before
    public void openProfile() throws Exception {
        server = Backend.start();
        id = Backend.logIn(server);
        // Set before startApp so that the profile's load shows the credit.
        server.customers.get(id).addProperty("credit", 12.5);
        Backend.startApp();
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    /**
     * Idles first so that the click is accepted, then returns the class name of the activity it
     * started. getNextStartedActivity consumes that intent, so each call sees only its own launch.
     */
    private String opened(int view) {
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(view).performClick();
        return shadowOf(profile).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theProfileShowsTheCustomerOpensItsScreensAndLogsOutAfterAsking() {
        // Waits on the credit because loading is asynchronous. Only "12" is checked, not how 12.5
        // is formatted.
        await(() -> text(profile, R.id.user_credit).contains("12"));
        assertEquals("Anna Weber", text(profile, R.id.user_name));
        assertEquals("anna@example.org", text(profile, R.id.user_email));
        // The number is shown in national form, grouped in pairs.
        assertEquals("06 12 34 56 78", text(profile, R.id.user_phone_number));
        assertEquals(BookingsHistoryActivity.class.getName(), opened(R.id.my_bookings));
        assertEquals(PassengersActivity.class.getName(), opened(R.id.my_passengers));
        assertEquals(FavoritesActivity.class.getName(), opened(R.id.my_favorites));
        assertEquals(PaymentsActivity.class.getName(), opened(R.id.my_payment));
        assertEquals(SponsoringActivity.class.getName(), opened(R.id.my_sponsoring));

        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.logout_btn).performClick();
        // The logout click only asks. The user stays stored until the dialog's positive button is
        // pressed.
        assertNotNull(EvlaDexApplication.getInstance().getAccountStore().getUser());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(EvlaDexApplication.getInstance().getAccountStore().getUser());
        // Logging out clears the stored session token as well as the user.
        assertEquals("", EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt());
    }

    /**
     * Opens the edit screen through the action menu item, then builds it from the recorded intent.
     */
    private ProfileEditActivity edit() {
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        return Robolectric.buildActivity(ProfileEditActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    @Test
    public void editingSavesNameEmailAndPhoneAndRefusesBadFields() {
        ProfileEditActivity edit = edit();
        // Three bad values at once, each of which must set its own layout error: an empty first
        // name, the email "anna@" with nothing after the at sign, and the two-digit phone "12".
        type(edit, R.id.form_first_name, "");
        type(edit, R.id.form_email, "anna@");
        type(edit, R.id.form_phone_number, "12");
        edit.findViewById(R.id.update_profile).performClick();
        assertNotNull(((TextInputLayout) edit.findViewById(R.id.form_first_name_input_layout)).getError());
        assertNotNull(((TextInputLayout) edit.findViewById(R.id.form_email_input_layout)).getError());
        assertNotNull(((TextInputLayout) edit.findViewById(R.id.form_phone_number_input_layout)).getError());

        shadowOf(Looper.getMainLooper()).idle();
        type(edit, R.id.form_first_name, "Annie");
        type(edit, R.id.form_email, "annie@example.org");
        // a number given with another country's code keeps it
        type(edit, R.id.form_phone_number, "+49 151 23456789");
        edit.findViewById(R.id.update_profile).performClick();
        await(edit::isFinishing);
        JsonObject saved = server.customers.get(id);
        assertEquals("Annie", saved.get("first_name").getAsString());
        assertEquals("annie@example.org", saved.get("email").getAsString());
        // The spaces are removed and the +49 code is kept.
        assertEquals("+4915123456789", saved.get("phone_number").getAsString());
    }

    @Test
    public void changingThePasswordChecksTheFieldsAndSaves() {
        ProfileEditActivity edit = edit();
        edit.findViewById(R.id.change_password).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        type(change, R.id.form_old_password, "secret");
        // "abcd" is refused as the new password, and the confirmation "abcde" does not match it,
        // so both fields show errors.
        type(change, R.id.form_password, "abcd");
        type(change, R.id.form_password_confirm, "abcde");
        change.findViewById(R.id.update_password).performClick();
        assertNotNull(((TextInputLayout) change.findViewById(R.id.form_password_input_layout)).getError());
        assertNotNull(((TextInputLayout) change.findViewById(R.id.form_password_confirm_input_layout)).getError());

        shadowOf(Looper.getMainLooper()).idle();
        type(change, R.id.form_password, "better");
        type(change, R.id.form_password_confirm, "better");
        change.findViewById(R.id.update_password).performClick();
        // The server's password map holds the new password, and a PUT on the customer record was
        // also made.
        await(() -> "better".equals(server.passwords.get(id)));
        assertTrue(server.requests.contains("PUT /api/taxistrasbourg/customers/" + id));
    }
}

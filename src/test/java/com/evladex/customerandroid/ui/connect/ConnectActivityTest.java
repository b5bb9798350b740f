/*
 * Tests the connect screen's log-in and sign-up pages against a BackendServer started before each
 * test. open() builds ConnectActivity, and tests that need other intent extras or settings build
 * it again. answerProvider feeds a result intent back to the activity for the social log-ins,
 * while fillSignUp fills the SignUpFragment form, ticks both boxes and submits it. After a
 * successful log-in, registeredForPushThenLoggedOutFromTheProfile checks push registration and
 * log-out. Tests that resume a booking install the RecordedTaskStack shadow so the stacked intents
 * can be read one by one.
 */
package com.evladex.customerandroid.ui.connect;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.booking.BookingActivity;
import com.evladex.customerandroid.ui.booking.options.OptionsActivity;
import com.evladex.customerandroid.ui.connect.signup.SignUpFragment;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.customerandroid.ui.profile.ProfileActivity;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.vehicles.Extra;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.realm.Realm;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {

    private BackendServer server;
    /**
     * The activity under test; some tests replace it with one built from a different intent.
     */
    private ConnectActivity connect;

    @Before
    public void open() throws Exception {
        server = Backend.start();
        Backend.startApp();
        connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Looks the id up across the whole activity. The sign-up tests use signUpForm() instead for
     * the fields both pages share.
     */
    private void type(int field, String text) {
        ((EditText) connect.findViewById(field)).setText(text);
    }

    @Test
    public void logInWithPasswordOpensTheDashboardOrShowsTheServersError() {
        int id = Backend.signUp(server, "anna@example.org");
        type(R.id.form_email, "anna@example.org");
        // A wrong password first: the error label must show the server's message and nothing is
        // started.
        type(R.id.form_password, "wrong");
        connect.findViewById(R.id.form_btn_login).performClick();
        TextView error = connect.findViewById(R.id.login_error_message);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(error.getText().toString(), error.getText().toString().contains("invalid email or password"));

        // Drains the first attempt's posted work before typing the right password.
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.form_password, "secret");
        connect.findViewById(R.id.form_btn_login).performClick();
        await(() -> shadowOf(connect).peekNextStartedActivity() != null);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
        assertEquals(id, EvlaDexApplication.getInstance().getAccountStore().getUser().getIdentifier());
        // The stored session's JWT must be one the server issued.
        assertTrue(server.jwts.containsKey(EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt()));
        registeredForPushThenLoggedOutFromTheProfile();
    }

    /** The push platform has the new session's JWT; logging out opens the dashboard and registers without it. */
    private void registeredForPushThenLoggedOutFromTheProfile() {
        // Waits for a push registration carrying this session's JWT as its authorization and notes
        // how many registrations exist. Once the Customer is stored it opens the profile and logs
        // out through the confirmation dialog. It then expects the dashboard, no stored user, and
        // one more registration.
        String jwt = EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt();
        await(() -> server.pushRegistrations.stream().anyMatch(r -> new JsonPrimitive(jwt).equals(r.get("authorization"))));
        // This count is also the index of the first registration sent after log-out.
        int registrations = server.pushRegistrations.size();
        // the customer has come back from the server, then on the profile
        await(() -> Realm.getDefaultInstance().where(Customer.class).findFirst() != null);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> ((TextView) profile.findViewById(R.id.user_name)).length() > 0);
        profile.findViewById(R.id.logout_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DashBoardActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertNull(EvlaDexApplication.getInstance().getAccountStore().getUser());
        await(() -> server.pushRegistrations.size() > registrations);
        // The registration sent after log-out has a JSON null authorization.
        assertTrue(server.pushRegistrations.get(registrations).get("authorization").isJsonNull());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bothPagesShowTheirFormOnAPhoneScreen() {
        // Under the 360 by 640 dp phone qualifiers, getGlobalVisibleRect returns true only for a
        // control that is at least partly on screen.
        for (int control : new int[] {R.id.form_email, R.id.form_password, R.id.form_btn_login, R.id.google_login_button}) {
            assertTrue(connect.findViewById(control).getGlobalVisibleRect(new Rect()));
        }
        ((ViewPager) connect.findViewById(R.id.pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int control : new int[] {R.id.form_first_name, R.id.form_password, R.id.form_password_confirm}) {
            assertTrue(signUpForm().findViewById(control).getGlobalVisibleRect(new Rect()));
        }
    }

    /**
     * Clicks a provider button and answers its for-result intent with RESULT_OK. A null token
     * sends a result with no token extra, which the app must treat as a cancelled sign-in.
     */
    private void answerProvider(int button, String extra, String token) {
        shadowOf(Looper.getMainLooper()).idle();
        connect.findViewById(button).performClick();
        Intent data = new Intent();
        if (token != null) {
            data.putExtra(extra, token);
        }
        // Discards the click's plain started-activity record, so later getNextStartedActivity
        // calls only see what the log-in itself starts.
        shadowOf(connect).getNextStartedActivity();
        shadowOf(connect).receiveResult(shadowOf(connect).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    @Test
    @Config(shadows = RecordedTaskStack.class)
    public void logInFromABookingGoesBackToItOverTheDashboard() {
        Backend.signUp(server, "anna@example.org");
        // Deep link DEEP_LINK_PAYMENTS with booking 7: after log-in, BookingActivity with continue
        // id 7 is read first and then the dashboard.
        connect = Robolectric.buildActivity(ConnectActivity.class, new Intent()
                .putExtra("com.evladex.customerandroid.DEEP_LINK", "DEEP_LINK_PAYMENTS")
                .putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", 7)).setup().get();
        type(R.id.form_email, "anna@example.org");
        type(R.id.form_password, "secret");
        connect.findViewById(R.id.form_btn_login).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent booking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(7, booking.getIntExtra("com.evladex.customerandroid.extras.EXTRA_CONTINUE_BOOKING_ID", 0));
        assertEquals(DashBoardActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookAndGoogleLogInWithTheProvidersAccountAndDoNothingWhenCancelled() {
        int id = Backend.signUp(server, "anna@example.org");
        server.socialAccounts.put("fb-token", id);
        server.socialAccounts.put("google-token", id);

        answerProvider(R.id.facebook_login_button, "access_token", null);
        answerProvider(R.id.google_login_button, "idToken", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Both answers without a token leave nothing started.
        assertNull(shadowOf(connect).getNextStartedActivity());

        answerProvider(R.id.facebook_login_button, "access_token", "fb-token");
        await(() -> shadowOf(connect).peekNextStartedActivity() != null);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());

        answerProvider(R.id.google_login_button, "idToken", "google-token");
        await(() -> shadowOf(connect).peekNextStartedActivity() != null);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
        // One POST per provider: the cancelled attempts sent no request.
        assertEquals(1, server.requests.stream().filter("POST /feu/facebook"::equals).count());
        assertEquals(1, server.requests.stream().filter("POST /feu/google"::equals).count());
    }

    private View signUpForm() {
        for (androidx.fragment.app.Fragment page : connect.getSupportFragmentManager().getFragments()) {
            if (page instanceof SignUpFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no sign-up page");
    }

    /**
     * Fixed first and last names, the given email, password, confirmation and phone, both boxes
     * ticked, then submit.
     */
    private void fillSignUp(String email, String password, String confirmation, String phone) {
        View form = signUpForm();
        ((EditText) form.findViewById(R.id.form_first_name)).setText("Léa");
        ((EditText) form.findViewById(R.id.form_last_name)).setText("Martin");
        ((EditText) form.findViewById(R.id.form_email)).setText(email);
        ((EditText) form.findViewById(R.id.form_password)).setText(password);
        ((EditText) form.findViewById(R.id.form_password_confirm)).setText(confirmation);
        ((EditText) form.findViewById(R.id.form_phone_number)).setText(phone);
        agree(form);
        form.findViewById(R.id.form_btn_sign_up).performClick();
    }

    /** The company asks for the terms and the age. */
    private static void agree(View form) {
        ((CheckBox) form.findViewById(R.id.form_tos_check_box)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.form_age_check_box)).setChecked(true);
    }

    /**
     * Returns null when the layout shows no error.
     */
    private static CharSequence error(View form, int layout) {
        return ((TextInputLayout) form.findViewById(layout)).getError();
    }

    @Test
    public void signUpChecksEachFieldWithoutCallingTheServer() {
        View button = signUpForm().findViewById(R.id.form_btn_sign_up);
        // The sign-up button stays disabled with only the terms box ticked.
        assertFalse(button.isEnabled());
        ((CheckBox) signUpForm().findViewById(R.id.form_tos_check_box)).setChecked(true);
        assertFalse(button.isEnabled());
        // The email, password confirmation and phone are each invalid here. Errors appear on those
        // fields and the password, while the first name has none, and no customer request reaches
        // the server.
        fillSignUp("lea@", "abcd", "abcde", "+3361");
        View form = signUpForm();
        assertEquals(connect.getString(R.string.email_err), error(form, R.id.form_email_input_layout));
        assertNotNull(error(form, R.id.form_password_input_layout));
        assertNotNull(error(form, R.id.form_password_confirm_input_layout));
        assertNotNull(error(form, R.id.form_phone_number_input_layout));
        assertNull(error(form, R.id.form_first_name_input_layout));
        assertTrue(server.customers.isEmpty());
        assertFalse(server.requests.contains("POST /api/taxistrasbourg/customers"));
        assertTrue(button.isEnabled());
    }

    @Test
    public void aLogInThatFailsAfterTheSignUpIsTold() {
        // Sign-up goes through, but the log-in that follows fails once. The dialog must show
        // "unavailable" and nothing is started.
        server.failOnce.add("POST /feu/auth");
        fillSignUp("lea@example.org", "secret", "secret", "+33612345678");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && "unavailable".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        assertEquals(null, shadowOf(connect).getNextStartedActivity());
    }

    @Test
    public void aConsentTheCompanyLeavesUnsaidIsNotAsked() {
        // Dropping the consent key from the server settings and starting the app again makes it
        // reload them.
        server.config.getAsJsonObject("customer_data_protection_parameters").remove("communication_consent_activation");
        Backend.startApp();
        // once the new settings are stored
        await(() -> !io.realm.Realm.getDefaultInstance().where(CompanyConfig.class).findFirst().getDataProtection().isConsentActive());
        // Built again because the activity from open() was created under the old settings.
        connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        assertEquals(View.GONE, signUpForm().findViewById(R.id.form_communication_consent).getVisibility());
        assertEquals(View.VISIBLE, signUpForm().findViewById(R.id.form_tos_check_box).getVisibility());
    }

    @Test
    public void signUpCreatesTheCustomerLogsInAndOpensTheDashboard() {
        fillSignUp("lea@example.org", "secret", "secret", "+33612345678");
        // A successful sign-up stores the customer with the typed email and phone, logs in and
        // opens the dashboard.
        await(() -> shadowOf(connect).peekNextStartedActivity() != null);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
        JsonObject customer = server.customers.values().iterator().next();
        assertEquals("lea@example.org", customer.get("email").getAsString());
        assertEquals("+33612345678", customer.get("phone_number").getAsString());
        assertTrue(server.jwts.containsKey(EvlaDexApplication.getAppComponent().getSessionStore().getSession().getJwt()));
        registeredForPushThenLoggedOutFromTheProfile();
    }

    /** Robolectric records no task stack: this starts its activities one by one, where they are recorded. */
    @Implements(TaskStackBuilder.class)
    public static class RecordedTaskStack {
        @RealObject
        private TaskStackBuilder real;

        @Implementation
        protected void startActivities(Bundle options) {
            for (Intent intent : real.getIntents()) {
                RuntimeEnvironment.getApplication().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    @Test
    @Config(shadows = RecordedTaskStack.class)
    public void signUpFromABookingGoesBackToItOverTheDashboard() {
        // Same booking resume as the log-in test, reached through sign-up instead.
        connect = Robolectric.buildActivity(ConnectActivity.class, new Intent()
                .putExtra("com.evladex.customerandroid.DEEP_LINK", "DEEP_LINK_PAYMENTS")
                .putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", 7)).setup().get();
        fillSignUp("lea@example.org", "secret", "secret", "+33612345678");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // the last one started, the booking, is on top
        Intent booking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(7, booking.getIntExtra("com.evladex.customerandroid.extras.EXTRA_CONTINUE_BOOKING_ID", 0));
        assertEquals(DashBoardActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // from the options' passenger choice: the passengers list, over the options and the booking
        connect = Robolectric.buildActivity(ConnectActivity.class, new Intent()
                .putExtra("com.evladex.customerandroid.DEEP_LINK", "DEEP_LINK_PASSENGERS")
                .putExtra("com.evladex.customerandroid.extras.EXTRA_EDIT_BOOKING_ID", 7)
                .putParcelableArrayListExtra("com.evladex.customerandroid.extras.EXTRA_RIDE_OPTIONS", new ArrayList<Extra>())).setup().get();
        // A new email, because anna's account is not reused and each sign-up creates a new
        // customer.
        fillSignUp("paul@example.org", "secret", "secret", "+33611111111");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // With DEEP_LINK_PASSENGERS and a ride-options list, three intents come out: the
        // passengers list in selection mode, then OptionsActivity, then BookingActivity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBooleanExtra("SELECTION", false));
        assertEquals(OptionsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BookingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpWithGoogleFillsTheFormAndLogsInThroughTheProvider() {
        // after an e-mail the server refuses
        Backend.signUp(server, "taken@example.org");
        // The server refuses this email because it is already taken. The test waits for the
        // refused request and idles before going on with Google.
        fillSignUp("taken@example.org", "secret", "secret", "+33612345678");
        await(() -> server.requests.contains("POST /api/taxistrasbourg/customers"));
        shadowOf(Looper.getMainLooper()).idle();
        View form = signUpForm();
        form.findViewById(R.id.google_sign_up_button).performClick();
        shadowOf(connect).getNextStartedActivity();
        // The Google result fills the form's email from its extras. The user then adds a phone
        // number, ticks both boxes and submits.
        shadowOf(connect).receiveResult(shadowOf(connect).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("idToken", "google-lea").putExtra("givenName", "Léa")
                        .putExtra("familyName", "Martin").putExtra("email", "lea@example.org"));
        assertEquals("lea@example.org", ((EditText) form.findViewById(R.id.form_email)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.form_phone_number)).setText("+33612345678");
        agree(form);
        form.findViewById(R.id.form_btn_sign_up).performClick();
        await(() -> shadowOf(connect).peekNextStartedActivity() != null);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
        // The account is created and logged in through POST /feu/google, which registers the
        // idToken as a social account.
        assertTrue(server.socialAccounts.containsKey("google-lea"));
        assertTrue(server.requests.contains("POST /feu/google"));
    }

    @Test
    public void forgotPasswordSendsTheResetForTheTypedEmail() {
        Backend.signUp(server, "anna@example.org");
        type(R.id.form_email, "anna@example.org");
        // The reset is sent for the email typed on the log-in page, and a toast confirms it.
        connect.findViewById(R.id.forgot_password).performClick();
        await(() -> server.requests.contains("POST /api/taxistrasbourg/customers/reset_password") && ShadowToast.getLatestToast() != null);
        assertEquals(connect.getString(R.string.reset_password_sent), ShadowToast.getTextOfLatestToast());
    }
}

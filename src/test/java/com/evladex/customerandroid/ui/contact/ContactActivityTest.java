/*
 * Drives the dashboard's navigation drawer under Robolectric against a local backend to check the
 * contact and help entries. Each test gets a fresh server and dashboard from the setup method.
 * contactDialog and help select drawer items directly, and later steps read whatever dialog or
 * started activity that selection left behind. Clicks alternate with idling the main looper so
 * posted work such as follow-up dialogs and activity launches runs before the next lookup, while
 * await polls until asynchronous backend replies land. The help test installs ZendeskOn so the
 * helper reports itself enabled.
 */
package com.evladex.customerandroid.ui.contact;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import com.evladex.customerandroid.helper.ZendeskHelper;
import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.connect.ConnectActivity;
import com.evladex.customerandroid.ui.dashboard.DashBoardActivity;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.navigation.NavigationView;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.support.SupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    /**
     * Started before each test and stopped after it; its requests and messages collections record
     * what the app sent, which the assertions read.
     */
    private BackendServer server;
    private DashBoardActivity dashboard;

    @Before
    public void openDashboard() throws Exception {
        server = Backend.start();
        // Built from the intent Backend.startApp returns, so the app talks to the server started
        // just before; setup runs the activity through to the resumed state.
        dashboard = Robolectric.buildActivity(DashBoardActivity.class, Backend.startApp()).setup().get();
    }

    @After
    public void stopServer() {
        // Drains queued main-thread work before the server stops, so no callback pending from this
        // test runs against a stopped server or spills into the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Calls the activity's selection listener directly instead of tapping the drawer, then takes
     * the newest dialog as the one just shown; the cast fails if it is not an AlertDialog.
     */
    private AlertDialog contactDialog() {
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.menu_contact_us));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theContactDialogOffersCallingTheCompany() {
        // The contact dialog's positive button leads to a second dialog, and idling lets that
        // dialog appear before it is fetched as the latest one.
        contactDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the recorded intent, so a later call would see the
        // launch after this one.
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+33388000000", dial.getData().toString());
    }

    @Test
    public void theEmailFormNeedsEachFieldAndSendsTheMessage() {
        // The negative button's launch is only recorded, so its intent is replayed into a
        // ContactActivity that Robolectric builds and sets up.
        contactDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        EditText subject = contact.findViewById(R.id.contact_subject);
        EditText email = contact.findViewById(R.id.contact_email);
        EditText message = contact.findViewById(R.id.contact_message);

        // With all three fields empty, each gets an error, and even after idling no message
        // request reaches the server.
        contact.findViewById(R.id.send_message).performClick();
        assertNotNull(subject.getError());
        assertNotNull(email.getError());
        assertNotNull(message.getError());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.requests.contains("POST /api/taxistrasbourg/message"));

        subject.setText("Lost umbrella");
        email.setText("anna@example.org");
        message.setText("I left it in the taxi.");
        contact.findViewById(R.id.send_message).performClick();
        // The subject emptying marks the end of the send; afterwards the e-mail is kept while the
        // message field is cleared as well.
        await(() -> subject.getText().length() == 0);
        assertEquals("I left it in the taxi.", server.messages.get(0).get("text").getAsString());
        assertEquals("anna@example.org", email.getText().toString());
        assertTrue(message.getText().toString().isEmpty());
    }

    /** A company that turns Zendesk on: its setting reads true. */
    @Implements(ZendeskHelper.class)
    public static class ZendeskOn {
        /**
         * Replaces isEnabled for every ZendeskHelper while this shadow is active, so the help
         * entry always takes its enabled path.
         */
        @Implementation
        public boolean isEnabled() {
            return true;
        }
    }

    private void help() {
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.menu_help));
    }

    /** Types an e-mail at the prompt Help shows. */
    private static void answer(String email) {
        // Relies on the e-mail prompt being the newest dialog and on Backend.dialogView returning
        // its EditText, otherwise the casts fail.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) Backend.dialogView(ask)).setText(email);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's outcome, a started activity or none, be recorded before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * instrumentedPackages makes Robolectric instrument the helper package, which lets the
     * ZendeskOn shadow apply to this class outside the Android framework.
     */
    @Test
    @Config(instrumentedPackages = "com.evladex.customerandroid.helper", shadows = ZendeskOn.class)
    public void helpAsksForAnEmailRefusesABadOneAndOpensTheSupportWithIt() {
        // The helper is a shared singleton, so it is reset at the start and end to keep an
        // identity set here from reaching other tests.
        ZendeskHelper.getInstance().reset();
        help();
        // A malformed address is refused: no activity starts, and the prompt is shown again on the
        // next Help.
        answer("anna@");
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());

        help();
        answer("anna@example.org");
        assertEquals(SupportActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals("anna@example.org", ((AnonymousIdentity) ZendeskConfig.INSTANCE.getIdentity()).email);

        // a customer who logs in is then known by name and e-mail, and asked nothing
        Backend.signUp(server, "weber@example.org");
        // Logs in through the real connect screen, and the dashboard is rebuilt from the intent
        // that screen launches so it runs as the signed-in customer.
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        ((EditText) connect.findViewById(R.id.form_email)).setText("weber@example.org");
        ((EditText) connect.findViewById(R.id.form_password)).setText("secret");
        connect.findViewById(R.id.form_btn_login).performClick();
        await(() -> shadowOf(connect).peekNextStartedActivity() != null);
        dashboard = Robolectric.buildActivity(DashBoardActivity.class, shadowOf(connect).getNextStartedActivity()).setup().get();
        // Once signed in, Help opens support straight away without a prompt, and the identity
        // carries the account's name and e-mail from the backend.
        help();
        assertEquals(SupportActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Anna Weber", ((AnonymousIdentity) ZendeskConfig.INSTANCE.getIdentity()).name);
        assertEquals("weber@example.org", ((AnonymousIdentity) ZendeskConfig.INSTANCE.getIdentity()).email);
        ZendeskHelper.getInstance().reset();
    }
}

/*
 * Exercises the payment methods list against a local backend. A seeded card is made default,
 * renamed and deleted through its options dialog, and a card added from the list's add action
 * appears once the list resumes. The card row is found by the text 4242 in its tag and label,
 * because the list also holds other rows. Each step waits on the server's in-memory state, which
 * the test changes directly and reads back.
 */
package com.evladex.customerandroid.ui.payment;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.customerandroid.ui.payment.edit.PaymentsEditActivity;
import com.evladex.customerandroid.ui.payment.edit.PaymentsEditActivityTest;
import com.evladex.taxistrasbourg.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentsActivityTest {

    /**
     * Assigned inside each test rather than in a setup; stopServer relies on it being set.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Scans the laid-out rows for one whose tag and label together contain "4242". Rows without a
     * payment_tag view are skipped. Null means the card is not shown yet, and the first await
     * relies on that.
     */
    private static View cardRow(PaymentsActivity payments) {
        RecyclerView list = Backend.laidOut(payments.findViewById(R.id.payments_list));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tag = list.getChildAt(i).findViewById(R.id.payment_tag);
            TextView label = list.getChildAt(i).findViewById(R.id.payment_label);
            if (tag != null && (tag.getText() + " " + label.getText()).contains("4242")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Idles before and after, so the row click and the dialog item click each land in their own
     * frame and the work they start settles.
     */
    private static void choose(PaymentsActivity payments, int option) {
        shadowOf(Looper.getMainLooper()).idle();
        cardRow(payments).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The card's options change once it is default: index 0 first makes it default, then the same
     * index opens renaming, and index 1 deletes.
     */
    @Test
    public void theCardIsMadeDefaultRenamedAndDeletedAfterConfirmation() throws Exception {
        server = Backend.start();
        int id = Backend.logIn(server);
        JsonObject card = new JsonObject();
        card.addProperty("id", 801);
        card.addProperty("card_partial_number", "**** 4242");
        card.addProperty("card_expiry_date", "12/30");
        card.addProperty("tag", "Work");
        JsonObject method = new JsonObject();
        method.addProperty("pKey", 801);
        method.addProperty("default", false);
        method.addProperty("name", "Card");
        method.addProperty("payment_type", "live");
        method.addProperty("label", "Credit card **** 4242");
        method.add("card", card);
        Backend.startApp();
        // The method is added to the list the server already holds for this customer. Index 0 of
        // that list is another method, which stays.
        server.paymentMethods.get(id).add(method);
        PaymentsActivity payments = Robolectric.buildActivity(PaymentsActivity.class).setup().get();
        await(() -> cardRow(payments) != null);

        choose(payments, 0);
        // The server changes the same JsonObject the test holds, so polling it shows the update.
        // The method at index 0 must lose its default flag.
        await(() -> method.get("default").getAsBoolean());
        assertFalse(server.paymentMethods.get(id).get(0).get("default").getAsBoolean());

        // Waits for a second fetch of the payments list, the refresh after the default change, so
        // the row is rebound before the next click.
        await(() -> server.requests.stream().filter(r -> r.equals("GET /api/taxistrasbourg/customers/" + id + "/payments")).count() >= 2);
        choose(payments, 0);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.card_tag_edit)).setText("Holidays");
        ((AlertDialog) rename).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new tag lands on the nested card object the test built.
        await(() -> "Holidays".equals(card.get("tag").getAsString()));

        choose(payments, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirmation only the first method remains, and it is named Cash.
        await(() -> server.paymentMethods.get(id).size() == 1);
        assertEquals("Cash", server.paymentMethods.get(id).get(0).get("name").getAsString());
    }

    @Test
    public void aCardAddedFromTheListAppearsInIt() throws Exception {
        server = Backend.start();
        Backend.logIn(server);
        Backend.startApp();
        ActivityController<PaymentsActivity> list = Robolectric.buildActivity(PaymentsActivity.class).setup();
        RecyclerView methods = list.get().findViewById(R.id.payments_list);
        // A new account shows two rows before any card is added.
        await(() -> Backend.laidOut(methods).getChildCount() == 2);

        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        // Pausing the list and later resuming it mimics the list going behind the edit screen and
        // coming back; the final wait depends on that resume.
        list.pause();
        ActivityController<PaymentsEditActivity> edit = Robolectric.buildActivity(PaymentsEditActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        PaymentsEditActivityTest.saveCard(edit.get(), "4242 4242 4242 4242", 12, "123", "Anna Weber");
        await(edit.get()::isFinishing);
        edit.pause();
        list.resume();
        // its category heads it, after the cash
        await(() -> Backend.laidOut(methods).getChildCount() == 4);
        // Row 3 holds the new card, labelled "Pay by Card **** 4242".
        assertEquals("Pay by Card **** 4242", ((TextView) methods.getChildAt(3).findViewById(R.id.payment_label)).getText().toString());
    }
}

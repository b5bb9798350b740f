package com.evladex.customerandroid.ui.payment.edit;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.taxistrasbourg.R;
import com.stripe.android.view.CardInputWidget;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentsEditActivityTest {

    private BackendServer server;
    private int id;
    private PaymentsEditActivity edit;

    @Before
    public void open() throws Exception {
        server = Backend.start();
        id = Backend.logIn(server);
        Backend.startApp();
        edit = Robolectric.buildActivity(PaymentsEditActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private boolean cardSent() {
        return server.requests.contains("POST /api/taxistrasbourg/customers/" + id + "/cards");
    }

    private void scan(int month) {
        edit.findViewById(R.id.scan_card_btn).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("4242424242424242", month, 2030, "123", "Anna Weber")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScannedCardFillsTheFormWithoutAnImpossibleMonth() {
        scan(13);
        assertEquals("Anna Weber", ((EditText) edit.findViewById(R.id.card_holder_name)).getText().toString());
        assertEquals(null, ((CardInputWidget) edit.findViewById(R.id.card_input_widget)).getCard());
        edit.findViewById(R.id.save_card_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cardSent());
    }

    @Test
    public void aCardNeedsItsHolderAndIsTokenizedSentAndCheckedUntilAccepted() {
        CardInputWidget card = edit.findViewById(R.id.card_input_widget);
        card.setCardNumber("4242 4242 4242 4242");
        card.setExpiryDate(12, 2030);
        card.setCvcCode("123");
        edit.findViewById(R.id.save_card_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cardSent());

        ((EditText) edit.findViewById(R.id.card_holder_name)).setText("Anna Weber");
        edit.findViewById(R.id.save_card_btn).performClick();
        await(edit::isFinishing);
        assertEquals(2, server.paymentMethods.get(id).size());
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("GET /api/taxistrasbourg/customers/" + id + "/payments/")).count());
    }

    @Test
    public void aThreeDSecureCardOpensTheIssuerPageAndIsCheckedOnceItReturns() {
        server.require3ds = true;
        CardInputWidget card = edit.findViewById(R.id.card_input_widget);
        card.setCardNumber("4000 0000 0000 3220");
        card.setExpiryDate(12, 2030);
        card.setCvcCode("123");
        ((EditText) edit.findViewById(R.id.card_holder_name)).setText("Anna Weber");
        edit.findViewById(R.id.save_card_btn).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        WebView page = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:8780/3ds", shadowOf(page).getLastLoadedUrl());
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("/payments/")));
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1:8780/3ds/done");
        await(edit::isFinishing);
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("GET /api/taxistrasbourg/customers/" + id + "/payments/")).count());
    }

    @Test
    public void withAdyenTheCardIsEncryptedOnTheDeviceAndSent() {
        server.customers.get(id).getAsJsonObject("payment_platform").addProperty("provider", "ADYEN");
        Backend.startApp();
        edit = Robolectric.buildActivity(PaymentsEditActivity.class).setup().get();
        CardInputWidget card = edit.findViewById(R.id.card_input_widget);
        card.setCardNumber("4111 1111 1111 1111");
        card.setExpiryDate(10, 2030);
        card.setCvcCode("737");
        ((EditText) edit.findViewById(R.id.card_holder_name)).setText("Anna Weber");
        edit.findViewById(R.id.save_card_btn).performClick();
        await(edit::isFinishing);
        String reference = server.paymentMethods.get(id).get(1).getAsJsonObject("card").get("provider_reference").getAsString();
        assertFalse(reference.contains("4111111111111111"));
    }
}

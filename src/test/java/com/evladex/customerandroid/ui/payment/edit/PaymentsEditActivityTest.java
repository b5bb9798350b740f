/*
 * Tests the card form against a local backend whose flags choose the path taken: scanning,
 * validation, tokenizing and sending, 3-D Secure, and the provider-specific paths. Setup gives
 * every test a fresh form. Tests that change the customer's payment_platform start the app again
 * and rebuild the form so the new provider is read. Web pages and scripts do not run under
 * Robolectric, so the tests play the web view's part by calling its client and JavaScript bridge
 * directly. They then wait for the form to finish and inspect the server's recorded requests and
 * stored methods.
 */
package com.evladex.customerandroid.ui.payment.edit;

import static com.evladex.customerandroid.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import com.evladex.customerandroid.testing.Backend;
import com.evladex.taxistrasbourg.R;
import com.google.gson.JsonObject;
import com.stripe.android.view.CardInputWidget;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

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
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PaymentsEditActivityTest {

    private BackendServer server;
    private int id;
    /**
     * Replaced by the tests that switch payment provider.
     */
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

    /**
     * The server records each request as a "METHOD path" string, so this is true once the card
     * POST has arrived.
     */
    private boolean cardSent() {
        return server.requests.contains("POST /api/taxistrasbourg/customers/" + id + "/cards");
    }

    /** Types a card expiring in the given month of 2030 and, when given, its holder, and saves it. */
    public static void saveCard(PaymentsEditActivity edit, String number, int month, String cvc, String holder) {
        CardInputWidget card = edit.findViewById(R.id.card_input_widget);
        card.setCardNumber(number);
        card.setExpiryDate(month, 2030);
        card.setCvcCode(cvc);
        // A null holder leaves the field as it is, which the holder check relies on. The list
        // screen's test also calls this method.
        if (holder != null) {
            ((EditText) edit.findViewById(R.id.card_holder_name)).setText(holder);
        }
        edit.findViewById(R.id.save_card_btn).performClick();
    }

    /**
     * The scan click only records an activity started for a result. The test answers it with a
     * CardIO result carrying the given month, then idles so that the form is filled.
     */
    private void scan(int month) {
        edit.findViewById(R.id.scan_card_btn).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("4242424242424242", month, 2030, "123", "Anna Weber")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScannedCardFillsTheFormWithoutAnImpossibleMonth() {
        // Month 13 is not a real month. The holder name is still taken, but the widget holds no
        // card, so saving sends nothing.
        scan(13);
        assertEquals("Anna Weber", ((EditText) edit.findViewById(R.id.card_holder_name)).getText().toString());
        assertEquals(null, ((CardInputWidget) edit.findViewById(R.id.card_input_widget)).getCard());
        edit.findViewById(R.id.save_card_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cardSent());
    }

    @Test
    public void aCardNeedsItsHolderAndIsTokenizedSentAndCheckedUntilAccepted() {
        // Without a holder the save is refused before any request is made.
        saveCard(edit, "4242 4242 4242 4242", 12, "123", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cardSent());

        ((EditText) edit.findViewById(R.id.card_holder_name)).setText("Anna Weber");
        edit.findViewById(R.id.save_card_btn).performClick();
        await(edit::isFinishing);
        // Two methods follow the save: the one already there and the new card. Exactly one GET on
        // a single payment is made, the status check.
        assertEquals(2, server.paymentMethods.get(id).size());
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("GET /api/taxistrasbourg/customers/" + id + "/payments/")).count());
    }

    /** Saves a card that asks for 3-D Secure and returns the issuer page the screen shows. */
    private WebView saveSecureCard(PopupWindow before) {
        // The popup is compared with "before" so that a second call waits for a new popup instead
        // of returning the one from an earlier save.
        server.require3ds = true;
        saveCard(edit, "4000 0000 0000 3220", 12, "123", "Anna Weber");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.webview);
    }

    /**
     * Returns the pKey of the newest stored method; the POST form's values and issuerAnswers are
     * keyed on it.
     */
    private int lastCard() {
        List<JsonObject> methods = server.paymentMethods.get(id);
        return methods.get(methods.size() - 1).get("pKey").getAsInt();
    }

    /**
     * Advances the looper in one-second steps inside the wait so that delayed work runs. It then
     * reads and dismisses the alert, so the next call finds a fresh one.
     */
    private static String shownError() {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void aThreeDSecureCardOpensTheIssuerPageAndIsCheckedOnceItReturns() {
        WebView page = saveSecureCard(null);
        // In the default mode the page loads the issuer address, and no payment check is made
        // before the page comes back.
        assertEquals("http://127.0.0.1:8780/3ds", shadowOf(page).getLastLoadedUrl());
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("/payments/")));
        // Calling onPageFinished with the return address stands in for the issuer sending the
        // browser back.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1:8780/3ds/done");
        await(edit::isFinishing);
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("GET /api/taxistrasbourg/customers/" + id + "/payments/")).count());
    }

    @Test
    public void anIssuerAskingForAPostGetsTheFormOfThePaymentsPage() {
        // With POST the page is a locally built form whose fields carry the card's pKey; for a
        // pKey of 7, PaReq would be "pareq-7" and MD "md-7".
        server.threeDSecureMethod = "POST";
        WebView page = saveSecureCard(null);
        String form = shadowOf(page).getLastLoadData().data;
        int reference = lastCard();
        assertTrue(form.contains("action=\"http://127.0.0.1:8780/3ds\""));
        assertTrue(form.contains("name=\"PaReq\" value=\"pareq-" + reference + "\""));
        assertTrue(form.contains("name=\"TermUrl\" value=\"http://127.0.0.1:8780/3ds/done\""));
        assertTrue(form.contains("name=\"MD\" value=\"md-" + reference + "\""));
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1:8780/3ds/done");
        await(edit::isFinishing);
    }

    /** Instrumented, the screen reads the looper's clock, so its 30 s of waiting pass in the test's time. */
    @Test
    @Config(instrumentedPackages = "com.evladex.customerandroid.ui.payment.edit")
    public void aRefusedOrUnansweredThreeDSecureCheckShowsItsError() {
        // OPERATION_FAILED turns into the refusal message.
        WebView page = saveSecureCard(null);
        server.issuerAnswers.put(lastCard(), "OPERATION_FAILED");
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1:8780/3ds/done");
        assertEquals("The card issuer refused the payment.", shownError());

        // The second save passes in the current popup so that it waits for a new one.
        page = saveSecureCard(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // REQUEST_IN_PROGRESS never settles, so the checks run until the screen's wait ends and it
        // shows "Unknown error" with the form still open.
        server.issuerAnswers.put(lastCard(), "REQUEST_IN_PROGRESS");
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1:8780/3ds/done");
        assertEquals("Unknown error", shownError());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void withAdyenTheCardIsEncryptedOnTheDeviceAndSent() {
        // The provider is changed on the stored customer. It only takes effect after startApp and
        // a new form.
        server.customers.get(id).getAsJsonObject("payment_platform").addProperty("provider", "ADYEN");
        Backend.startApp();
        edit = Robolectric.buildActivity(PaymentsEditActivity.class).setup().get();
        saveCard(edit, "4111 1111 1111 1111", 10, "737", "Anna Weber");
        await(edit::isFinishing);
        String reference = server.paymentMethods.get(id).get(1).getAsJsonObject("card").get("provider_reference").getAsString();
        // The stored reference must not contain the plain card number.
        assertFalse(reference.contains("4111111111111111"));
    }

    /** Keeps the web view the PaymentNet path makes off screen. */
    @Implements(WebView.class)
    public static class OffScreenWebView extends ShadowWebView {
        /**
         * Static so that the test can reach the web view created inside the screen; it holds the
         * last one that loaded data.
         */
        static WebView last;
        @RealObject
        private WebView real;

        /**
         * Records the real web view, then delegates, so the shadow still keeps the loaded data for
         * getLastLoadData.
         */
        @Implementation
        @Override
        protected void loadData(String data, String mimeType, String encoding) {
            last = real;
            super.loadData(data, mimeType, encoding);
        }
    }

    @Test
    @Config(shadows = OffScreenWebView.class)
    public void withPaymentNetThePagesScriptTokenizesTheCardWhichIsSent() throws Exception {
        // The domain and key set here come back as the first two createToken arguments.
        JsonObject platform = server.customers.get(id).getAsJsonObject("payment_platform");
        platform.addProperty("provider", "PAYMENT_NET");
        platform.addProperty("payment_net_api_domain", "127.0.0.1");
        platform.addProperty("payment_net_publishable_key", "pn_key");
        Backend.startApp();
        edit = Robolectric.buildActivity(PaymentsEditActivity.class).setup().get();
        saveCard(edit, "4242 4242 4242 4242", 12, "123", "Anna Weber");

        // Robolectric runs no script: the test plays the page, as its script would
        WebView page = OffScreenWebView.last;
        // The hidden web view has loaded a page with a body. onPageFinished then tells the screen
        // the page is ready.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("<body>"));
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        // The number is passed without spaces, and the month and year as two digits each: 12 and
        // 2030 become "12" and "30".
        assertEquals("createToken('127.0.0.1','pn_key','4242424242424242','Anna Weber','12','30','123')",
                shadowOf(page).getLastEvaluatedJavascript());
        Object bridge = shadowOf(page).getJavascriptInterface("PaymentNetJsToJava");
        // The bridge is only known as an Object, so its deliverToken method is found by
        // reflection, and setAccessible allows the call if the class is not public.
        Method deliver = bridge.getClass().getMethod("deliverToken", String.class, String.class, String.class, String.class, String.class, String.class);
        deliver.setAccessible(true);
        deliver.invoke(bridge, "pn_1f2e3d", "Anna Weber", "12", "30", "VISA", "4242");
        await(edit::isFinishing);
        // The token handed to the bridge becomes the stored provider_reference.
        assertEquals("pn_1f2e3d", server.paymentMethods.get(id).get(1).getAsJsonObject("card").get("provider_reference").getAsString());
    }
}

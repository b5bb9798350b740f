/*
 * Stores a card-payment provider's settings, persisted by Realm and filled by Gson, and turns card
 * details into a PaymentRequest. createToken picks a flow by the provider string. STRIPE makes two
 * chained async Stripe requests, and ADYEN encrypts the card locally with the CSE key and answers
 * before returning. PAYMENT_NET loads bundled HTML and JS into an off-screen WebView and calls the
 * script's createToken, whose result returns through JsBridge.
 */
package com.evladex.customerandroid.ride;

import adyen.com.adyencse.encrypter.exception.EncrypterException;
import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.callback.ResponseCallback;
import com.evladex.customerandroid.payment.request.PaymentRequest;
import com.google.gson.annotations.SerializedName;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Token;

import io.realm.RealmObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentTokenProvider extends RealmObject {

    @SerializedName("payment_net_api_domain")
    private String paymentNetApiDomain;
    @SerializedName("payment_net_publishable_key")
    private String paymentNetKey;
    /**
     * Without a SerializedName, Gson maps this field from the JSON key "provider", matching the
     * field name.
     */
    private String provider;
    @SerializedName("stripe_publishable_key")
    private String stripeKey;
    @SerializedName("cse_key")
    private String cseKey;

    /**
     * Two requests in a row: the token from the first call supplies the key for
     * requestStripeToken. A failure in either step goes straight to the callback.
     */
    private void payWithStripe(final Card cardDetails,
                               final ResponseCallback callback) {

        // A new Stripe client is built on each call from the application context and the stored
        // publishable key.
        final Stripe requester = new Stripe(EvlaDexApplication.getInstance(),
                getStripeKey());

        requester.createToken(cardDetails, new TokenCallback() {
            @Override
            public void onSuccess(Token token) {
                requestStripeToken(requester, cardDetails, token.getId(), callback);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });

    }

    /**
     * Runs synchronously: the callback has been called once, with success or error, before this
     * method returns.
     */
    private void payWithAdyen(Card details,
                              final ResponseCallback callback) {

        // Fully qualified because the imported Card type is Stripe's.
        adyen.com.adyencse.pojo.Card request = new adyen.com.adyencse.pojo.Card();
        request.setNumber(details.getNumber());
        request.setCvc(details.getCVC());
        // Month and year are set only when both are present; otherwise neither is set on the
        // request.
        if (details.getExpMonth() != null && details.getExpYear() != null) {
            request.setExpiryMonth(Integer.toString(details.getExpMonth()));
            // Parsing with "yy" then formatting with "yyyy" gives a four-digit year: 25 parses
            // into the century window and prints as 2025, while 2025 has more than two digits and
            // is taken literally, so it also gives 2025.
            SimpleDateFormat sdfInput = new SimpleDateFormat("yy");
            SimpleDateFormat sdfOutput = new SimpleDateFormat("yyyy");
            String yearFour = "";
            try {
                Date date = sdfInput.parse(details.getExpYear().toString());
                yearFour = sdfOutput.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            request.setExpiryYear(yearFour);
        }
        // Stamped with the current time before encryption.
        request.setGenerationTime(new Date());
        request.setCardHolderName(details.getName());

        try {
            // serialize encrypts the card with the CSE key; the encrypted string goes out with the
            // provider name, and an EncrypterException goes to onError instead.
            String encrypted = request.serialize(getCseKey());
            callback.onSuccess(new PaymentRequest(getProvider(), encrypted));
        } catch (EncrypterException e) {
            callback.onError(e);
        }

    }


    public void createToken(Card cardDetails,
                              final ResponseCallback callback) {
        // A String switch throws NullPointerException when getProvider() is null, and matching is
        // exact and case-sensitive.
        switch(getProvider()) {
            case "PAYMENT_NET" :
                payWithPaymentNet(cardDetails, callback);
                break;

            case "STRIPE" :
                payWithStripe(cardDetails, callback);
                break;

            case "ADYEN" :
                payWithAdyen(cardDetails, callback);
                break;

            default:
                // Any other provider value is reported as a plain Exception.
                callback.onError(new Exception());
                break;
        }
    }

    public String getProviderName() {
        return getProvider();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void payWithPaymentNet(final Card card,
                                   final ResponseCallback callback) {

        // The WebView is never added to a layout. WebView must be used on the main thread, so this
        // path needs createToken to be called there.
        final WebView webViewClient = new WebView(EvlaDexApplication.getInstance());
        WebSettings webSettings = webViewClient.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Registered before loadData because an added JavaScript interface takes effect only on
        // the next page load; the page's script calls back through this name.
        webViewClient.addJavascriptInterface(new JsBridge(this, callback),
                "PaymentNetJsToJava");
        webViewClient.loadData(readPaymentNetHtml(), "text/html", "UTF-8");
        webViewClient.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The library script runs before the generated call, so createToken is defined
                // when the call runs. Results come back through JsBridge, not through these null
                // value callbacks.
                webViewClient.evaluateJavascript(readPaymentNetJs(), null);
                webViewClient.evaluateJavascript(buildTokenScript(card), null);
            }
        });
    }

    /**
     * Joins the asset's lines with no separators, so the file must still be valid with line breaks
     * removed. On an IOException the text read so far is returned, possibly empty.
     */
    private String readPaymentNetHtml() {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream stream = EvlaDexApplication.getInstance()
                    .getAssets().open("paymentnet.html");
             reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String temp;
            while((temp = reader.readLine()) != null) {
                builder.append(temp);
            }

            reader.close();
        } catch (IOException e) {
            // ignored
        }

        return builder.toString();
    }

    /**
     * Same reading rules as readPaymentNetHtml; a // comment in paymentnet.js would swallow
     * everything after it once the lines are joined.
     */
    private String readPaymentNetJs() {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream stream = EvlaDexApplication.getInstance()
                    .getAssets().open("paymentnet.js");
            reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String temp;
            while((temp = reader.readLine()) != null) {
                builder.append(temp);
            }

            reader.close();
        } catch (IOException e) {
            // ignored
        }

        return builder.toString();
    }

    /**
     * Produces createToken('domain','key','number','name','month','year','cvc') with each value
     * escaped. Expiry 12/2025 becomes '12','2025', and a null value becomes the text 'null'
     * through String.valueOf.
     */
    private String buildTokenScript(Card cardDetails) {
        StringBuilder builder = new StringBuilder();
        builder.append("createToken('");
        builder.append(escapeJs(getPaymentNetApiDomain()));
        builder.append("'");
        builder.append(",");
        builder.append("'");
        builder.append(escapeJs(getPaymentNetKey()));
        builder.append("'");
        builder.append(",");
        builder.append("'");
        builder.append(escapeJs(cardDetails.getNumber()));
        builder.append("'");
        builder.append(",");
        builder.append("'");
        builder.append(escapeJs(cardDetails.getName()));
        builder.append("'");
        builder.append(",");
        builder.append("'");
        builder.append(escapeJs(cardDetails.getExpMonth()));
        builder.append("'");
        builder.append(",");
        builder.append("'");
        builder.append(escapeJs(cardDetails.getExpYear()));
        builder.append("'");
        builder.append(",");
        builder.append("'");
        builder.append(escapeJs(cardDetails.getCVC()));
        builder.append("'");
        builder.append(")");

        return builder.toString();
    }

    // escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(Object value) {
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again; for example, O'Brien becomes O\'Brien.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Second Stripe step: the token id from payWithStripe arrives as key, is wrapped as card
     * params, and creates a PaymentMethod whose id is sent on.
     */
    private void requestStripeToken(Stripe requester,
                              Card details,
                              String key,
                              final ResponseCallback callback) {

        PaymentMethod.BillingDetails.Builder requestBuilder
                = new PaymentMethod.BillingDetails.Builder();
        requestBuilder.setName(details.getNumber());
        PaymentMethod.BillingDetails tokenRequest = requestBuilder.build();

        requester.createPaymentMethod(PaymentMethodCreateParams.create(PaymentMethodCreateParams.Card.create(key), tokenRequest), new ApiResultCallback<PaymentMethod>() {
            @Override
            public void onSuccess(PaymentMethod response) {
                // The catch also covers an exception thrown inside callback.onSuccess, so in that
                // case onError runs after onSuccess has been entered.
                try {
                    callback.onSuccess(new PaymentRequest(response.id));
                } catch (Exception e) {
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    public void setPaymentNetApiDomain(String paymentNetApiDomain) {
        this.paymentNetApiDomain = paymentNetApiDomain;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getStripeKey() {
        return stripeKey;
    }

    public String getPaymentNetApiDomain() {
        return paymentNetApiDomain;
    }

    public void setCseKey(String cseKey) {
        this.cseKey = cseKey;
    }

    public String getPaymentNetKey() {
        return paymentNetKey;
    }

    public void setPaymentNetKey(String paymentNetKey) {
        this.paymentNetKey = paymentNetKey;
    }

    public String getCseKey() {
        return cseKey;
    }

    /**
     * The value createToken switches on; only "PAYMENT_NET", "STRIPE" and "ADYEN" select a flow.
     */
    public String getProvider() {
        return provider;
    }

    public void setStripeKey(String stripeKey) {
        this.stripeKey = stripeKey;
    }
}

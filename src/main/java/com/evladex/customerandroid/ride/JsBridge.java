/*
 * Receives the results of the PaymentNet script in a WebView, where PaymentTokenProvider registers
 * it as "PaymentNetJsToJava". deliverToken and onError each post a task to the main looper. That
 * task then calls the shared callback with either a PaymentRequest or an Exception.
 */
package com.evladex.customerandroid.ride;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.evladex.customerandroid.callback.ResponseCallback;
import com.evladex.customerandroid.contract.Marker2;

class JsBridge implements Marker2 {

    final ResponseCallback callback;

    JsBridge(final PaymentTokenProvider provider,
             final ResponseCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void deliverToken(String provider,
                             String token,
                             String cardBrand,
                             String cardLast4,
                             String expiryMonth,
                             String expiryYear) {

        // JavascriptInterface methods are invoked on a WebView background thread, so posting here
        // makes the callback run on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DeliverTokenTask(this, provider, token, cardBrand,
                cardLast4, expiryMonth, expiryYear));
    }

    @JavascriptInterface
    public void onError(String error) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ErrorTask(this));
    }
}

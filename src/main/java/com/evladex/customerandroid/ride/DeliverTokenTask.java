/*
 * Runnable that carries the card-token fields JsBridge received from JavaScript and, when run,
 * hands them to the bridge's callback as one PaymentRequest. JsBridge posts it to the main looper,
 * so run executes on the main thread.
 */
package com.evladex.customerandroid.ride;

import com.evladex.customerandroid.payment.request.PaymentRequest;

class DeliverTokenTask implements Runnable{

    final JsBridge jsBridge;
    final String provider;
    final String token;
    final String cardBrand;
    final String cardLast4;
    final String expiryMonth;
    final String expiryYear;

    DeliverTokenTask(final JsBridge jsBridge,
                     String provider,
                     String token,
                     String cardBrand,
                     String cardLast4,
                     String expiryMonth,
                     String expiryYear) {
        this.jsBridge = jsBridge;
        this.provider = provider;
        this.token = token;
        this.cardBrand = cardBrand;
        this.cardLast4 = cardLast4;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    @Override
    public void run() {
        // The arguments must stay in the PaymentRequest constructor's order, since all six are
        // Strings and a swap would still compile.
        jsBridge.callback.onSuccess(new PaymentRequest(provider, token, cardBrand,
                cardLast4, expiryMonth, expiryYear));
    }
}

package com.evladex.customerandroid.callback;

import com.evladex.customerandroid.payment.request.PaymentRequest;

/**
 * Receives a payment request, or the exception raised while obtaining it.
 */
public interface ResponseCallback {

    /**
     * A failure arrives at onError instead of here.
     */
    void onSuccess(PaymentRequest paymentRequest);

    void onError(Exception e);
}

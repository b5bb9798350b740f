package com.evladex.customerandroid.listeners;

import com.evladex.customerandroid.payment.PaymentMethod;

/**
 * Called with the payment method the user picked.
 */
public interface ReservationListener {


    void onPaymentMethodSelected(PaymentMethod method);
}

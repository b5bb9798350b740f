package com.evladex.customerandroid.listeners;

import com.evladex.customerandroid.payment.PaymentMethod;

/**
 * Called with the payment method received for a reservation.
 */
public interface ReservationListener {


    void onReservationReceived(PaymentMethod method);
}

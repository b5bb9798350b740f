/*
 * Injector contract that fills a PaymentsActivity's presenter and tracker.
 */
package com.evladex.customerandroid.ui.payment;

interface PaymentsActivitySubcomponent {
    void inject(PaymentsActivity activity);
}

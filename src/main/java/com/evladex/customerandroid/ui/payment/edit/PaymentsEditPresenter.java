package com.evladex.customerandroid.ui.payment.edit;

import com.evladex.customerandroid.ui.base.Startable;

public interface PaymentsEditPresenter extends Startable {

    void savePaymentCard(d.f.a.z0.c_2 card, String tag);

    /**
     * Re-queries card status after a 3-D Secure page completes.
     */
    void pollPaymentStatus();

}

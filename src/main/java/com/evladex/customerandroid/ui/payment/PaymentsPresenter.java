/*
 * Actions the payments screen forwards to its presenter; start and onProfileHeaderClicked are
 * inherited through Startable.
 */
package com.evladex.customerandroid.ui.payment;

import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.ui.base.Startable;

/**
 * Presenter interface.
 */
public interface PaymentsPresenter extends Startable {

    void onCardSelected(PaymentMethod selectedCard);

    void renameCard(String s);

    void deleteCard();
}

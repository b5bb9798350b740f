/*
 * Presenter contract for saving a card and re-checking payment status once a web page completes.
 */
package com.evladex.customerandroid.ui.payment.edit;

import com.evladex.customerandroid.ui.base.Startable;
import com.stripe.android.model.Card;

public interface PaymentsEditPresenter extends Startable {

    void savePaymentCard(Card card, String tag);

    void pollPaymentStatus();

}

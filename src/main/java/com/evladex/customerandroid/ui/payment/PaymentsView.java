/*
 * Contract the payments screen implements for its presenter: list display, the three dialogs and
 * an error hook, plus navigation and reservation callbacks inherited from the parent interfaces.
 * The options passed to showCardOptions are string resource ids.
 */
package com.evladex.customerandroid.ui.payment;

import android.content.DialogInterface;

import com.evladex.customerandroid.listeners.ReservationListener;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;

import java.util.List;

/**
 * View interface.
 */
public interface PaymentsView extends NavigationCallbacks, ReservationListener {

    void onError();

    void showDeleteConfirmation();

    void showCardOptions(Integer[] options, DialogInterface.OnClickListener onClickListener);

    void showCards(List<PaymentMethod> result);

    void showRenameDialog(String tagOrEmpty);
}

/*
 * Screen operations the card-edit presenter drives: showing a 3-D Secure or payment page and
 * reporting a saved card.
 */
package com.evladex.customerandroid.ui.payment.edit;

import com.evladex.customerandroid.ui.base.NavigationCallbacks;

public interface PaymentsEditView extends NavigationCallbacks {

    /**
     * The presenter passes the issuer URL third and the return URL fourth.
     */
    void showThreeDsPage(String message, String paRequest, String callbackUrl, String redirectUrl);

    void showPaymentPage(String url, String returnUrl);
    void onSuccess();
}

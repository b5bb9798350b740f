package com.evladex.customerandroid.ui.payment.edit;

import com.evladex.customerandroid.ui.base.NavigationCallbacks;

/**
 * Implemented by the edit screen. isConnected gates whether onSuccess is called.
 */
public interface PaymentsEditView extends NavigationCallbacks {

    void showErrorWithRetry(String message, String html, String callbackUrl, String redirectUrl);

    void showMessageWithRetry(String title, String url);
    void onSuccess();
}

/*
 * Turns a payment's state string into a TransactionStatus. A missing state counts as still
 * processing, any unknown state counts as failed, and the error text is passed through unchanged.
 */
package com.evladex.customerandroid.payment.request;

import android.text.TextUtils;

import com.evladex.customerandroid.model.TransactionStatus;

public class PaymentStatus {

    private int value;
    private String state;
    private String error;

    public String getError() {
        return error;
    }

    public TransactionStatus getStatus() {

        // Both null and "" are caught here, before the switch, which would throw on a null string.
        if (TextUtils.isEmpty(state)) {
            return TransactionStatus.PROCESSING;
        }

        switch (state) {
            case "NULL":
            case "REQUEST_IN_PROGRESS":
            case "REQUEST_ACCEPTED":
                return TransactionStatus.PROCESSING;
            case "OPERATION_SUCCEEDED":
                return TransactionStatus.SUCCESS;
            case "OPERATION_FAILED":
            case "REQUEST_FAILED":
                return TransactionStatus.FAILED;
            default:
                return TransactionStatus.FAILED;
        }
    }
}

/*
 * Loader phases produced by BookingState.toLoaderState, each with its progress message and checks
 * for the two final states.
 */
package com.evladex.customerandroid.model;

import com.evladex.taxistrasbourg.R;

public enum LoaderState {

    WatingForPayment, WatingForDispatch, Validated, Failed;

    public int getMessageRes() {
        switch (this) {
            case WatingForPayment:
                return R.string.loader_payment_msg;
            case WatingForDispatch:
                return R.string.loader_searching_driver;
            default:
                // Validated and Failed return 0, which is not a valid resource id, so callers must
                // test for it.
                return 0;
        }
    }

    public boolean isFailed() {
        return this == Failed;
    }

    public boolean isValidated() {
        return this == Validated;
    }
}

/*
 * Payment modes, each with a label string resource and a numeric id whose order differs from
 * declaration order (IN_CAR is 2, DELAY is 3).
 */
package com.evladex.customerandroid.model;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;

public enum PaymentType {

    LIVE(R.string.live_payment_type,1),
    DELAY(R.string.delay_payment_type,3),
    PREPAID(R.string.prepaid_payment_type, 4),
    IN_CAR(R.string.in_car_payment_type, 2);

    private int labelRes;
    private int id;

    PaymentType(int labelRes, int id) {
        this.labelRes = labelRes;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        // Looked up through the application instance on each call, so that instance must already
        // exist.
        return EvlaDexApplication.getInstance().getString(labelRes);
    }
}

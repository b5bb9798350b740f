package com.evladex.customerandroid.ui.booking.references;

import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ui.base.Startable;

/**
 * setRide must be called before finishReferences, which reads the stored ride.
 */
interface ReferencesPresenter extends Startable {
    void setRide(Ride ride);

    void finishReferences();
}

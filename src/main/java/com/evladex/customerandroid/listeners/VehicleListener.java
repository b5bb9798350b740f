package com.evladex.customerandroid.listeners;

import com.evladex.customerandroid.vehicles.VehicleType;

/**
 * Called with the vehicle type to summarise.
 */
public interface VehicleListener {

    void onSummary(VehicleType v);
}

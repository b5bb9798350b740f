package com.evladex.customerandroid.listeners;

import com.evladex.customerandroid.vehicles.VehicleType;

/**
 * Called with the vehicle type the user picked.
 */
public interface VehicleListener {

    void onVehicleTypeSelected(VehicleType v);
}

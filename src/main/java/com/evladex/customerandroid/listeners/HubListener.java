package com.evladex.customerandroid.listeners;

import com.evladex.customerandroid.user.DefaultPassenger;

/**
 * Called with the passenger the user picked.
 */
public interface HubListener {

    void onPassengerSelected(DefaultPassenger passenger);
}

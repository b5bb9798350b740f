package com.evladex.customerandroid.listeners;

import com.evladex.customerandroid.user.DefaultPassenger;

/**
 * Called once a default passenger has been loaded.
 */
public interface HubListener {

    void onHubLoaded(DefaultPassenger passenger);
}

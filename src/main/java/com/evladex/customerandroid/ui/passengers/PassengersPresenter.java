/*
 * Presenter contract for the passengers list: the screen starts it, it takes HubListener
 * callbacks, and it can delete the selected passenger.
 */
package com.evladex.customerandroid.ui.passengers;

import com.evladex.customerandroid.listeners.HubListener;
import com.evladex.customerandroid.ui.base.Startable;

public interface PassengersPresenter extends Startable, HubListener {

    void deletePassenger();
}

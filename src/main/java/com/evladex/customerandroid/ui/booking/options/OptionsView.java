/*
 * Calls the presenter makes on the options screen: showing the extras, comments and passenger
 * name, handing over the row container, leaving the event bus, and opening the connect or
 * passenger screens.
 */
package com.evladex.customerandroid.ui.booking.options;

import android.view.ViewGroup;

import com.evladex.customerandroid.vehicles.Extra;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;

import java.util.List;

interface OptionsView extends NavigationCallbacks {

    ViewGroup getOptionsContainer();

    void unregisterFromBus();

    void showRideOptions(List<Extra> extras);

    void showPassengerName(String name);

    void showDriverComments(String comments);

    void openConnect(String deepLink, int bookingId);

    void openPassengers(int activePassengerId);
}

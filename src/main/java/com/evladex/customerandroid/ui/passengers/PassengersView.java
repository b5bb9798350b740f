/*
 * Operations the passengers presenter calls on its screen: show or update the list, go back or to
 * the edit screen, and show the option and delete dialogs.
 */
package com.evladex.customerandroid.ui.passengers;

import android.content.DialogInterface;

import com.evladex.customerandroid.adapter.PassengerAdapter;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;

public interface PassengersView extends NavigationCallbacks {

    void hideEmptyState();

    void setPassengerAdapter(PassengerAdapter passengerAdapter);

    void goBack();

    void refreshList();

    void showDeleteConfirmation();

    void openPassengerEdit(DefaultPassenger passenger);

    /**
     * options are string resource ids, and the listener's which index refers to the same position
     * in options.
     */
    void showOptionsDialog(Integer[] options, DialogInterface.OnClickListener optionsListener);
}

/*
 * Lets the generated component fill a PassengerEditActivity.
 */
package com.evladex.customerandroid.ui.passengers.edit;

interface PassengerEditComponent {
    void inject(PassengerEditActivity passengerEditActivity);
}

/*
 * Callback pair reporting either a resolved Address or a failed lookup.
 */
package com.evladex.customerandroid.listeners;

import android.location.Address;

public interface AddressListener {

    void onAddressResolved(Address address);

    void onAddressFailed();
}

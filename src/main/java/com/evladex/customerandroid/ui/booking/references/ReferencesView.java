/*
 * Calls the presenter makes on the screen: build the reference rows, then read them back as
 * ServiceOption values.
 */
package com.evladex.customerandroid.ui.booking.references;

import com.evladex.customerandroid.options.ServiceOption;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;

import java.util.List;

interface ReferencesView extends NavigationCallbacks {

    void displayReferences();

    List<ServiceOption> collectReferences();
}

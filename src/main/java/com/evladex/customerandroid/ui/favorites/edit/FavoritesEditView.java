/*
 * Callbacks the presenter uses to drive the favorite edit screen.
 */
package com.evladex.customerandroid.ui.favorites.edit;

import com.evladex.customerandroid.ui.base.NavigationCallbacks;

public interface FavoritesEditView extends NavigationCallbacks {

    void goBack();
}

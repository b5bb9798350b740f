/*
 * Profile presenter contract: start, inherited from Startable, plus logout.
 */
package com.evladex.customerandroid.ui.profile;

import com.evladex.customerandroid.ui.base.Startable;

public interface ProfilePresenter extends Startable {
    void logout();
}

package com.evladex.customerandroid.ui.base;

/**
 * Drawer and connection actions, all implemented by BaseActivity.
 */
public interface NavigationCallbacks {

    boolean isConnected();

    void showConnectScreen();

    void showUnconnectedMenu();

    void toggleProfileDrawer();

    void showConnectedMenu(String username, String credits);
}

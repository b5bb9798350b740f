package com.evladex.customerandroid.ui.base;

/**
 * Drawer and connection actions. BaseActivity implements all of them except isConnected.
 */
public interface NavigationCallbacks {

    boolean isConnected();

    void showConnectScreen();

    void showUnconnectedMenu();

    void toggleProfileDrawer();

    void showConnectedMenu(String username, String credits);
}

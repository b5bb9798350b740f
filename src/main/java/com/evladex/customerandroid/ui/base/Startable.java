package com.evladex.customerandroid.ui.base;

/**
 * Implementers supply both an onStartup hook and a start action.
 */
public interface Startable {
    void onStartup();

    void start();
}

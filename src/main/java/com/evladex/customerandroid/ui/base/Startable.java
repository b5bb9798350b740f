package com.evladex.customerandroid.ui.base;

/**
 * Implementers supply a start action; only screens with a profile header also supply
 * onProfileHeaderClicked.
 */
public interface Startable {
    default void onProfileHeaderClicked() {
    }

    void start();
}

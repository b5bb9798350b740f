package com.evladex.customerandroid.ui.base;

/**
 * Implementers supply a start action; only screens with a profile header also supply onStartup.
 */
public interface Startable {
    default void onStartup() {
    }

    void start();
}

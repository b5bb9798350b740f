package com.evladex.customerandroid.ui.base;

/**
 * Implemented by presenters that center the map on the user, or on a default area without a
 * location.
 */
public interface ProgressView {
    void showDefaultArea();

    void locateUser();
}

package com.evladex.customerandroid.ui.base;

/**
 * Implemented by views able to show and later dismiss a progress indicator.
 */
public interface ProgressView {
    void showProgress();

    void dismissProgress();
}

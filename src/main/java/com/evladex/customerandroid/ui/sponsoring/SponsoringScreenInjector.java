/*
 * Injection entry point that the sponsoring component implements and its builder returns.
 */
package com.evladex.customerandroid.ui.sponsoring;

interface SponsoringScreenInjector {
    void inject(SponsoringActivity activity);
}

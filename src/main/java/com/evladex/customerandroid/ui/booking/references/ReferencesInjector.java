/*
 * Single entry point that fills a ReferencesActivity's injected fields.
 */
package com.evladex.customerandroid.ui.booking.references;

public interface ReferencesInjector {
    void inject(ReferencesActivity referencesActivity);
}

/*
 * Injector that fills an AboutActivity's customer, company config and analytics tracker.
 */
package com.evladex.customerandroid.ui.about;

public interface AboutComponent {
    void injectMembers(AboutActivity aboutActivity);
}

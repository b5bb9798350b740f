/*
 * Injection entry point that fills an OptionsActivity's tracker and presenter fields.
 */
package com.evladex.customerandroid.ui.booking.options;

public interface OptionsComponent {

    void inject(OptionsActivity activity);

}

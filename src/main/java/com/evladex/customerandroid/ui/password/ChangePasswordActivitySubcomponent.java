/*
 * Injector contract that fills a ChangePasswordActivity's dependency fields.
 */
package com.evladex.customerandroid.ui.password;

interface ChangePasswordActivitySubcomponent {
    void inject(ChangePasswordActivity activity);
}

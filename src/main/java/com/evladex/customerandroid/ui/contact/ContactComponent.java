package com.evladex.customerandroid.ui.contact;

/**
 *
 * Injects the dependencies of ContactActivity.
 */
interface ContactComponent {
    /**
     * Sets user, requestManager and tracker on the given activity.
     */
    void inject(ContactActivity activity);
}

/*
 * Declares the single injection call that DaggerPhoneValidationComponent implements for
 * PhoneValidationActivity.
 */
package com.evladex.customerandroid.ui.phonevalidation;

interface PhoneValidationComponent {

    void inject(PhoneValidationActivity target);
}

/*
 * Injection contract for the card-edit screen: one call fills the activity's fields.
 */
package com.evladex.customerandroid.ui.payment.edit;

interface PaymentsEditComponent {

  void inject(PaymentsEditActivity activity);

}

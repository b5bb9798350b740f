/*
 * Binds the card widget, holder name and tag fields by id and wires the scan and save buttons to
 * scanCard and saveCard. Each lookup is required, so a layout missing any of these ids fails when
 * binding, and debouncing listeners drop rapid repeat taps.
 */
package com.evladex.customerandroid.ui.payment.edit;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;
import com.stripe.android.view.CardInputWidget;

public class PaymentsEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PaymentsEditActivity_ViewBinding(PaymentsEditActivity target) {
    // Uses the window's decor view as the search root, so the views must already be in the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentsEditActivity_ViewBinding(final PaymentsEditActivity target, View source) {
    super(target, source);

    target.cardInput = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'cardInput'", CardInputWidget.class);
    target.cardHolderNameET = Utils.findRequiredViewAsType(source, R.id.card_holder_name, "field 'cardHolderNameET'", EditText.class);
    target.cardTagET = Utils.findRequiredViewAsType(source, R.id.card_tag, "field 'cardTagET'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scan_card_btn, "method 'scanCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_card_btn, "method 'saveCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveCard();
      }
    });
  }
}

/*
 * Connects PhoneValidationActivity to its layout. It first lets the base binding run through
 * super, then stores the message and code views in the activity and attaches click handlers that
 * call validatePhone, sendValidationCode and cancel.
 */
package com.evladex.customerandroid.ui.phonevalidation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class PhoneValidationActivity_ViewBinding extends BaseActivity_ViewBinding {

  public PhoneValidationActivity_ViewBinding(PhoneValidationActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneValidationActivity_ViewBinding(PhoneValidationActivity target, View source) {
    super(target, source);

    // findRequiredViewAsType fails if the id is absent or the view has another type, so a layout
    // without these views breaks onCreate at ButterKnife.bind.
    target.validatePhoneNumberMessage = Utils.findRequiredViewAsType(source, R.id.validate_phone_number_message, "field 'validatePhoneNumberMessage'", TextView.class);
    target.validationCode = Utils.findRequiredViewAsType(source, R.id.validation_code, "field 'validationCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.validate_phone, "method 'validatePhone'");
    // Debouncing listeners drop clicks that follow an accepted one until the main thread
    // re-enables them, so a quick double tap submits the code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validatePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_validation_code, "method 'sendValidationCode'");
    // This is the same method onCreate calls, so every tap requests a new code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendValidationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }
}

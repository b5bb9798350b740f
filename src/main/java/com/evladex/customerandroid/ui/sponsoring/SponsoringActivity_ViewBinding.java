/*
 * Binds the sponsoring layout's views to the activity's fields and wires the share button to
 * share. The one-argument constructor binds against the window's decor view, and the two-argument
 * one lets the base binding run first.
 */
package com.evladex.customerandroid.ui.sponsoring;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class SponsoringActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SponsoringActivity_ViewBinding(SponsoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SponsoringActivity_ViewBinding(final SponsoringActivity target, View source) {
    super(target, source);

    // Each lookup throws when the view is missing or is not a TextView, naming the field in the
    // message.
    target.sponsoringPhrase1 = Utils.findRequiredViewAsType(source, R.id.sponsoring_phrase_1, "field 'sponsoringPhrase1'", TextView.class);
    target.sponsoringPhrase2 = Utils.findRequiredViewAsType(source, R.id.sponsoring_phrase_2, "field 'sponsoringPhrase2'", TextView.class);
    target.sponsoringTitleCode = Utils.findRequiredViewAsType(source, R.id.sponsoring_title_code, "field 'sponsoringTitleCode'", TextView.class);
    target.currencySymbol = Utils.findRequiredViewAsType(source, R.id.currency_symbol, "field 'currencySymbol'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_sponsoring_code, "method 'share'");
    // The debouncing listener drops rapid repeat clicks, so quick taps on the button do not each
    // call share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }
}

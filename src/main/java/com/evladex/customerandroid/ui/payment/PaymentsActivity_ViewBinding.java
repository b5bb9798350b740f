/*
 * ButterKnife binding for PaymentsActivity. After the base binding, it finds the payments_list
 * RecyclerView and fails with an exception if the layout lacks it. No click handlers are wired
 * here.
 */
package com.evladex.customerandroid.ui.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class PaymentsActivity_ViewBinding extends BaseActivity_ViewBinding {
    public PaymentsActivity_ViewBinding(PaymentsActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    public PaymentsActivity_ViewBinding(PaymentsActivity target, View source) {
        super(target, source);

        target.payments = Utils.findRequiredViewAsType(source, R.id.payments_list, "field 'payments'", RecyclerView.class);
    }
}

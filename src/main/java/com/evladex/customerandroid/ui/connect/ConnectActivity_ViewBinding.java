/*
 * Attaches the close button's click to onCloseClicked. unbind releases nothing, because no view is
 * kept in a field.
 */
package com.evladex.customerandroid.ui.connect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.taxistrasbourg.R;

public class ConnectActivity_ViewBinding implements Unbinder {
    public ConnectActivity_ViewBinding(ConnectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
        // A missing close_btn throws rather than binding nothing. The debouncing listener drops
        // rapid repeat clicks.
        Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

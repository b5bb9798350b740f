/*
 * Binds the passengers list view into PassengersActivity after the base class binding has run.
 */
package com.evladex.customerandroid.ui.passengers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class PassengersActivity_ViewBinding extends BaseActivity_ViewBinding {

    public PassengersActivity_ViewBinding(PassengersActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public PassengersActivity_ViewBinding(PassengersActivity target, View source) {
        super(target, source);

        // Fails with an exception when the layout has no RecyclerView under this id. The quoted
        // text names the field in that message.
        target.passengersRv = Utils.findRequiredViewAsType(source, R.id.passengers_rv, "field 'passengersRv'", RecyclerView.class);
    }
}

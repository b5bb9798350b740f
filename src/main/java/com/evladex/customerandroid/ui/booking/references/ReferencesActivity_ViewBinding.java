/*
 * Binds the references container after the base class has bound its own views. The one-argument
 * form searches the activity's whole window.
 */
package com.evladex.customerandroid.ui.booking.references;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class ReferencesActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ReferencesActivity_ViewBinding(ReferencesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReferencesActivity_ViewBinding(ReferencesActivity target, View source) {
        super(target, source);

        // If the layout lacks references_container, this throws instead of leaving the field null.
        target.referencesContainer = Utils.findRequiredViewAsType(source, R.id.references_container, "field 'referencesContainer'", ViewGroup.class);
    }
}

/*
 * Wires CountrySelectorFragment's form_country view: it is found, stored as countryField, and a
 * click on it calls chooseCountry; the fragment's field is package-private so this class can
 * assign it.
 */
package com.evladex.customerandroid.ui.connect.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.taxistrasbourg.R;

public class CountrySelectorFragment_ViewBinding implements Unbinder {
    public CountrySelectorFragment_ViewBinding(final CountrySelectorFragment target, View source) {
        // findRequiredView fails if the layout has no form_country view; the description string
        // only goes into that error message.
        View view = Utils.findRequiredView(source, R.id.form_country, "field 'countryField' and method 'chooseCountry'");
        target.countryField = Utils.castView(view, R.id.form_country, "field 'countryField'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.chooseCountry();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

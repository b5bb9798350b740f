/*
 * Connects the activity's fields and click handlers to views found by ID. The one-argument
 * constructor searches the window's decor view. The two-argument constructor fills the four view
 * fields and fails if a view is missing or of the wrong type. It then attaches click listeners
 * that call clearAddressField and goBack.
 */
package com.evladex.customerandroid.ui.autocomplete;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.taxistrasbourg.R;

public class PlaceAutoCompleteActivity_ViewBinding implements Unbinder {
    public PlaceAutoCompleteActivity_ViewBinding(PlaceAutoCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlaceAutoCompleteActivity_ViewBinding(final PlaceAutoCompleteActivity target, View source) {
        target.mSearchAddressET = Utils.findRequiredViewAsType(source, R.id.search_address_et, "field 'mSearchAddressET'", EditText.class);
        target.autocompletePredictions = Utils.findRequiredViewAsType(source, R.id.autocomplete_predictions, "field 'autocompletePredictions'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.clear_address_field, "field 'clearAddressField' and method 'clearAddressField'");
        target.clearAddressField = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap clears the field or goes back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearAddressField();
            }
        });
        target.loadingResultsProgress = Utils.findRequiredView(source, R.id.loading_results_progress, "field 'loadingResultsProgress'");
    	view = Utils.findRequiredView(source, R.id.back_btn, "method 'goBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {

    }
}

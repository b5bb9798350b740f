/*
 * Declares the single entry point that fills the autocomplete activity's dependencies.
 */
package com.evladex.customerandroid.ui.autocomplete;

public interface PlaceAutoCompleteComponent {
    void inject(PlaceAutoCompleteActivity placeAutoCompleteActivity);
}

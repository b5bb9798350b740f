/*
 * Stores a presenter in the activity's field; injectPresenter casts its argument, so passing any
 * other type throws ClassCastException.
 */
package com.evladex.customerandroid.ui.autocomplete;

import dagger.MembersInjector;

public final class PlaceAutoCompleteActivity_MembersInjector implements MembersInjector<PlaceAutoCompleteActivity> {

  @Override
  public void injectMembers(PlaceAutoCompleteActivity instance) {
  }

  @SuppressWarnings("MethodParameterNamingConvention")
  public static void injectPresenter(PlaceAutoCompleteActivity instance, Object presenter) {
      instance.presenter = (PlaceAutoCompletePresenter) presenter;
  }
}

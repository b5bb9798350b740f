/*
 * Abstract entry point that fills a FavoritesEditActivity's injected fields.
 */
package com.evladex.customerandroid.ui.favorites.edit;

public abstract class FavoritesEditInjector {
  public abstract void inject(FavoritesEditActivity target);
}

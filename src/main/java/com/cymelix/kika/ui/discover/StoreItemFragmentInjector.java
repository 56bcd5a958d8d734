/*
 * Sets a StoreItemFragment's presenter from outside the class, so that field cannot be private.
 */
package com.cymelix.kika.ui.discover;

import app.presenter.HomeTabPresenter;

public final class StoreItemFragmentInjector {
  public static void injectPresenter(StoreItemFragment instance, HomeTabPresenter presenter) {
    instance.presenter = presenter;
  }
}

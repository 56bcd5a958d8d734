/*
 * Puts the given HomePresenter2 into an HStoreFragment's presenter field.
 */
package com.cymelix.kika.ui.discover;

import app.presenter.HomePresenter2;

public final class HStoreFragmentInjector {
  public static void injectPresenter(HStoreFragment instance, HomePresenter2 presenter) {
    instance.presenter = presenter;
  }
}

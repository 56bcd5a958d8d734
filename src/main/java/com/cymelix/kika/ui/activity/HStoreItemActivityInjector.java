/*
 * Writes the supplied HomeTabPresenter straight into HStoreItemActivity's presenter field, with no
 * checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.HomeTabPresenter;

public final class HStoreItemActivityInjector {

  public static void inject(HStoreItemActivity target, HomeTabPresenter source) {
    target.presenter = source;
  }
}

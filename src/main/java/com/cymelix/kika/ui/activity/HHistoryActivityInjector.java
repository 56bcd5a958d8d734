/*
 * Writes the supplied ShelfPresenter straight into HHistoryActivity's presenter field, with no
 * checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.ShelfPresenter;

public final class HHistoryActivityInjector {

  public static void inject(HHistoryActivity target, ShelfPresenter source) {
    target.presenter = source;
  }
}

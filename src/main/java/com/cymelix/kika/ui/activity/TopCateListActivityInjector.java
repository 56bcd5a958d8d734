/*
 * Writes the supplied CategoryPresenter straight into TopCateListActivity's presenter field, with
 * no checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.CategoryPresenter;

public final class TopCateListActivityInjector {

  public static void inject(TopCateListActivity target, CategoryPresenter source) {
    target.presenter = source;
  }
}

/*
 * Writes the supplied SubCategoryPresenter straight into SubCateActivity's presenter field, with
 * no checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.SubCategoryPresenter;

public final class SubCateActivityInjector {

  public static void inject(SubCateActivity target, SubCategoryPresenter source) {
    target.presenter = source;
  }
}

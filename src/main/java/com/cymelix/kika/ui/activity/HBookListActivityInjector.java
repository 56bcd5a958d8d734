/*
 * Writes the supplied NormalListPresenter straight into HBookListActivity's presenter field, with
 * no checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.NormalListPresenter;

public final class HBookListActivityInjector {

  public static void inject(HBookListActivity target, NormalListPresenter source) {
    target.presenter = source;
  }
}

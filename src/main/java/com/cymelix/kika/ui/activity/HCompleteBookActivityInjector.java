/*
 * Writes the supplied HomePresenter straight into HCompleteBookActivity's presenter field, with no
 * checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.HomePresenter;

public final class HCompleteBookActivityInjector {

  public static void inject(HCompleteBookActivity target, HomePresenter source) {
    target.presenter = source;
  }
}

/*
 * Writes the supplied HomeRankPresenter straight into TopRankActivity's presenter field, with no
 * checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.HomeRankPresenter;

public final class TopRankActivityInjector {

  public static void inject(TopRankActivity target, HomeRankPresenter source) {
    target.presenter = source;
  }
}

/*
 * Writes the supplied HomePresenter straight into FreeLimitedActivity's presenter field, with no
 * checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.HomePresenter;

public final class FreeLimitedActivityInjector {

  public static void inject(FreeLimitedActivity target, HomePresenter source) {
    target.presenter = source;
  }
}

/*
 * Writes the supplied WealCenterPresenter straight into WealActivity's presenter field, with no
 * checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.WealCenterPresenter;

public final class WealActivityInjector {

  public static void inject(WealActivity target, WealCenterPresenter source) {
    target.presenter = source;
  }
}

/*
 * Writes the supplied ConsumePresenter straight into HMyAccountActivity's presenter field, with no
 * checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.ConsumePresenter;

public final class HMyAccountActivityInjector {

  public static void inject(HMyAccountActivity target, ConsumePresenter source) {
    target.presenter = source;
  }
}

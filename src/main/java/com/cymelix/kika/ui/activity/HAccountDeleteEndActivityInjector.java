/*
 * Writes the supplied AccountPresenter straight into HAccountDeleteEndActivity's presenter field,
 * replacing any earlier value.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.AccountPresenter;

public final class HAccountDeleteEndActivityInjector {

  public static void inject(HAccountDeleteEndActivity target, AccountPresenter source) {
    target.presenter = source;
  }
}

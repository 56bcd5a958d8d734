/*
 * Writes the supplied PaymentPresenter straight into HPurchaseActivity's presenter field, with no
 * checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.PaymentPresenter;

public final class HPurchaseActivityInjector {

  public static void inject(HPurchaseActivity target, PaymentPresenter source) {
    target.presenter = source;
  }
}

/*
 * Writes the supplied FeedbackPresenter straight into FeedBackActivity's presenter field, with no
 * checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.FeedbackPresenter;

public final class FeedBackActivityInjector {

  public static void inject(FeedBackActivity target, FeedbackPresenter source) {
    target.presenter = source;
  }
}

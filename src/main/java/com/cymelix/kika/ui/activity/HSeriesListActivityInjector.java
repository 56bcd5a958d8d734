/*
 * Writes the supplied BookSeriesPresenter straight into HSeriesListActivity's presenter field,
 * replacing any earlier value.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.BookSeriesPresenter;

public final class HSeriesListActivityInjector {

  public static void inject(HSeriesListActivity target, BookSeriesPresenter source) {
    target.presenter = source;
  }
}

/*
 * Three separate setters each write one supplied presenter into the matching field of the given
 * HBookDetailActivity: bookDetailPresenter, reportPresenter or seriesPresenter. They share no
 * state, so callers may run them in any order.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.BookDetailPresenter;
import app.presenter.BookSeriesPresenter;
import app.presenter.ReportPresenter;

public final class HBookDetailActivityInjector {

  public static void injectBookDetailPresenter(HBookDetailActivity target, BookDetailPresenter source) {
    target.bookDetailPresenter = source;
  }

  public static void injectReportPresenter(HBookDetailActivity target, ReportPresenter source) {
    target.reportPresenter = source;
  }

  public static void injectSeriesPresenter(HBookDetailActivity target, BookSeriesPresenter source) {
    target.seriesPresenter = source;
  }
}

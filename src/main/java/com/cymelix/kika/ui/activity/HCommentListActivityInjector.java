/*
 * Two separate setters store a BookDetailPresenter as commentPresenter and a ReportPresenter as
 * reportPresenter on the given HCommentListActivity, in any order.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.BookDetailPresenter;
import app.presenter.ReportPresenter;

public final class HCommentListActivityInjector {

  public static void injectCommentPresenter(HCommentListActivity target, BookDetailPresenter source) {
    target.commentPresenter = source;
  }

  public static void injectReportPresenter(HCommentListActivity target, ReportPresenter source) {
    target.reportPresenter = source;
  }
}

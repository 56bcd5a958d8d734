package com.cymelix.kika.ui.activity;

import app.presenter.BookDetailPresenter;
import app.presenter.ReportPresenter;

public final class HCommentListActivityInjector {

  public static void injectCommentPresenter(HCommentListActivity target, BookDetailPresenter source) {
    target.commentPresenter = source;
  }

  public static void injectDeletePresenter(HCommentListActivity target, ReportPresenter source) {
    target.deletePresenter = source;
  }
}

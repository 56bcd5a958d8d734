/*
 * Writes the supplied ChapterPresenter straight into BookCatelogActivity's presenter field, with
 * no checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.ChapterPresenter;

public final class BookCatelogActivityInjector {

  public static void inject(BookCatelogActivity target, ChapterPresenter source) {
    target.presenter = source;
  }
}

/*
 * Writes the supplied BookDetailPresenter2 straight into FinishChapterActivity's presenter field,
 * replacing any earlier value.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.BookDetailPresenter2;

public final class FinishChapterActivityInjector {

  public static void inject(FinishChapterActivity target, BookDetailPresenter2 source) {
    target.presenter = source;
  }
}

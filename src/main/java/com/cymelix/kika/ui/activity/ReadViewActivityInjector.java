/*
 * Two separate setters put a BatchPresenter and a ChapterPresenter into the given
 * ReadViewActivity's matching fields, and each replaces whatever value was there.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.BatchPresenter;
import app.presenter.ChapterPresenter;

public final class ReadViewActivityInjector {

  public static void injectBatchPresenter(ReadViewActivity target, BatchPresenter source) {
    target.batchPresenter = source;
  }

  public static void injectChapterPresenter(ReadViewActivity target, ChapterPresenter source) {
    target.chapterPresenter = source;
  }
}

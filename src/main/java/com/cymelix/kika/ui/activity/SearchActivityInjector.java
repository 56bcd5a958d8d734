/*
 * Writes the supplied HotWordPresenter into SearchActivity's searchPresenter field, replacing any
 * earlier value.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.HotWordPresenter;

public final class SearchActivityInjector {

  public static void inject(SearchActivity target, HotWordPresenter source) {
    target.searchPresenter = source;
  }
}

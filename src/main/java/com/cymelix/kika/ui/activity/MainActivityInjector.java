/*
 * Two separate setters store a BookPresenter in homePresenter and an AppUpdatePresenter in
 * updatePresenter on the given MainActivity, in any order.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.AppUpdatePresenter;
import app.presenter.BookPresenter;

public final class MainActivityInjector {

  public static void injectHomePresenter(MainActivity target, BookPresenter source) {
    target.homePresenter = source;
  }

  public static void injectUpdatePresenter(MainActivity target, AppUpdatePresenter source) {
    target.updatePresenter = source;
  }
}

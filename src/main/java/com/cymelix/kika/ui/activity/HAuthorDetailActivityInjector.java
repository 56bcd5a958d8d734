/*
 * Writes the supplied AuthorPresenter straight into HAuthorDetailActivity's presenter field, with
 * no checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.AuthorPresenter;

public final class HAuthorDetailActivityInjector {

  public static void inject(HAuthorDetailActivity target, AuthorPresenter source) {
    target.presenter = source;
  }
}

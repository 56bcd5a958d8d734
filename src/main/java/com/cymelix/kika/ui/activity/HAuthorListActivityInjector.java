/*
 * Writes the supplied AuthorListPresenter straight into HAuthorListActivity's presenter field,
 * replacing any earlier value.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.AuthorListPresenter;

public final class HAuthorListActivityInjector {

  public static void inject(HAuthorListActivity target, AuthorListPresenter source) {
    target.presenter = source;
  }
}

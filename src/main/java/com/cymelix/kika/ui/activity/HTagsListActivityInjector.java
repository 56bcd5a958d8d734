/*
 * Writes the supplied TagsPresenter straight into HTagsListActivity's presenter field, with no
 * checks.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.TagsPresenter;

public final class HTagsListActivityInjector {

  public static void inject(HTagsListActivity target, TagsPresenter source) {
    target.presenter = source;
  }
}

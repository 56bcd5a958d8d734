/*
 * Sets a PostCommentActivity's presenter field to the given presenter, replacing any earlier one.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.PostCommentPresenter;

public final class PostCommentActivityInjector {

  public static void inject(PostCommentActivity target, PostCommentPresenter source) {
    target.presenter = source;
  }
}

/*
 * Writes the supplied MessageCenterPresenter straight into HMessageCenterActivity's presenter
 * field, replacing any earlier value.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.MessageCenterPresenter;

public final class HMessageCenterActivityInjector {

  public static void inject(HMessageCenterActivity target, MessageCenterPresenter source) {
    target.presenter = source;
  }
}

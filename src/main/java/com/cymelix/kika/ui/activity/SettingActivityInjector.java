/*
 * Writes the supplied TokenPresenter into SettingActivity's settingPresenter field, replacing any
 * earlier value.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.TokenPresenter;

public final class SettingActivityInjector {

  public static void inject(SettingActivity target, TokenPresenter source) {
    target.settingPresenter = source;
  }
}

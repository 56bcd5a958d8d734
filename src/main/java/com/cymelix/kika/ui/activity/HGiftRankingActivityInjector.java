/*
 * Writes the supplied GiftFansRankPresenter straight into HGiftRankingActivity's presenter field,
 * replacing any earlier value.
 */
package com.cymelix.kika.ui.activity;

import app.presenter.GiftFansRankPresenter;

public final class HGiftRankingActivityInjector {

  public static void inject(HGiftRankingActivity target, GiftFansRankPresenter source) {
    target.presenter = source;
  }
}

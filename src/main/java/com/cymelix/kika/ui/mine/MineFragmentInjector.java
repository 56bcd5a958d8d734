/*
 * Sits in the fragment's package so it can write the package-private presenter field directly.
 */
package com.cymelix.kika.ui.mine;

import app.presenter.MinePresenter;

public final class MineFragmentInjector {
  public static void injectPresenter(MineFragment instance, MinePresenter presenter) {
    instance.presenter = presenter;
  }
}

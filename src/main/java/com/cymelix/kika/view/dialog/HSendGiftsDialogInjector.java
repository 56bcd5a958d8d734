/*
 * Assigns each of HSendGiftsDialog's package-visible presenter fields directly. This lets code in
 * the same package supply the presenters without the dialog exposing setters itself.
 */
package com.cymelix.kika.view.dialog;

import app.presenter.GiftListPresenter;
import app.presenter.MinePresenter;

public final class HSendGiftsDialogInjector {

    public static void setBalancePresenter(HSendGiftsDialog giftsDialog, MinePresenter balancePresenter) {
        giftsDialog.balancePresenter = balancePresenter;
    }

    public static void setGiftListPresenter(HSendGiftsDialog giftsDialog, GiftListPresenter giftListPresenter) {
        giftsDialog.giftListPresenter = giftListPresenter;
    }
}

/*
 * Binds the eleven views of PayChapterDialogH to their fields by id, and clears them again on
 * unbind, in ButterKnife's Unbinder pattern.
 */
package com.cymelix.kika.ui.reader;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;
import com.cymelix.kika.R;

public class PayChapterDialogH_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks this binding as already released.
   */
  private PayChapterDialogH target;

  @UiThread
  public PayChapterDialogH_ViewBinding(PayChapterDialogH target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the decoded description if the id is missing
    // or the view has another type, so the dialog layout must contain all eleven ids.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, StringDecoder.decode("", ""), LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, StringDecoder.decode("", ""), ImageView.class);
    target.tvChapterTitle = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, StringDecoder.decode("", ""), TextView.class);
    target.tvChapterInfo = Utils.findRequiredViewAsType(source, R.id.tv_chapter_info, StringDecoder.decode("", ""), TextView.class);
    target.tvBalanceDes = Utils.findRequiredViewAsType(source, R.id.tv_balance_des, StringDecoder.decode("", ""), TextView.class);
    target.tvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, StringDecoder.decode("", ""), TextView.class);
    target.tvPayPriceDes = Utils.findRequiredViewAsType(source, R.id.tv_pay_price_des, StringDecoder.decode("", ""), TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, StringDecoder.decode("", ""), TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, StringDecoder.decode("", ""), TextView.class);
    target.tvPaySortHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_sort_hint, StringDecoder.decode("", ""), TextView.class);
    target.cb_auto = Utils.findRequiredViewAsType(source, R.id.cb_auto, StringDecoder.decode("", ""), CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayChapterDialogH target = this.target;
    // A second unbind throws here, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    // Once these are null, the dialog's refreshViews sees tvChapterInfo as null and returns early.
    target.llBg = null;
    target.ivClose = null;
    target.tvChapterTitle = null;
    target.tvChapterInfo = null;
    target.tvBalanceDes = null;
    target.tvUserBalance = null;
    target.tvPayPriceDes = null;
    target.tvPayPrice = null;
    target.tvPay = null;
    target.tvPaySortHint = null;
    target.cb_auto = null;
  }
}

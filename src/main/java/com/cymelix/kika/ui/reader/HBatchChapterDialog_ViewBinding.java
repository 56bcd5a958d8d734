/*
 * Connects the dialog's package-private view fields to the inflated layout in ButterKnife style.
 * The constructor looks up each field's view by id and checks its class, and unbind() later drops
 * every reference. A binder can be unbound only once.
 */
package com.cymelix.kika.ui.reader;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class HBatchChapterDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks this binder as used.
   */
  private HBatchChapterDialog target;

  @UiThread
  public HBatchChapterDialog_ViewBinding(HBatchChapterDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another class. The
    // string argument describes the field in that error.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, StringDecoder.decode("", ""), RelativeLayout.class);
    target.ivBatchClose = Utils.findRequiredViewAsType(source, R.id.iv_batch_close, StringDecoder.decode("", ""), ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, StringDecoder.decode("", ""), TextView.class);
    target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rv_batch, StringDecoder.decode("", ""), RecyclerView.class);
    target.tvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, StringDecoder.decode("", ""), TextView.class);
    target.tvSelectChapterContent = Utils.findRequiredViewAsType(source, R.id.tv_select_chapter_content, StringDecoder.decode("", ""), TextView.class);
    target.rlPriceDes = Utils.findRequiredViewAsType(source, R.id.rl_price_des, StringDecoder.decode("", ""), RelativeLayout.class);
    target.tvPricePrefix = Utils.findRequiredViewAsType(source, R.id.tv_price_prefix, StringDecoder.decode("", ""), TextView.class);
    // Field names differ from ids here: the _z id fills the discount price and the _o id fills the
    // original, struck-through price.
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price_z, StringDecoder.decode("", ""), TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price_o, StringDecoder.decode("", ""), TextView.class);
    target.tvItemDiscount = Utils.findRequiredViewAsType(source, R.id.tv_item_discount, StringDecoder.decode("", ""), TextView.class);
    target.tvBalancePrefix = Utils.findRequiredViewAsType(source, R.id.tv_balance_prefix, StringDecoder.decode("", ""), TextView.class);
    target.tvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, StringDecoder.decode("", ""), TextView.class);
    target.cbAutoDownload = Utils.findRequiredViewAsType(source, R.id.cb_auto_download, StringDecoder.decode("", ""), CheckBox.class);
    target.rl_start_sub = Utils.findRequiredViewAsType(source, R.id.rl_start_sub, StringDecoder.decode("", ""), RelativeLayout.class);
    target.tv_batch_pay = Utils.findRequiredViewAsType(source, R.id.tv_batch_pay, StringDecoder.decode("", ""), TextView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, StringDecoder.decode("", ""), ProgressBar.class);
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, StringDecoder.decode("", ""), LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, StringDecoder.decode("", ""), LinearLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, StringDecoder.decode("", ""), Button.class);
    // The tv_batch_content view serves as the empty-list message.
    target.tvBatchEmpty = Utils.findRequiredViewAsType(source, R.id.tv_batch_content, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBatchChapterDialog target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    // Cleared before the fields, so the binder counts as used even while the fields are being
    // released.
    this.target = null;

    // Nulling the fields means the dialog no longer keeps views from a torn-down layout.
    target.rlBg = null;
    target.ivBatchClose = null;
    target.tvTitle = null;
    target.rvBatch = null;
    target.tvUnlock = null;
    target.tvSelectChapterContent = null;
    target.rlPriceDes = null;
    target.tvPricePrefix = null;
    target.tvDiscountPrice = null;
    target.tvOriginalPrice = null;
    target.tvItemDiscount = null;
    target.tvBalancePrefix = null;
    target.tvUserBalance = null;
    target.cbAutoDownload = null;
    target.rl_start_sub = null;
    target.tv_batch_pay = null;
    target.pb_loading = null;
    target.llProgressBar = null;
    target.llError = null;
    target.btnRetry = null;
    target.tvBatchEmpty = null;
  }
}

/*
 * Binds five text views of the account screen into fields of the activity after the superclass
 * does its own binding, and unbind clears those fields before handing back to the superclass. The
 * two steps must run in that order on the same binding instance, since unbind reads the target
 * kept by the constructor.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity_ViewBinding;

import codec.StringDecoder;

public class HMyAccountActivity_ViewBinding extends KikaRVActivity_ViewBinding {
  /**
   * Held only between construction and unbind, so a second unbind finds it null.
   */
  private HMyAccountActivity target;

  @UiThread
  public HMyAccountActivity_ViewBinding(HMyAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is not a TextView, so a
    // layout change shows up at bind time rather than as a later null field.
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_my_account_filter, StringDecoder.decode("", ""), TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_my_account_recharge, StringDecoder.decode("", ""), TextView.class);
    target.tvGetMoreGifts = Utils.findRequiredViewAsType(source, R.id.tv_my_account_get_more_gifts, StringDecoder.decode("", ""), TextView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.account_coins, StringDecoder.decode("", ""), TextView.class);
    target.tvGifts = Utils.findRequiredViewAsType(source, R.id.account_gift, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  public void unbind() {
    HMyAccountActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.tvFilter = null;
    target.tvRecharge = null;
    target.tvGetMoreGifts = null;
    target.tvCoins = null;
    target.tvGifts = null;

    // The superclass unbinds only after this class has cleared its own fields.
    super.unbind();
  }
}

/*
 * Binds the dialog's six annotated view fields from a root view and clears them on unbind,
 * following the ButterKnife Unbinder contract. Each lookup is required, so construction fails if
 * the layout lacks any of these ids or holds a view of a different type there; the decoded strings
 * are the descriptions used in that failure. unbind works once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.cymelix.kika.ui.paymodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class HOtherSelectDialog_ViewBinding implements Unbinder {
  private HOtherSelectDialog target;

  @UiThread
  public HOtherSelectDialog_ViewBinding(HOtherSelectDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, StringDecoder.decode("", ""), ImageView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, StringDecoder.decode("", ""), FrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, StringDecoder.decode("", ""), RecyclerView.class);
    target.cb_user_check = Utils.findRequiredViewAsType(source, R.id.cb_user_check, StringDecoder.decode("", ""), CheckBox.class);
    target.tv_user_check = Utils.findRequiredViewAsType(source, R.id.tv_user_check, StringDecoder.decode("", ""), TextView.class);
    target.tv_product_conis = Utils.findRequiredViewAsType(source, R.id.tv_product_conis, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HOtherSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    // target is cleared before the fields, so any later unbind fails immediately rather than
    // clearing the fields again.
    this.target = null;

    target.ivClose = null;
    target.flBg = null;
    target.mRvList = null;
    target.cb_user_check = null;
    target.tv_user_check = null;
    target.tv_product_conis = null;
  }
}

/*
 * Assigns the consent dialog's three text views from a view tree and clears them again on unbind.
 * Each lookup throws if the id is missing or the view has another type, and the string from
 * StringDecoder.decode serves as its description. unbind clears the target first, so a second call
 * throws IllegalStateException.
 */
package com.cymelix.kika.ui.discover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;
import com.cymelix.kika.R;

public class HAgreeDialog_ViewBinding implements Unbinder {
  private HAgreeDialog target;

  @UiThread
  public HAgreeDialog_ViewBinding(HAgreeDialog target, View source) {
    this.target = target;

    target.btnAgree_cancel = Utils.findRequiredViewAsType(source, R.id.btn_agree_cancel, StringDecoder.decode("", ""), TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, StringDecoder.decode("", ""), TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_agree_des, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HAgreeDialog target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.btnAgree_cancel = null;
    target.btnAgree = null;
    target.tv_des = null;
  }
}

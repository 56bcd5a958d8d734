package com.cymelix.kika.ui.discover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;

public class HAgreeDialog_ViewBinding implements Unbinder {
  private HAgreeDialog target;

  @UiThread
  public HAgreeDialog_ViewBinding(HAgreeDialog target, View source) {
    this.target = target;

    target.btnAgree_cancel = Utils.findRequiredViewAsType(source, 2131296383, StringDecoder.decode("", ""), TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, 2131296382, StringDecoder.decode("", ""), TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, 2131297297, StringDecoder.decode("", ""), TextView.class);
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

/*
 * ButterKnife binding that fills the activity's tvDelete and rbAgree fields from the given root
 * view. Each view is looked up by id and type, which throws when it is missing. unbind clears both
 * fields; a second call finds target already null and throws IllegalStateException.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class HAccountDeleteEndActivity_ViewBinding implements Unbinder {
  private HAccountDeleteEndActivity target;

  @UiThread
  public HAccountDeleteEndActivity_ViewBinding(HAccountDeleteEndActivity target, View source) {
    this.target = target;

    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, StringDecoder.decode("", ""), TextView.class);
    target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, StringDecoder.decode("", ""), CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HAccountDeleteEndActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.tvDelete = null;
    target.rbAgree = null;
  }
}

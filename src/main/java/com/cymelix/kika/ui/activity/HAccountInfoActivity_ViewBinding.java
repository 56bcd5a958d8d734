/*
 * ButterKnife binding that assigns the five annotated view fields of HAccountInfoActivity from the
 * given root view. findRequiredViewAsType looks up each view by id and checks its class, throwing
 * when a view is missing or of another type. The layout must therefore contain all five ids.
 * unbind nulls every field and drops the target; a second call throws IllegalStateException
 * because target is already null.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;
import com.cymelix.kika.view.ClearEditText;

import codec.StringDecoder;

public class HAccountInfoActivity_ViewBinding implements Unbinder {
  private HAccountInfoActivity target;

  @UiThread
  public HAccountInfoActivity_ViewBinding(HAccountInfoActivity target, View source) {
    this.target = target;

    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, StringDecoder.decode("", ""), TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, StringDecoder.decode("", ""), ClearEditText.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, StringDecoder.decode("", ""), ImageView.class);
    target.tv_heander_name_mail_value = Utils.findRequiredViewAsType(source, R.id.tv_heander_name_mail_value, StringDecoder.decode("", ""), TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, StringDecoder.decode("", ""), Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HAccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.tvUserId = null;
    target.tvUserName = null;
    target.ivProfile = null;
    target.tv_heander_name_mail_value = null;
    target.btnSave = null;
  }
}

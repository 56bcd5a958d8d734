/*
 * Binds HTextActivity's title, time and description text views from the root view by id; unbind
 * nulls them and drops the activity.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;
import com.cymelix.kika.R;

public class HTextActivity_ViewBinding implements Unbinder {
  private HTextActivity target;

  @UiThread
  public HTextActivity_ViewBinding(HTextActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, StringDecoder.decode("", ""), TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, StringDecoder.decode("", ""), TextView.class);
    // The description field is filled from the view with id tv_content.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_content, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HTextActivity target = this.target;
    // Throws on a second unbind, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvDesc = null;
  }
}

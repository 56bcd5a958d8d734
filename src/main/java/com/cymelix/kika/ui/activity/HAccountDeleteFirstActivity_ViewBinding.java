/*
 * ButterKnife binding for the single tvDelete field. The constructor finds the required TextView
 * by id in the source view and throws if it is absent or of another type. unbind clears the
 * reference and throws IllegalStateException if called again.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class HAccountDeleteFirstActivity_ViewBinding implements Unbinder {
  private HAccountDeleteFirstActivity target;

  @UiThread
  public HAccountDeleteFirstActivity_ViewBinding(HAccountDeleteFirstActivity target,
      View source) {
    this.target = target;

    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HAccountDeleteFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.tvDelete = null;
  }
}

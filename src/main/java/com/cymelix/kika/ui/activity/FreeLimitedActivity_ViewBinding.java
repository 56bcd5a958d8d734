/*
 * Binds FreeLimitedActivity's free label and countdown on top of the views bound by
 * KikaRVActivity_ViewBinding. The super constructor binds its views first, and unbind clears these
 * two fields before handing off to super.unbind.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import codec.StringDecoder;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity_ViewBinding;
import com.cymelix.kika.view.countdownview.CountdownView;

public class FreeLimitedActivity_ViewBinding extends KikaRVActivity_ViewBinding {
  private FreeLimitedActivity target;

  @UiThread
  public FreeLimitedActivity_ViewBinding(FreeLimitedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txt_free = Utils.findRequiredViewAsType(source, R.id.txt_free, StringDecoder.decode("", ""), TextView.class);
    target.count_down_view = Utils.findRequiredViewAsType(source, R.id.count_down_view, StringDecoder.decode("", ""), CountdownView.class);
  }

  @Override
  public void unbind() {
    FreeLimitedActivity target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.txt_free = null;
    target.count_down_view = null;

    super.unbind();
  }
}

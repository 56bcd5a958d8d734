/*
 * Binding for the language picker. The constructor looks up the back icon, title, radio group,
 * both radio buttons and the confirm label in the given root view and stores them on the activity,
 * and unbind clears them.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class HGenderActivity_ViewBinding implements Unbinder {
  private HGenderActivity target;

  @UiThread
  public HGenderActivity_ViewBinding(HGenderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, so a
    // mismatched layout fails here rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, StringDecoder.decode("", ""), ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, StringDecoder.decode("", ""), TextView.class);
    target.novel_option = Utils.findRequiredViewAsType(source, R.id.novel_option, StringDecoder.decode("", ""), RadioGroup.class);
    target.novel_option_en = Utils.findRequiredViewAsType(source, R.id.novel_option_en, StringDecoder.decode("", ""), RadioButton.class);
    target.novel_option_es = Utils.findRequiredViewAsType(source, R.id.novel_option_es, StringDecoder.decode("", ""), RadioButton.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HGenderActivity target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    // Clearing target before the fields makes any repeat call hit the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.novel_option = null;
    target.novel_option_en = null;
    target.novel_option_es = null;
    target.tvConfirm = null;
  }
}

/*
 * View binding for RSettingPopWindow in the ButterKnife style. The constructor looks up each
 * required view in the source by id and type and assigns it to the matching target field. unbind
 * clears those same fields and drops the target, and it may run only once.
 */
package com.cymelix.kika.ui.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.kika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;

public class RSettingPopWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private RSettingPopWindow target;

  @UiThread
  public RSettingPopWindow_ViewBinding(RSettingPopWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. A layout
    // mismatch therefore fails here instead of leaving a field null.
    target.mSbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_reader_setting_brightness, StringDecoder.decode("", ""), SeekBar.class);
    target.mTvFontMinus = Utils.findRequiredViewAsType(source, R.id.tv_reader_font_minus, StringDecoder.decode("", ""), TextView.class);
    target.mTvFontPlus = Utils.findRequiredViewAsType(source, R.id.tv_reader_font_plus, StringDecoder.decode("", ""), TextView.class);
    // The page-mode group and its cover, scroll and none buttons are bound as separate fields, so
    // the target can use the group and each button directly.
    target.mRgPageMode = Utils.findRequiredViewAsType(source, R.id.rg_reader_settings_page_mode, StringDecoder.decode("", ""), RadioGroup.class);
    target.switchAuto = Utils.findRequiredViewAsType(source, R.id.switch_auto, StringDecoder.decode("", ""), SwitchCompat.class);
    target.mRbCover = Utils.findRequiredViewAsType(source, R.id.rb_reader_settings_page_cover, StringDecoder.decode("", ""), RadioButton.class);
    target.mRbScroll = Utils.findRequiredViewAsType(source, R.id.rb_reader_settings_page_scroll, StringDecoder.decode("", ""), RadioButton.class);
    target.mRbNone = Utils.findRequiredViewAsType(source, R.id.rb_reader_settings_page_none, StringDecoder.decode("", ""), RadioButton.class);
    target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rv_reader_setting_bg, StringDecoder.decode("", ""), RecyclerView.class);
    target.ll_top_view = Utils.findRequiredViewAsType(source, R.id.ll_top_view, StringDecoder.decode("", ""), LinearLayout.class);
    target.iv_brightness_right = Utils.findRequiredViewAsType(source, R.id.iv_brightness_right, StringDecoder.decode("", ""), ImageView.class);
    target.iv_brightness_left = Utils.findRequiredViewAsType(source, R.id.iv_brightness_left, StringDecoder.decode("", ""), ImageView.class);
    target.rl_auto_sub = Utils.findRequiredViewAsType(source, R.id.rl_auto_sub, StringDecoder.decode("", ""), RelativeLayout.class);
    target.tv_cb_auto = Utils.findRequiredViewAsType(source, R.id.tv_cb_auto, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RSettingPopWindow target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // window reachable.
    this.target = null;

    // Each of the fourteen fields bound in the constructor is nulled here; a field added above
    // must also be cleared here.
    target.mSbBrightness = null;
    target.mTvFontMinus = null;
    target.mTvFontPlus = null;
    target.mRgPageMode = null;
    target.switchAuto = null;
    target.mRbCover = null;
    target.mRbScroll = null;
    target.mRbNone = null;
    target.mRvBg = null;
    target.ll_top_view = null;
    target.iv_brightness_right = null;
    target.iv_brightness_left = null;
    target.rl_auto_sub = null;
    target.tv_cb_auto = null;
  }
}

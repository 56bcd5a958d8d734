/*
 * Connects a settings screen's layout to its activity. The constructor looks up each required view
 * by id, stores five of them in the activity's fields, and gives seven clickable views debounced
 * listeners that call the matching activity method. Those seven views are also held here so that
 * unbind can detach their listeners. unbind works once: a second call throws because the target
 * has already been dropped.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codec.StringDecoder;

import com.cymelix.kika.R;

public class SettingActivity_ViewBinding implements Unbinder {

  /**
   * Cleared in unbind, where a null value marks this binding as already unbound.
   */
  private SettingActivity target;

  /**
   * Kept only so that unbind can remove the listeners set here; for views that are also activity
   * fields, the same View object is stored in both places.
   */
  private View viewLogOut, viewEuropeanAdsPolicy, viewChangeLang, viewFlipStyle, viewAboutUs,
      viewCleanCache, viewDeleteAccount;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time rather than leaving a null field.
    target.mTvFlipStyle = Utils.findRequiredViewAsType(source, R.id.tv_flip_style, StringDecoder.decode("", ""), TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, StringDecoder.decode("", ""), TextView.class);
    View view;
    // Looked up as a plain View first so that one reference can be cast into the activity field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvLogOut, StringDecoder.decode("", ""));
    target.tvLogOut = Utils.castView(view, R.id.tvLogOut, StringDecoder.decode("", ""), TextView.class);
    viewLogOut = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // logOut once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
    target.mSwitchAuto = Utils.findRequiredViewAsType(source, R.id.switch_auto, StringDecoder.decode("", ""), SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_european_ads_policy, StringDecoder.decode("", ""));
    target.tvEuropeanAdsPolicy = Utils.castView(view, R.id.tv_european_ads_policy, StringDecoder.decode("", ""), TextView.class);
    viewEuropeanAdsPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEuropeanAdsPolicy();
      }
    });
    // This row and the three after it are not stored on the activity; only the listener connects
    // them to it.
    view = Utils.findRequiredView(source, R.id.settingChangeLang, StringDecoder.decode("", ""));
    viewChangeLang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeLang();
      }
    });
    view = Utils.findRequiredView(source, R.id.vFlip, StringDecoder.decode("", ""));
    viewFlipStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlipStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, StringDecoder.decode("", ""));
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.cacheLayout, StringDecoder.decode("", ""));
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_account, StringDecoder.decode("", ""));
    viewDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) {
      // Reached on a second unbind call, because the first call set target to null.
      throw new IllegalStateException(StringDecoder.decode("", ""));
    }
    this.target = null;

    target.mTvFlipStyle = null;
    target.mTvCacheSize = null;
    target.tvLogOut = null;
    target.mSwitchAuto = null;
    target.tvEuropeanAdsPolicy = null;

    // Listeners are removed as well as references, because each anonymous listener captures the
    // activity and would otherwise keep it reachable from the view.
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewEuropeanAdsPolicy.setOnClickListener(null);
    viewEuropeanAdsPolicy = null;
    viewChangeLang.setOnClickListener(null);
    viewChangeLang = null;
    viewFlipStyle.setOnClickListener(null);
    viewFlipStyle = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewDeleteAccount.setOnClickListener(null);
    viewDeleteAccount = null;
  }
}

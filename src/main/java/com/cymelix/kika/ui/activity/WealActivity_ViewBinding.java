/*
 * Connects WealActivity's widget fields to the views of an inflated layout, and later detaches
 * them. The constructor finds each of fifteen ids under the source view, casts the view to the
 * expected widget class and stores it in the matching activity field. unbind() sets every one of
 * those fields back to null and drops the activity reference. Construction must come first, and
 * unbind can succeed only once per binding.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.cymelix.kika.R;

import codec.StringDecoder;

public class WealActivity_ViewBinding implements Unbinder {
  private WealActivity target;

  /**
   * Runs on the UI thread. If an id is missing under source, or its view is not of the given
   * class, Butterknife throws IllegalStateException, and the fields bound before it stay set.
   */
  @UiThread
  public WealActivity_ViewBinding(WealActivity target, View source) {
    this.target = target;

    // The third argument only labels the failure message. Some fields read differently named ids:
    // rc_new_comer reads rv_new_comer_welfare, and pgReadProgress reads progress.
    target.recyclerview_checkin_days = Utils.findRequiredViewAsType(source, R.id.recyclerview_checkin_days, StringDecoder.decode("", ""), RecyclerView.class);
    target.rvDailyTask = Utils.findRequiredViewAsType(source, R.id.rv_daily_task, StringDecoder.decode("", ""), RecyclerView.class);
    target.rc_new_comer = Utils.findRequiredViewAsType(source, R.id.rv_new_comer_welfare, StringDecoder.decode("", ""), RecyclerView.class);
    target.tvWealTitle = Utils.findRequiredViewAsType(source, R.id.tv_welfare_title, StringDecoder.decode("", ""), TextView.class);
    target.tvWealDes = Utils.findRequiredViewAsType(source, R.id.tv_welfare_des, StringDecoder.decode("", ""), TextView.class);
    target.tvContinueDays = Utils.findRequiredViewAsType(source, R.id.tv_continueDays, StringDecoder.decode("", ""), TextView.class);
    target.tv_check_in_button = Utils.findRequiredViewAsType(source, R.id.tv_check_in_button, StringDecoder.decode("", ""), TextView.class);
    target.tvReadGo = Utils.findRequiredViewAsType(source, R.id.tv_read_go, StringDecoder.decode("", ""), TextView.class);
    target.ll_new_comer = Utils.findRequiredViewAsType(source, R.id.ll_new_comer, StringDecoder.decode("", ""), LinearLayout.class);
    target.llReadTask = Utils.findRequiredViewAsType(source, R.id.ll_read_task, StringDecoder.decode("", ""), LinearLayout.class);
    target.rvReadTask = Utils.findRequiredViewAsType(source, R.id.rv_read_task, StringDecoder.decode("", ""), RecyclerView.class);
    target.pgReadProgress = Utils.findRequiredViewAsType(source, R.id.progress, StringDecoder.decode("", ""), ProgressBar.class);
    // The ad containers are required lookups like the rest, so the layout must define all three,
    // or binding fails.
    target.adViewParent = Utils.findRequiredViewAsType(source, R.id.adview_parent, StringDecoder.decode("", ""), RelativeLayout.class);
    target.fbNativeAdLayout = Utils.findRequiredViewAsType(source, R.id.lu_fb_adlayout, StringDecoder.decode("", ""), NativeAdLayout.class);
    target.admobView = Utils.findRequiredViewAsType(source, R.id.admob_view, StringDecoder.decode("", ""), TemplateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WealActivity target = this.target;
    // After a first unbind, target is null, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    // Dropping the reference before clearing the views is what makes any later call fail at the
    // check above.
    this.target = null;

    // Each field is cleared so the activity keeps no widget references; the list matches the
    // constructor's field for field.
    target.recyclerview_checkin_days = null;
    target.rvDailyTask = null;
    target.rc_new_comer = null;
    target.tvWealTitle = null;
    target.tvWealDes = null;
    target.tvContinueDays = null;
    target.tv_check_in_button = null;
    target.tvReadGo = null;
    target.ll_new_comer = null;
    target.llReadTask = null;
    target.rvReadTask = null;
    target.pgReadProgress = null;
    target.adViewParent = null;
    target.fbNativeAdLayout = null;
    target.admobView = null;
  }
}

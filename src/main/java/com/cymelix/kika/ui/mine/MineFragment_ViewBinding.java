/*
 * Connects the fragment's view fields to views in an inflated layout and later clears them. The
 * constructor looks up each id under source and assigns it to the matching field, failing if a
 * view is missing or has the wrong type. unbind nulls the same fields, so the fragment stops
 * holding the view tree. Fragment code must not use these views after unbind, which is why
 * onResume returns early when tv_balance is null.
 */
package com.cymelix.kika.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cymelix.kika.R;

import codec.StringDecoder;

/**
 * Holds the fragment only until unbind; a null target marks this binder as already released.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Must run on the UI thread after the layout is inflated, with source as the root to search.
   * Each lookup throws if the id is absent or the view is not of the requested class. The string
   * passed with each id is used by Butter Knife only in that error message.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, StringDecoder.decode("", ""), Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, StringDecoder.decode("", ""), SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, StringDecoder.decode("", ""), AppBarLayout.class);
    target.nslContent = Utils.findRequiredViewAsType(source, R.id.nslContent, StringDecoder.decode("", ""), NestedScrollView.class);
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, StringDecoder.decode("", ""), RelativeLayout.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, StringDecoder.decode("", ""), ImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, StringDecoder.decode("", ""), TextView.class);
    target.iv_recharge_go = Utils.findRequiredViewAsType(source, R.id.iv_recharge_go, StringDecoder.decode("", ""), TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, StringDecoder.decode("", ""), TextView.class);
    target.tv_bean = Utils.findRequiredViewAsType(source, R.id.tv_bean, StringDecoder.decode("", ""), TextView.class);
    target.tv_bean_des = Utils.findRequiredViewAsType(source, R.id.tv_bean_des, StringDecoder.decode("", ""), TextView.class);
    target.tvReadHistory = Utils.findRequiredViewAsType(source, R.id.tv_read_history, StringDecoder.decode("", ""), TextView.class);
    target.iv_read_setting = Utils.findRequiredViewAsType(source, R.id.iv_read_setting, StringDecoder.decode("", ""), ImageView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, StringDecoder.decode("", ""), TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, StringDecoder.decode("", ""), TextView.class);
    target.rl_weal_center = Utils.findRequiredViewAsType(source, R.id.rl_weal_center, StringDecoder.decode("", ""), RelativeLayout.class);
    target.tvFollowAuthor = Utils.findRequiredViewAsType(source, R.id.tvFollowAuthor, StringDecoder.decode("", ""), TextView.class);
    target.rlBalance = Utils.findRequiredViewAsType(source, R.id.rlBalance, StringDecoder.decode("", ""), RelativeLayout.class);
    // viewMsgNotify is declared as a plain View, so the untyped lookup is enough and no class
    // check is made.
    target.viewMsgNotify = Utils.findRequiredView(source, R.id.view_msg_notify, StringDecoder.decode("", ""));
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, StringDecoder.decode("", ""), ImageView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, StringDecoder.decode("", ""), ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    // Cleared before the fields, so this binder drops its own reference even though the fragment
    // object lives on.
    this.target = null;

    // Nulling every view field lets the view hierarchy be garbage-collected while the fragment
    // instance itself stays alive.
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.nslContent = null;
    target.rl_login = null;
    target.iv_profile = null;
    target.tv_login = null;
    target.iv_recharge_go = null;
    target.tv_balance = null;
    target.tv_bean = null;
    target.tv_bean_des = null;
    target.tvReadHistory = null;
    target.iv_read_setting = null;
    target.tvHelp = null;
    target.tvWallet = null;
    target.rl_weal_center = null;
    target.tvFollowAuthor = null;
    target.rlBalance = null;
    target.viewMsgNotify = null;
    target.ivMsg = null;
    target.ivTopBg = null;
  }
}

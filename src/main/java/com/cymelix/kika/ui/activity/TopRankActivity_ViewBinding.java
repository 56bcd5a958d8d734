/*
 * Binds TopRankActivity's pager and tab layout to the views with those ids in the given layout,
 * and clears both fields in unbind. unbind works once: a second call throws because target is
 * already null.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cymelix.kika.R;

import codec.StringDecoder;

public class TopRankActivity_ViewBinding implements Unbinder {

  private TopRankActivity target;

  @UiThread
  public TopRankActivity_ViewBinding(TopRankActivity target, View source) {
    this.target = target;
    // A missing view, or one of another type, raises an exception here rather than leaving the
    // field null.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, StringDecoder.decode("", ""), ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.m_tab_layout, StringDecoder.decode("", ""), TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopRankActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException(StringDecoder.decode("", ""));
    }
    this.target = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

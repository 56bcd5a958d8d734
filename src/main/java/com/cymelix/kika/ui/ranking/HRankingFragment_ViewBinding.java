/*
 * Binds the ranking fragment's content layout, pager and tab layout from its root view and clears
 * them on unbind, following the ButterKnife Unbinder contract. Each lookup is required and fails
 * at construction, with the decoded description, if an id is missing or holds a view of a
 * different type. A second unbind throws, because target is cleared first.
 */
package com.cymelix.kika.ui.ranking;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cymelix.kika.R;

import codec.StringDecoder;

public class HRankingFragment_ViewBinding implements Unbinder {
  private HRankingFragment target;

  @UiThread
  public HRankingFragment_ViewBinding(HRankingFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.content_layout, StringDecoder.decode("", ""), RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_rank_list, StringDecoder.decode("", ""), ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.rank_tab_layout, StringDecoder.decode("", ""), TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.llContent = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

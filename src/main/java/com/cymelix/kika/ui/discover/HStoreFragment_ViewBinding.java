/*
 * Binds the nine annotated views of HStoreFragment by id from the given root view, and unbind
 * later sets each of those fields back to null.
 */
package com.cymelix.kika.ui.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cymelix.kika.R;

import codec.StringDecoder;

public class HStoreFragment_ViewBinding implements Unbinder {
    /**
     * Every lookup is required: ButterKnife's findRequiredViewAsType throws if the id is missing
     * from the layout or the view has another type, so the layout must contain all nine ids.
     */
    @UiThread
    public HStoreFragment_ViewBinding(HStoreFragment hStoreFragment, View view) {
        this.target = hStoreFragment;
        hStoreFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, StringDecoder.decode("", ""), ViewPager.class);
        hStoreFragment.tvSearch = Utils.findRequiredViewAsType(view, R.id.tv_search, StringDecoder.decode("", ""), TextView.class);
        hStoreFragment.mTabLayout = Utils.findRequiredViewAsType(view, R.id.sliding_tabs, StringDecoder.decode("", ""), TabLayout.class);
        hStoreFragment.ivTopBg = Utils.findRequiredViewAsType(view, R.id.iv_top_bg, StringDecoder.decode("", ""), ImageView.class);
        hStoreFragment.rlLastBookTip = Utils.findRequiredViewAsType(view, R.id.rl_last_book_tip, StringDecoder.decode("", ""), RelativeLayout.class);
        hStoreFragment.tvContinueClose = Utils.findRequiredViewAsType(view, R.id.tv_continue_close, StringDecoder.decode("", ""), ImageView.class);
        hStoreFragment.ivContinueBookCover = Utils.findRequiredViewAsType(view, R.id.iv_continue_book_cover, StringDecoder.decode("", ""), ImageView.class);
        hStoreFragment.tvContinueBookName = Utils.findRequiredViewAsType(view, R.id.tv_continue_book_name, StringDecoder.decode("", ""), TextView.class);
        hStoreFragment.tvContinueBookChapter = Utils.findRequiredViewAsType(view, R.id.tv_continue_book_chapter, StringDecoder.decode("", ""), TextView.class);
    }

    /**
     * A second unbind finds target null and throws, so each binding may be unbound only once.
     */
    @CallSuper
    @Override
    public void unbind() {
        HStoreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        this.target = null;
        target.mViewPager = null;
        target.tvSearch = null;
        target.mTabLayout = null;
        target.ivTopBg = null;
        target.rlLastBookTip = null;
        target.tvContinueClose = null;
        target.ivContinueBookCover = null;
        target.tvContinueBookName = null;
        target.tvContinueBookChapter = null;
    }

    /**
     * Non-null from construction until the first unbind; its null value is what marks the binding
     * as released.
     */
    private HStoreFragment target;
}

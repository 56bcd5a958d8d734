/*
 * Connects the activity's four view fields to views found by id under the given root, and nulls
 * them again on unbind. Each lookup is required, so a missing view or one of the wrong type fails
 * at construction.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class BookCatelogActivity_ViewBinding implements Unbinder {
    private BookCatelogActivity target;

    @UiThread
    public BookCatelogActivity_ViewBinding(BookCatelogActivity target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, StringDecoder.decode("", ""), SwipeRefreshLayout.class);
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lvContent, StringDecoder.decode("", ""), ListView.class);
        target.tv_chapter_count = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, StringDecoder.decode("", ""), TextView.class);
        target.iv_ascend = Utils.findRequiredViewAsType(source, R.id.iv_ascend, StringDecoder.decode("", ""), ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCatelogActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        // target is cleared before the fields, so a second unbind reaches the check above and
        // throws.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mLvContent = null;
        target.tv_chapter_count = null;
        target.iv_ascend = null;
    }
}

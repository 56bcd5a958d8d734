/*
 * Fills StoreItemFragment's three Butterknife view fields from the inflated layout, looking each
 * up by id and casting it to its class; a view that is missing or of another type makes the
 * constructor throw IllegalStateException. unbind clears those fields and the target, so the
 * fragment no longer holds the views. It may run only once per binding, because a second call
 * finds the target null and throws.
 */
package com.cymelix.kika.ui.discover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class StoreItemFragment_ViewBinding implements Unbinder {
    private StoreItemFragment target;

    @UiThread
    public StoreItemFragment_ViewBinding(StoreItemFragment target, View source) {
        this.target = target;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, StringDecoder.decode("", ""), SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, StringDecoder.decode("", ""), RecyclerView.class);
        target.nslContent = Utils.findRequiredViewAsType(source, R.id.nsl_content, StringDecoder.decode("", ""), NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreItemFragment target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.nslContent = null;
    }
}

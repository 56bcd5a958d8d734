/*
 * Binds the three views of HStoreItemActivity. The constructor finds the refresh layout, the list
 * and the nested scroll view by id under the root view and stores them in the activity's fields. A
 * missing or wrongly typed view makes findRequiredViewAsType throw while binding. unbind nulls the
 * fields and releases the activity.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;
import com.cymelix.kika.R;

public class HStoreItemActivity_ViewBinding implements Unbinder {
  private HStoreItemActivity target;

  @UiThread
  public HStoreItemActivity_ViewBinding(HStoreItemActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, StringDecoder.decode("", ""), SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, StringDecoder.decode("", ""), RecyclerView.class);
    target.nscContent = Utils.findRequiredViewAsType(source, R.id.nsc_content, StringDecoder.decode("", ""), NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HStoreItemActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.nscContent = null;
  }
}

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

public class HStoreItemActivity_ViewBinding implements Unbinder {
  private HStoreItemActivity target;

  @UiThread
  public HStoreItemActivity_ViewBinding(HStoreItemActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131297194, StringDecoder.decode("", ""), SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297011, StringDecoder.decode("", ""), RecyclerView.class);
    target.nscContent = Utils.findRequiredViewAsType(source, 2131296909, StringDecoder.decode("", ""), NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HStoreItemActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.nscContent = null;
  }
}

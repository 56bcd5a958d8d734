/*
 * Binds the view with id recyclerView from the given layout into a KikaRVActivity's mRecyclerView
 * field, and clears that field on unbind, following ButterKnife's Unbinder contract.
 */
package com.cymelix.kika.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;
import com.cymelix.kika.view.recyclerview.EasyRecyclerView;

import codec.StringDecoder;

public class KikaRVActivity_ViewBinding implements Unbinder {
  private KikaRVActivity target;

  @UiThread
  public KikaRVActivity_ViewBinding(KikaRVActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, StringDecoder.decode("", ""), EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KikaRVActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.mRecyclerView = null;
  }
}

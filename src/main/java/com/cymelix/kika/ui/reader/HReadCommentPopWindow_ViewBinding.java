/*
 * Binds the popup layout's views into HReadCommentPopWindow's fields and wires the retry view to
 * clickRetry. unbind clears them again.
 */
package com.cymelix.kika.ui.reader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymelix.kika.R;
import com.cymelix.kika.view.recyclerview.EasyRecyclerView;

import codec.StringDecoder;

public class HReadCommentPopWindow_ViewBinding implements Unbinder {
  private HReadCommentPopWindow target;

  private View retryView;

  @UiThread
  public HReadCommentPopWindow_ViewBinding(final HReadCommentPopWindow target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the decoded string
    // describes the field in that error.
    target.llCommentBg = Utils.findRequiredViewAsType(source, R.id.ll_comment_bg, StringDecoder.a("", ""), LinearLayout.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, StringDecoder.a("", ""), FrameLayout.class);
    target.tvCmtName = Utils.findRequiredViewAsType(source, R.id.tv_cmt_name, StringDecoder.a("", ""), TextView.class);
    target.ivCommentClose = Utils.findRequiredViewAsType(source, R.id.iv_comment_close, StringDecoder.a("", ""), ImageView.class);
    target.tvCmtCount = Utils.findRequiredViewAsType(source, R.id.tv_cmt_count, StringDecoder.a("", ""), TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, StringDecoder.a("", ""), EasyRecyclerView.class);
    retryView = Utils.findRequiredView(source, R.id.clickRetryView, StringDecoder.a("", ""));
    // Debouncing drops rapid repeat clicks, so a retry is not requested twice.
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HReadCommentPopWindow target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException(StringDecoder.a("", ""));
    this.target = null;


    target.llCommentBg = null;
    target.flBg = null;
    target.tvCmtName = null;
    target.ivCommentClose = null;
    target.tvCmtCount = null;
    target.rvComment = null;

    // Removing the listener stops the retry view from holding a reference to the popup.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}

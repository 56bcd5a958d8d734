/*
 * Adds a debounced click handler on the send-gift view that calls showSendGiftDialog, on top of
 * the parent list bindings, and removes it on unbind.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity_ViewBinding;

import codec.StringDecoder;

public class HGiftRankingActivity_ViewBinding extends KikaRVActivity_ViewBinding {
  private HGiftRankingActivity target;

  private View sendGiftView;

  @UiThread
  public HGiftRankingActivity_ViewBinding(final HGiftRankingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sendGiftView, StringDecoder.decode("", ""));
    sendGiftView = view;
    // The debouncing listener drops clicks that follow too closely on one another, so a double tap
    // does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSendGiftDialog();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    target = null;

    // The listener is removed so the view no longer refers to the activity.
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;

    super.unbind();
  }
}

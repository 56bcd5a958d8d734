package com.cymelix.kika.ui.reader;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;

public class PayChapterDialogH_ViewBinding implements Unbinder {
  private PayChapterDialogH target;

  @UiThread
  public PayChapterDialogH_ViewBinding(PayChapterDialogH target, View source) {
    this.target = target;

    target.llBg = Utils.findRequiredViewAsType(source, 2131296750, StringDecoder.decode("", ""), LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, 2131296670, StringDecoder.decode("", ""), ImageView.class);
    target.tvChapterTitle = Utils.findRequiredViewAsType(source, 2131297334, StringDecoder.decode("", ""), TextView.class);
    target.tvChapterInfo = Utils.findRequiredViewAsType(source, 2131297333, StringDecoder.decode("", ""), TextView.class);
    target.tvBalanceDes = Utils.findRequiredViewAsType(source, 2131297417, StringDecoder.decode("", ""), TextView.class);
    target.tvUserBalance = Utils.findRequiredViewAsType(source, 2131297416, StringDecoder.decode("", ""), TextView.class);
    target.tvPayPriceDes = Utils.findRequiredViewAsType(source, 2131297421, StringDecoder.decode("", ""), TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, 2131297420, StringDecoder.decode("", ""), TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, 2131297415, StringDecoder.decode("", ""), TextView.class);
    target.tvPaySortHint = Utils.findRequiredViewAsType(source, 2131297422, StringDecoder.decode("", ""), TextView.class);
    target.cb_auto = Utils.findRequiredViewAsType(source, 2131296420, StringDecoder.decode("", ""), CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayChapterDialogH target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.llBg = null;
    target.ivClose = null;
    target.tvChapterTitle = null;
    target.tvChapterInfo = null;
    target.tvBalanceDes = null;
    target.tvUserBalance = null;
    target.tvPayPriceDes = null;
    target.tvPayPrice = null;
    target.tvPay = null;
    target.tvPaySortHint = null;
    target.cb_auto = null;
  }
}

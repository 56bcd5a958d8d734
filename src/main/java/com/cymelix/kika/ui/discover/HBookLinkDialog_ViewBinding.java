package com.cymelix.kika.ui.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;

public class HBookLinkDialog_ViewBinding implements Unbinder {
  private HBookLinkDialog target;

  @UiThread
  public HBookLinkDialog_ViewBinding(HBookLinkDialog target, View source) {
    this.target = target;

    target.iv_close_dialog = Utils.findRequiredViewAsType(source, 2131296671, StringDecoder.decode("", ""), ImageView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, 2131297357, StringDecoder.decode("", ""), TextView.class);
    target.tv_go_read = Utils.findRequiredViewAsType(source, 2131297375, StringDecoder.decode("", ""), TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, 2131297323, StringDecoder.decode("", ""), TextView.class);
    target.ivSubCateCover = Utils.findRequiredViewAsType(source, 2131296655, StringDecoder.decode("", ""), ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBookLinkDialog target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.iv_close_dialog = null;
    target.tv_des = null;
    target.tv_go_read = null;
    target.tv_book_name = null;
    target.ivSubCateCover = null;
  }
}

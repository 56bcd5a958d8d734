/*
 * Assigns the book dialog's five views from a view tree and clears them on unbind. Each field uses
 * findRequiredViewAsType, which throws when the id is absent or the view isn't of the requested
 * class. The string from StringDecoder.decode serves as the field's description in that error.
 * unbind clears the target reference first, so a second call throws IllegalStateException. It then
 * nulls every field, so the dialog holds no views after unbinding.
 */
package com.cymelix.kika.ui.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;
import com.cymelix.kika.R;

public class HBookLinkDialog_ViewBinding implements Unbinder {
  private HBookLinkDialog target;

  @UiThread
  public HBookLinkDialog_ViewBinding(HBookLinkDialog target, View source) {
    this.target = target;

    target.iv_close_dialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, StringDecoder.decode("", ""), ImageView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_link_des, StringDecoder.decode("", ""), TextView.class);
    target.tv_go_read = Utils.findRequiredViewAsType(source, R.id.tv_go_read, StringDecoder.decode("", ""), TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_bookName, StringDecoder.decode("", ""), TextView.class);
    target.ivSubCateCover = Utils.findRequiredViewAsType(source, R.id.iv_sub_cate_cover, StringDecoder.decode("", ""), ImageView.class);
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

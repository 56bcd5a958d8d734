/*
 * Binds the comment list screen's count label, comment radio group, two sort radio buttons and
 * post button onto the activity's fields, on top of the list views bound by the parent binding,
 * and clears them again on unbind.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity_ViewBinding;

import codec.StringDecoder;

public class HCommentListActivity_ViewBinding extends KikaRVActivity_ViewBinding {
  private HCommentListActivity target;

  @UiThread
  public HCommentListActivity_ViewBinding(HCommentListActivity target, View source) {
    // The parent binding runs first, so the inherited list views are set before this screen's own
    // fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // without these views fails at bind time.
    target.cmt_count = Utils.findRequiredViewAsType(source, R.id.cmt_count, StringDecoder.decode("", ""), TextView.class);
    target.radio_comment = Utils.findRequiredViewAsType(source, R.id.radio_comment, StringDecoder.decode("", ""), RadioGroup.class);
    target.radio_sort_hot = Utils.findRequiredViewAsType(source, R.id.radio_sort_hot, StringDecoder.decode("", ""), RadioButton.class);
    target.radio_sort_new = Utils.findRequiredViewAsType(source, R.id.radio_sort_new, StringDecoder.decode("", ""), RadioButton.class);
    target.btnPostComment = Utils.findRequiredViewAsType(source, R.id.btnPostComment, StringDecoder.decode("", ""), Button.class);
  }

  @Override
  public void unbind() {
    HCommentListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.cmt_count = null;
    target.radio_comment = null;
    target.radio_sort_hot = null;
    target.radio_sort_new = null;
    target.btnPostComment = null;

    // The parent's views are released last, after this screen's own fields.
    super.unbind();
  }
}

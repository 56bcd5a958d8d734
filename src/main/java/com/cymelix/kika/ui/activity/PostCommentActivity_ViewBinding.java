/*
 * Binds PostCommentActivity's annotated view fields to the views in its layout and wires the post
 * button to sendContent. The constructor looks up each view by id and assigns it straight into the
 * activity's fields. It also keeps the post button so unbind can remove its listener. unbind
 * clears every field and the listener, and it may be called only once per binding.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class PostCommentActivity_ViewBinding implements Unbinder {
    private PostCommentActivity target;
    private View sendButton;

    @UiThread
    public PostCommentActivity_ViewBinding(PostCommentActivity activity, View view) {
        this.target = activity;
        activity.etComment = Utils.findRequiredViewAsType(view, R.id.et_comment, StringDecoder.decode("", ""), EditText.class);
        activity.tv_post_count = Utils.findRequiredViewAsType(view, R.id.tv_post_count, StringDecoder.decode("", ""), TextView.class);
        activity.iv_post_back = Utils.findRequiredViewAsType(view, R.id.iv_post_back, StringDecoder.decode("", ""), ImageView.class);
        activity.ivBookCover = Utils.findRequiredViewAsType(view, R.id.iv_book_cover, StringDecoder.decode("", ""), ImageView.class);
        activity.tvBookName = Utils.findRequiredViewAsType(view, R.id.tv_bookName, StringDecoder.decode("", ""), TextView.class);
        activity.ratingBar = Utils.findRequiredViewAsType(view, R.id.rating_bar, StringDecoder.decode("", ""), RatingBar.class);
        activity.tvRateLevel = Utils.findRequiredViewAsType(view, R.id.tv_rate_level, StringDecoder.decode("", ""), TextView.class);
        activity.tv_comment_issue = Utils.findRequiredViewAsType(view, R.id.tv_comment_issue, StringDecoder.decode("", ""), TextView.class);
        View view1 = Utils.findRequiredView(view, R.id.tv_post,StringDecoder.decode("", ""));
        this.sendButton = view1;
        // DebouncingOnClickListener drops repeat taps until it re-enables, so a fast double tap
        // does not call sendContent twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.sendContent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second call finds it null and throws.
        PostCommentActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.etComment = null;
            target.tv_post_count = null;
            target.iv_post_back = null;
            target.ivBookCover = null;
            target.tvBookName = null;
            target.ratingBar = null;
            target.tvRateLevel = null;
            target.tv_comment_issue = null;
            // Removing the listener drops the button's reference to the activity held by the
            // anonymous listener.
            this.sendButton.setOnClickListener(null);
            this.sendButton = null;
        } else {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
    }
}

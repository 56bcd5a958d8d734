/*
 * Binds the feedback text field and send button by id under the given root and nulls them on
 * unbind; a missing or mistyped view fails at construction, and a second unbind throws because
 * target has already been cleared.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, StringDecoder.decode("", ""), EditText.class);
        target.btnRead = Utils.findRequiredViewAsType(source, R.id.btnRead, StringDecoder.decode("", ""), Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.et_feedback = null;
        target.btnRead = null;
    }
}

/*
 * Butter Knife binder for LoginActivity. The constructor looks up rl_loading_layout in the source
 * view and stores it in the activity's field, failing if the view is missing or is not a
 * RelativeLayout; unbind clears that field.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.rlLoadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading_layout, StringDecoder.decode("", ""), RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.rlLoadingLayout = null;
    }
}

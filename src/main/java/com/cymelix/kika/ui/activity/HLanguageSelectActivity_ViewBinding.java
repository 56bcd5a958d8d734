/*
 * Binds the language RadioGroup of HLanguageSelectActivity to its rgLanguage field and clears that
 * field on unbind.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class HLanguageSelectActivity_ViewBinding implements Unbinder {

    private HLanguageSelectActivity target;

    @UiThread
    public HLanguageSelectActivity_ViewBinding(HLanguageSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or is not a RadioGroup.
        target.rgLanguage = Utils.findRequiredViewAsType(
                source, R.id.language_rg, StringDecoder.decode("", ""), RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HLanguageSelectActivity target = this.target;
        // target is cleared after the first unbind, so a second call throws IllegalStateException.
        if (target == null)
            throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.rgLanguage = null;
    }

}

/*
 * Connects HSendSuccess dialog's image field and close view to the inflated layout, then undoes
 * both in unbind. The constructor looks up ivGifts and tvClose in the source view and fails if
 * either is missing or ivGifts has the wrong type. unbind clears the target, the image field and
 * the click listener, and can succeed only once.
 */
package com.cymelix.kika.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class HGiftsSendSuccessDialog_ViewBinding implements Unbinder {
    private HGiftsSendSuccessDialog target;

    /**
     * Kept only so unbind can later remove the listener it sets.
     */
    private View closeView;

    @UiThread
    public HGiftsSendSuccessDialog_ViewBinding(final HGiftsSendSuccessDialog target, View source) {
        this.target = target;

        View view;
        target.ivGifts = Utils.findRequiredViewAsType(source, R.id.ivGifts, StringDecoder.decode("", ""), ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvClose, StringDecoder.decode("", ""));
        closeView = view;
        // The debouncing listener collapses rapid repeated taps into one closeDialog call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HGiftsSendSuccessDialog target = this.target;
        // target is null after the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.ivGifts = null;

        // Removing the listener drops the reference that the view held back to the dialog through
        // the anonymous listener.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}

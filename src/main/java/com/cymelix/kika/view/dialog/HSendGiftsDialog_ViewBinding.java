/*
 * Binds HSendGiftsDialog's seven view fields by id from the inflated layout and routes ivClose
 * clicks to closeDialog. The constructor fails if any required view is missing or has the wrong
 * type. unbind reverses the binding by nulling the target and every field and removing the close
 * listener. The other click handlers are set inside the dialog itself.
 */
package com.cymelix.kika.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymelix.kika.R;
import com.cymelix.kika.view.recyclerview.EasyRecyclerView;

import codec.StringDecoder;

public class HSendGiftsDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and also serves as the guard against unbinding twice.
     */
    private HSendGiftsDialog target;

    /**
     * Held only so unbind can detach the close listener.
     */
    private View closeView;

    @UiThread
    public HSendGiftsDialog_ViewBinding(final HSendGiftsDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup checks both that the view is present and that it has the expected class, so
        // rvAmount must be an EasyRecyclerView.
        target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rvAmount, StringDecoder.decode("", ""), EasyRecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, StringDecoder.decode("", ""), TextView.class);
        target.tvTopUp = Utils.findRequiredViewAsType(source, R.id.tvTopUp, StringDecoder.decode("", ""), TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, StringDecoder.decode("", ""), TextView.class);
        target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.tvBalanceValue, StringDecoder.decode("", ""), TextView.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, StringDecoder.decode("", ""), Button.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, StringDecoder.decode("", ""), Button.class);
        view = Utils.findRequiredView(source, R.id.ivClose, StringDecoder.decode("", ""));
        closeView = view;
        // The debouncing listener ignores repeated taps that arrive in quick succession.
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
        HSendGiftsDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        // Nulling the fields keeps the dialog from holding on to views once they are torn down.
        target.rvAmount = null;
        target.tvTotal = null;
        target.tvTopUp = null;
        target.tvBalance = null;
        target.tvBalanceValue = null;
        target.btnSend = null;
        target.btnRetry = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}

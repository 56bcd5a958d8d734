/*
 * Fills the four row fields of HReportUserDialog from a source view and clears them on unbind.
 * Each lookup checks the id and the RelativeLayout type. unbind nulls its own target reference
 * along with the dialog's fields, so a repeated call fails.
 */
package com.cymelix.kika.ui.report;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class HReportUserDialog_ViewBinding implements Unbinder {
    private HReportUserDialog target;

    @UiThread
    public HReportUserDialog_ViewBinding(HReportUserDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout lacking any of the four rows fails at binding time.
        target.rl_report_item_cancel
                = Utils.findRequiredViewAsType(source, R.id.rl_report_item_cancel, StringDecoder.decode("", ""), RelativeLayout.class);
        target.rl_report_item1
                = Utils.findRequiredViewAsType(source, R.id.rl_report_item1, StringDecoder.decode("", ""), RelativeLayout.class);
        target.rl_report_item2
                = Utils.findRequiredViewAsType(source, R.id.rl_report_item2, StringDecoder.decode("", ""), RelativeLayout.class);
        target.rl_report_item3
                = Utils.findRequiredViewAsType(source, R.id.rl_report_item3, StringDecoder.decode("", ""), RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HReportUserDialog target = this.target;
        // Guards against a double unbind: target becomes null after the first call, and the next
        // call throws IllegalStateException.
        if (target == null) throw new IllegalStateException( StringDecoder.decode("", ""));
        // Cleared before the fields are nulled, so the binding no longer holds the dialog after
        // unbind.
        this.target = null;

        target.rl_report_item_cancel = null;
        target.rl_report_item1 = null;
        target.rl_report_item2 = null;
        target.rl_report_item3 = null;
    }
}

/*
 * Fills the three view fields of HReportContextDialog from a source view and clears them again on
 * unbind. The constructor looks up each view by id and required type. unbind nulls both its own
 * target and the dialog's fields, so it can run only once.
 */
package com.cymelix.kika.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class HReportContextDialog_ViewBinding implements Unbinder {
    private HReportContextDialog target;

    @UiThread
    public HReportContextDialog_ViewBinding(HReportContextDialog target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has another type; the decoded string describes the field in that error.
        target.rl_report_item_cancel
                = Utils.findRequiredViewAsType(source, R.id.rl_report_item_cancel, StringDecoder.decode("", ""), RelativeLayout.class);
        target.iv_report_close
                = Utils.findRequiredViewAsType(source, R.id.iv_report_close, StringDecoder.decode("", ""), ImageView.class);

        target.feedback_option  = Utils.findRequiredViewAsType(source, R.id.feedback_option, StringDecoder.decode("", ""), RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HReportContextDialog target = this.target;
        // A second unbind finds target already null and throws, because it was cleared on the
        // first call.
        if (target == null) throw new IllegalStateException( StringDecoder.decode("", ""));
        this.target = null;

        target.rl_report_item_cancel = null;
        target.iv_report_close = null;
        target.feedback_option = null;
    }
}

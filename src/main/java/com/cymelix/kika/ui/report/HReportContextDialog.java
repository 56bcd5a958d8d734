/*
 * Shows a centered dialog where the user picks one of four report reasons from a radio group and
 * submits it. The caller passes the comment, a report type and a callback through setReportData,
 * then shows the dialog. onCreate sets the layout, binds views, sizes the window, clears the
 * background and wires listeners, in that order, because the listeners need the bound views.
 * Picking a radio button stores reason 1 to 4. Submitting with nothing picked shows a toast and
 * keeps the dialog open; otherwise the callback gets the reason, type and comment and the dialog
 * dismisses.
 */
package com.cymelix.kika.ui.report;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookDetail.HComment;

import app.support.DialogUtils;
import app.support.ToastUtils;

import codec.StringDecoder;

import listener.ItemClickListener;

public class HReportContextDialog extends Dialog {
    /**
     * Handed back unchanged to the callback on submit; stays null until setReportData is called.
     */
    HComment comment = null;
    @BindView(R.id.feedback_option)
    RadioGroup feedback_option;
    private ItemClickListener<HComment> callback = null;
    /**
     * Stays -1 until setReportData is called and is forwarded as-is; this class never checks its
     * value.
     */
    private int reportType = -1;
    /**
     * -1 means no reason picked yet, and submitReport refuses to proceed on it; after a pick the
     * value is always 1 to 4.
     */
    private int selectedReason = -1;
    @BindView(R.id.rl_report_item_cancel)
    RelativeLayout rl_report_item_cancel;
    @BindView(R.id.iv_report_close)
    ImageView iv_report_close;

    public HReportContextDialog(@NonNull Activity act) {
        super(act, R.style.dialog_style);
    }

    /**
     * Resolves a resource identifier from a decoded name, finds that view in the dialog and sets
     * its background to Color.TRANSPARENT.
     */
    public static final void makeDialogBackgroundTransparent(final Dialog dialog, final int color) {
        dialog
                .findViewById(dialog.getContext()
                        .getResources()
                        .getIdentifier(StringDecoder.decode("", ""), null, null))
                .setBackgroundColor(Color.TRANSPARENT);
    }

    private void bindListeners() {

        this.feedback_option.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Any checked id other than the four buttons keeps the previous reason; for
                // example, clearing the group passes -1 and leaves selectedReason unchanged.
                switch(checkedId) {
                    case  R.id.rb_feedback1:
                       selectedReason = 1;
                    break;
                    case  R.id.rb_feedback2:
                        selectedReason = 2;
                        break;
                    case  R.id.rb_feedback3:
                        selectedReason = 3;
                        break;
                    case  R.id.rb_feedback4:
                        selectedReason = 4;
                        break;
                }
            }
        });

        // close the popup
        iv_report_close.setOnClickListener(this::onCloseClicked);
        // Tapping the rl_report_item_cancel view submits the chosen reason.
        rl_report_item_cancel.setOnClickListener(this::submitReport);
    }


    private void submitReport(View view) {
        // With no reason picked the dialog stays open, so the user can choose and tap again.
        if (selectedReason == -1){
            ToastUtils.showShortToast(getContext().getResources().getString(R.string.report_cmt_empty));

        } else {
            // The callback is optional: without one the dialog still dismisses and the choice goes
            // nowhere; the first callback argument is always null.
            if (callback != null) {
                callback.onItemClick(null, selectedReason, reportType, comment);
            }
            dismiss();
        }
    }

    /**
     * Runs after setContentView in onCreate, giving the window full width, content height and
     * center gravity.
     */
    private void setWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * The values are read only at submit time, so this can be called before or after show, as long
     * as it comes before the user submits.
     */
    public void setReportData(HComment data, int reportType, ItemClickListener<HComment> callback) {
        this.comment = data;
        this.reportType = reportType;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.h_dlg_report_option_context);

        // Fills the @BindView fields; bindListeners, called afterwards, would fail on null fields
        // without this.
        ButterKnife.bind(this);

        setWindowLayout();
        makeDialogBackgroundTransparent(this, getContext().getResources().getColor(com.cymelix.kika.R.color.white));
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        // An empty hook that runs right after the dialog becomes visible, for subclasses to
        // override.
        onShown();
    }

    public void onShown() {

    }

    /**
     * Closes the dialog when the close button is tapped.
     *
     * @param view the tapped view
     */
    private void onCloseClicked(View view) {
        // Closes the dialog through DialogUtils without calling the callback, unlike a submit.
        DialogUtils.closeDialog(this);
    }


}

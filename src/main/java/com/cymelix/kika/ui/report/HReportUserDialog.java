/*
 * Shows a dialog anchored to the bottom of the screen with three report options and a cancel row.
 * setReportData supplies the comment and the listener. Tapping option 1, 2 or 3 sends that number
 * and the comment to the listener and dismisses the dialog. If no listener is set, option taps do
 * nothing and the dialog stays open; cancel dismisses it in every case. onCreate sets the layout,
 * binds views, sizes the window, clears the background and wires the click handlers, in that
 * order.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookDetail.HComment;

import codec.StringDecoder;

import listener.ItemClickListener2;

public class HReportUserDialog extends Dialog {
    /**
     * Passed unchanged to the listener with the chosen option; stays null until setReportData is
     * called.
     */
    HComment comment = null;

    /**
     * When this is null, the three option handlers return without dismissing.
     */
    private ItemClickListener2<HComment> listener = null;
    @BindView(R.id.rl_report_item_cancel)
    RelativeLayout rl_report_item_cancel;
    @BindView(R.id.rl_report_item1)
    RelativeLayout rl_report_item1;
    @BindView(R.id.rl_report_item2)
    RelativeLayout rl_report_item2;
    @BindView(R.id.rl_report_item3)
    RelativeLayout rl_report_item3;


    public HReportUserDialog(@NonNull Activity act) {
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

    /**
     * Each row gets its own handler; only the cancel row dismisses without calling the listener.
     */
    private void bindListeners() {
        rl_report_item_cancel.setOnClickListener(this::onCancelClicked);
        rl_report_item1.setOnClickListener(this::onItem1Click);
        rl_report_item2.setOnClickListener(this::onItem2Click);
        rl_report_item3.setOnClickListener(this::onItem3Click);
    }

    /**
     * Sends option 1 and dismisses, but only when a listener is set; otherwise the tap is ignored.
     */
    private void onItem1Click(View v) {
        if (listener != null) {
            listener.onItemClick(null, 1, comment);
            dismiss();
        }
    }

    private void onItem2Click(View v) {
        if (listener != null) {
            listener.onItemClick(null, 2, comment);
            dismiss();
        }
    }

    private void onItem3Click(View v) {
        if (listener != null) {
            listener.onItemClick(null, 3, comment);
            dismiss();
        }
    }

    private void setWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom gravity places the full-width dialog at the bottom of the screen, where the
        // context dialog is centered instead.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * The values are read when an option is tapped, so this must be called before that tap, not
     * necessarily before show.
     */
    public void setReportData(HComment data, ItemClickListener2<HComment> listener) {
        this.comment = data;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.h_dlg_report_option_user);

        // Must come before bindListeners, because the row fields stay null until the binding runs.
        ButterKnife.bind(this);

        setWindowLayout();
        makeDialogBackgroundTransparent(this, getContext().getResources().getColor(com.cymelix.kika.R.color.white));
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        // An empty hook that runs after the dialog becomes visible, for subclasses to override.
        onShown();
    }

    public void onShown() {

    }

    /**
     * Closes the dialog when the cancel item is tapped.
     *
     * @param view the tapped view
     */
    private void onCancelClicked(View view) {
        // Dismisses directly and never calls the listener.
        dismiss();
    }


}

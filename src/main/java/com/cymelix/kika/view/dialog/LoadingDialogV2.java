/*
 * Loading dialog like LoadingDialog, but its layout includes a close icon. Outside touches and the
 * back key do not dismiss it, so the icon and calling code are the only ways to close it.
 */
package com.cymelix.kika.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cymelix.kika.R;

import app.support.DialogUtils;

import listener.SafeClickListener;

public class LoadingDialogV2 extends ProgressDialog {

    public LoadingDialogV2(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_loading_v2);

        // findViewById works only after setContentView above. Called earlier, it would return null
        // and the listener call would throw.
        ImageView ivClose = findViewById(R.id.ivLoadingClose);
        ivClose.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Dismissal goes through DialogUtils with this dialog instance, and
                // SafeClickListener wraps the tap.
                DialogUtils.dismissDialog(LoadingDialogV2.this);
            }
        });
    }

    /**
     * An empty body consumes back presses, so the back key never closes the dialog.
     */
    @Override
    public void onBackPressed() {
    }
}

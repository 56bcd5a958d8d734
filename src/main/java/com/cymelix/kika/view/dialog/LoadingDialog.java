/*
 * Progress dialog with its own style and layout. Touches outside do not cancel it, and the empty
 * onBackPressed means the back key does not close it either, so it is dismissed only from code.
 */
package com.cymelix.kika.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.cymelix.kika.R;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, so it replaces the default progress content.
        setContentView(R.layout.layout_dialog_loading);
    }

    @Override
    public void onBackPressed() {
    }
}

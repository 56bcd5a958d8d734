/*
 * Null-tolerant wrappers for showing and dismissing. show only goes ahead for a dialog that is not
 * already showing and whose activity, if one can be found, is not finishing or destroyed. Runtime
 * exceptions are logged instead of thrown. The alias methods all route to show or dismiss.
 */
package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

/**
 * Shows and dismisses dialogs, pop-ups and dialog fragments safely: nothing is shown over a
 * finishing activity, and dismissing what is gone or not shown does nothing.
 */
public class DialogUtils {

    private static Activity activityOf(Context context) {
        // Unwraps base contexts until an Activity appears; a context with no activity behind it
        // gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean canShow(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return false;
        }
        Activity activity = activityOf(dialog.getContext());
        // With no activity found, showing is allowed. Only a finishing or destroyed activity
        // blocks it.
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    public static void show(Dialog dialog) {
        if (canShow(dialog)) {
            try {
                dialog.show();
            } catch (RuntimeException e) {
                LogUtils.error(e.toString());
            }
        }
    }

    public static void showDialog(Dialog dialog) {
        show(dialog);
    }

    public static void showLoadingDialog(Dialog dialog) {
        show(dialog);
    }

    public static boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss(DialogInterface dialog) {
        // Only a Dialog can be checked for whether it is showing; every other DialogInterface is
        // always dismissed.
        if (dialog == null || (dialog instanceof Dialog && !((Dialog) dialog).isShowing())) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            LogUtils.error(e.toString());
        }
    }

    public static void dismissDialog(DialogInterface dialog) {
        dismiss(dialog);
    }

    public static void dismissLoadingDialog(DialogInterface dialog) {
        dismiss(dialog);
    }

    public static void hideDialog(DialogInterface dialog) {
        dismiss(dialog);
    }

    public static void closeDialog(DialogInterface dialog) {
        dismiss(dialog);
    }

    public static void dismissDialogInterface(DialogInterface dialog) {
        dismiss(dialog);
    }

    public static void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            try {
                popup.dismiss();
            } catch (RuntimeException e) {
                LogUtils.error(e.toString());
            }
        }
    }

    public static void dismissFragment(DialogFragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            // isAdded skips fragments that are not attached. dismissAllowingStateLoss avoids the
            // exception that dismiss throws after the host has saved its state.
            fragment.dismissAllowingStateLoss();
        }
    }
}

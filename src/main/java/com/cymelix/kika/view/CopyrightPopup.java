package com.cymelix.kika.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cymelix.kika.bean.bookDetail.HCopyrightInfo;

/**
 * Pop-up under the book's report button: the author and copyright notes and the address for
 * copyright claims; a tap on the address starts the claim (the listener).
 */
public class CopyrightPopup extends PopupWindow {

    public CopyrightPopup(Activity activity, HCopyrightInfo info, View.OnClickListener onClaim) {
        super(activity);
        // 12 dp turned into pixels for this screen's density, e.g. 36 px at density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(Color.WHITE);
        // With null info the window still opens, as an empty padded box.
        if (info != null) {
            addLine(box, info.getAuthorInfo(), null);
            addLine(box, info.getCopyrightInfo(), null);
            addLine(box, info.getDmcaEmail(), onClaim);
        }
        setContentView(box);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for an outside touch to close the window; it is
        // transparent so only the white box shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private static void addLine(LinearLayout box, String text, View.OnClickListener onClick) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView line = new TextView(box.getContext());
        line.setText(text);
        if (onClick != null) {
            line.setOnClickListener(onClick);
        }
        box.addView(line);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}

/*
 * Shows a consent dialog whose text contains a tappable policy link. It records the user's choice
 * in a preference flag before reporting it to an AgreeListener. onCreate sets the layout, binds
 * the views and sizes the window before calling initViews, which needs the bound fields. The back
 * key is ignored and outside touches don't close it, so users leave through the two buttons.
 */
package com.cymelix.kika.ui.discover;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelix.kika.R;
import com.cymelix.kika.ui.activity.HWebViewActivity;
import com.cymelix.kika.view.ColoredLinkSpan;

import codec.StringDecoder;
import app.support.PrefsManager;

public class HAgreeDialog extends AlertDialog {

    @BindView(R.id.btn_agree_cancel)
    TextView btnAgree_cancel;
    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.tv_agree_des)
    TextView tv_des;

    private AgreeListener listener;


    public HAgreeDialog(@NonNull Activity context, AgreeListener listener) {
        super(context, R.style.BaseDialog);
        this.listener = listener;
    }

    /**
     * Stretches the dialog to full screen width at content height, centered.
     */
    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public void initViews() {
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written as true and the dialog dismissed before onAgree runs; the
                // listener given to the constructor must be non-null.
                PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), true);
                dismiss();
                listener.onAgree();
            }
        });
        btnAgree_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), false);
                dismiss();
                listener.onCancel();
            }
        });
        String pre = getContext().getString(R.string.agree_pre);
        String mid = getContext().getString(R.string.agree_link);
        String post = getContext().getString(R.string.agree_post);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(pre);
        spannableStringBuilder.append(mid);
        spannableStringBuilder.append(post);
        // The link span covers exactly the mid text. With a 10-character prefix and a 6-character
        // link, it spans 10 to 16.
        int start = pre.length();
        int end = start + mid.length();
        tv_des.scrollTo(0, 0);
        tv_des.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Tapping the link opens the policy URL from resources in the web view screen.
        // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join the link, but not text
        // inserted at its end.
        spannableStringBuilder.setSpan(new ColoredLinkSpan(getContext(), getContext().getResources().getColor(R.color.agree_link), false) {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                Intent intent = new Intent(HAgreeDialog.this.getContext(), HWebViewActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), HAgreeDialog.this.getContext().getString(R.string.privacy_policy_url));
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                HAgreeDialog.this.getContext().startActivity(intent);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Replaces the scrolling method set above. LinkMovementMethod still scrolls and also sends
        // taps to the link span.
        tv_des.setMovementMethod(LinkMovementMethod.getInstance());
        tv_des.setHintTextColor(Color.TRANSPARENT);
        tv_des.setText(spannableStringBuilder);
        // Writes false to a flag every time the views are built, before any button is pressed.
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_h_agree);
        ButterKnife.bind(this);
        setupWindow();
        // The dialog stays cancelable, but the empty onBackPressed below stops the back key from
        // closing it.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public interface AgreeListener {
        void onAgree();

        void onCancel();
    }

    /**
     * Empty: the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }
}

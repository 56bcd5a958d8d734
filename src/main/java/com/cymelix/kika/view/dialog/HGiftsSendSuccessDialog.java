/*
 * Shows a bottom-anchored, full-width modal confirming that a gift was sent, with the gift's icon
 * loaded from a URL. newInstance puts the URL into the fragment arguments. onViewCreated binds the
 * views, reads the URL back and passes it to ImageLoader with placeholder 0. onStart restyles the
 * dialog window each time the fragment starts, and tapping the close view dismisses the dialog.
 */
package com.cymelix.kika.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymelix.kika.R;

import codec.StringDecoder;

import app.image.ImageLoader;

/**
 * 赠送成功弹窗
 */
public class HGiftsSendSuccessDialog extends DialogFragment {
    /**
     * Bundle key used both by newInstance to store the icon URL and by onViewCreated to read it,
     * so the two must keep sharing this constant.
     */
    private static final String ARG_ICON_URL = StringDecoder.decode("", "");
    private String iconUrl;

    @BindView(R.id.ivGifts)
    ImageView ivGifts;

    /**
     * The URL travels in the arguments Bundle rather than a constructor field, so the framework
     * can restore it when it recreates the fragment.
     */
    public static HGiftsSendSuccessDialog newInstance(String iconUrl) {
        HGiftsSendSuccessDialog dialog = new HGiftsSendSuccessDialog();
        Bundle args = new Bundle();
        args.putString(ARG_ICON_URL, iconUrl);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog window exists by onStart. Bottom gravity, MATCH_PARENT width, zero decor
        // padding and a null background make the content span the bottom edge of the screen, and
        // the modal animation style is applied on every start.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(null);
        window.setWindowAnimations(R.style.Animation_Modal);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to happen before ivGifts is used below, because the field is null until
        // then.
        ButterKnife.bind(this, view);

        // Without arguments, iconUrl stays null and is still handed to the loader.
        if (getArguments() != null) {
            iconUrl = getArguments().getString(ARG_ICON_URL);
        }

        ImageLoader.loadWithPlaceholder(getContext(), iconUrl, 0, ivGifts);
    }

    @OnClick(R.id.tvClose)
    public void closeDialog() {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_send_gifts_success, container);
    }
}

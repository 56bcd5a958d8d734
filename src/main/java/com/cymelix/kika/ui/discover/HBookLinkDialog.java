/*
 * Shows a recommended book passed in the fragment arguments, with its cover, title and intro, and
 * opens it for reading from the go-read button. Event logs record when the dialog is shown, when
 * it is closed and when the book is opened. onStart sizes the window and sets how the dialog may
 * be dismissed.
 */
package com.cymelix.kika.ui.discover;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.ui.activity.ReadViewActivity;
import com.cymelix.kika.utils.HEventEnums;

import app.base.BaseDialogFragment;
import app.di.ActivityModule;
import app.image.ImageLoader;
import codec.StringDecoder;
import app.support.DisplayUtils;
import app.support.EventLogger;

public class HBookLinkDialog extends BaseDialogFragment {
    @BindView(R.id.iv_close_dialog)
    ImageView iv_close_dialog;
    @BindView(R.id.tv_link_des)
    TextView tv_des;
    @BindView(R.id.tv_go_read)
    TextView tv_go_read;
    @BindView(R.id.tv_bookName)
    TextView tv_book_name;
    @BindView(R.id.iv_sub_cate_cover)
    ImageView ivSubCateCover;

    /**
     * Logs the event first, then starts reading in the host activity and closes the dialog.
     */
    private void openBook(HReco$RecommendBooks book,View view){
        EventLogger.logEnumEvent(HEventEnums.aLinkDlgOpenBook);
        ReadViewActivity.startReading(activity, book);
        dismiss();
    }

    @Override
    public void initViews() {
        // Without arguments nothing is bound and no show event is logged. With arguments but no
        // book, the show event is still logged and the button gets no listener.
        if (getArguments() != null) {
            HReco$RecommendBooks book = (HReco$RecommendBooks) getArguments()
                    .getSerializable(StringDecoder.decode("", ""));
            if (book != null) {
                ImageLoader.loadWithPlaceholder(context,book.cover,R.drawable.cover_default,ivSubCateCover);
                tv_book_name.setText(book.title);
                tv_des.setText(book.shortIntro);
                tv_go_read.setOnClickListener(v -> {
                    openBook(book,v);
                });
            }
            EventLogger.logEnumEvent(HEventEnums.aLinkDlgShow);
        }
    }

    @Override
    public void initData() {
        // Scroll is reset to the top before scrolling is enabled, so the intro starts at its first
        // line.
        tv_des.scrollTo(0, 0);
        tv_des.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initListeners() {
        // Marks the fragment non-cancelable here. onStart then makes the dialog itself cancelable,
        // while outside touches still don't close it.
        setCancelable(false);
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEnumEvent(HEventEnums.aLinkDlgClose);
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show without the default
        // dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width minus dpToPx(42): a 1080-pixel screen with a 126-pixel
        // result gives 954.
        layoutParams.width = DisplayUtils.getScreenWidthPixels() - DisplayUtils.dpToPx(42);
        window.setAttributes(layoutParams);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves every key, back included, to normal handling.
                return false;
            }
        });
    }


    @Override
    protected void setupComponent(ActivityModule activityModule) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_h_book_link;
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

package com.cymelix.kika.ui.discover;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
    @BindView(2131296671)
    ImageView iv_close_dialog;
    @BindView(2131297357)
    TextView tv_des;
    @BindView(2131297375)
    TextView tv_go_read;
    @BindView(2131297323)
    TextView tv_book_name;
    @BindView(2131296655)
    ImageView ivSubCateCover;

    private void openBook(HReco$RecommendBooks book,View view){
        EventLogger.logEnumEvent(HEventEnums.aLinkDlgOpenBook);
        ReadViewActivity.start(activity,book);
        dismiss();
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            HReco$RecommendBooks book = (HReco$RecommendBooks) getArguments()
                    .getSerializable(StringDecoder.decode("", ""));
            if (book != null) {
                ImageLoader.loadWithPlaceholder(context,book.cover,2131230937,ivSubCateCover);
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
        tv_des.scrollTo(0, 0);
        tv_des.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initListeners() {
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
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DisplayUtils.getScreenWidthPixels() - DisplayUtils.dpToPx(42);
        window.setAttributes(layoutParams);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }


    @Override
    protected void bindAdConfig(ActivityModule activityModule) {

    }

    @Override
    public int getLayoutResId() {
        return 2131493085;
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

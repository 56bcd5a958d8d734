package com.cymelix.kika.ui.reader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.bean.bookDetail.HChaptersBean;
import com.cymelix.kika.bean.chapterDetail.HChapterConfig;
import com.cymelix.kika.ui.activity.HPurchaseActivity;
import com.cymelix.kika.ui.activity.ReadViewActivity;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.R;

import java.util.Locale;

import app.support.DialogUtils;
import app.support.EventLogger;

import codec.StringDecoder;

import app.image.UserManager2;

/** Bottom dialog asking the reader to pay for a locked chapter. */
public class PayChapterDialogH extends Dialog {
    @BindView(2131296750)
    LinearLayout llBg;
    @BindView(2131296670)
    ImageView ivClose;

    @BindView(2131297334)
    TextView tvChapterTitle;
    @BindView(2131297333)
    TextView tvChapterInfo;

    @BindView(2131297417)
    TextView tvBalanceDes;
    @BindView(2131297416)
    TextView tvUserBalance;

    @BindView(2131297421)
    TextView tvPayPriceDes;
    @BindView(2131297420)
    TextView tvPayPrice;

    @BindView(2131297415)
    TextView tvPay;
    @BindView(2131297422)
    TextView tvPaySortHint;

    @BindView(2131296420)
    CheckBox cb_auto;

    private ReadViewActivity.ReaderPayListener payListener;


    private final Activity activity;

    private int pageIndex = 0;
    private HChaptersBean chapter = null;
    private HChapterConfig chapterConfig = null;

    public PayChapterDialogH(@NonNull Activity context) {
        super(context, 2131951996);
        this.activity = context;
    }

    private void bindListeners() {
        ivClose.setOnClickListener(this::onCloseClicked);
        tvPay.setOnClickListener(this::onPayClicked);
        cb_auto.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoPayChanged(buttonView, isChecked));
    }

    private void onPayClicked(View view) {
        boolean isBelow = UserManager2.getInstance().isCountBelow(chapterConfig.getConsumeCount());
        if(isBelow){
            DialogUtils.dismiss(this);
            HPurchaseActivity.startSimple(getContext());
        }else{
            if(payListener != null) payListener.onPayRequested(chapter.getStringId(),pageIndex);
        }
    }

    private static void onAutoPayChanged(CompoundButton view, boolean isChecked) {
        UserManager2.getInstance().setFlagValue(isChecked);
        if (isChecked) EventLogger.logEnumEvent(HEventEnums.OpenAutoPaySet);
    }

    private void applyWindowLayout() {
        final Window window=this.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setChapterData(HChaptersBean chaptersBean, HChapterConfig chapterConfig, int position) {
        this.chapter = chaptersBean;
        this.chapterConfig = chapterConfig;
        this.pageIndex = position;
    }

    public void applyTheme() {
        final boolean isNight = ReadSettings.getInstance().isNightMode();
        ImmersionBar.with(activity).navigationBarColor(isNight ? 2131099686 : R.color.white).init();

        if (isNight) {
            llBg.setBackgroundResource(2131231268);
            ivClose.setImageResource(2131231005);
            tvChapterTitle.setTextColor(ContextCompat.getColor(getContext(), 2131100621));
            tvChapterInfo.setTextColor(ContextCompat.getColor(getContext(), 2131100624));
            tvPayPriceDes.setTextColor(ContextCompat.getColor(getContext(), 2131100623));
            tvPayPrice.setTextColor(ContextCompat.getColor(getContext(), 2131100621));
            tvBalanceDes.setTextColor(ContextCompat.getColor(getContext(), 2131100623));
            tvUserBalance.setTextColor(ContextCompat.getColor(getContext(), 2131100621));
            tvPaySortHint.setTextColor(ContextCompat.getColor(getContext(), 2131100623));
            cb_auto.setTextColor(ContextCompat.getColor(getContext(), 2131100623));
            cb_auto.setCompoundDrawablesWithIntrinsicBounds(2131231254,0,0,0);

        } else {
            llBg.setBackgroundResource(2131231329);
            ivClose.setImageResource(2131231004);
            tvChapterTitle.setTextColor(ContextCompat.getColor(getContext(), 2131099704));
            tvChapterInfo.setTextColor(ContextCompat.getColor(getContext(), 2131099750));
            tvPayPriceDes.setTextColor(ContextCompat.getColor(getContext(), 2131099835));
            tvPayPrice.setTextColor(ContextCompat.getColor(getContext(), 2131099704));
            tvBalanceDes.setTextColor(ContextCompat.getColor(getContext(), 2131099835));
            tvUserBalance.setTextColor(ContextCompat.getColor(getContext(), 2131099704));
            tvPaySortHint.setTextColor(ContextCompat.getColor(getContext(), 2131099835));
            cb_auto.setTextColor(ContextCompat.getColor(getContext(), 2131099835));
            cb_auto.setCompoundDrawablesWithIntrinsicBounds(2131231254,0,0,0);
        }
    }

    public void refreshViews() {
        if(tvChapterInfo==null) return;
        cb_auto.setChecked(UserManager2.getInstance().isFlagEnabled());
        tvChapterTitle.setText(chapter.getTitle());
        tvChapterInfo.setText(getContext().getString(2131886643, chapter.getTitle()));
        tvPayPrice.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), chapterConfig.getConsumeCount(), getContext().getString(2131886179)));
        tvUserBalance.setText(UserManager2.getInstance().formatCounts(getContext()));

        boolean isBelow = UserManager2.getInstance().isCountBelow(chapterConfig.getConsumeCount());
        if(isBelow){
            tvPay.setText(getContext().getResources().getString(2131886177));
        }else{
            tvPay.setText(getContext().getResources().getString(2131886164));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493161);
        ButterKnife.bind(this);

        applyWindowLayout();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        refreshViews();

    }

    private void onCloseClicked(View view) {
        DialogUtils.dismiss(this);
    }

    public void setPayListener(ReadViewActivity.ReaderPayListener listener) {
        this.payListener = listener;
    }

}

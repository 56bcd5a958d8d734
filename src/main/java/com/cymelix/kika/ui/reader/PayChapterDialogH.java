/*
 * Shows a bottom-anchored dialog that offers to unlock one paid chapter, or to top up when the
 * balance is too short. The caller passes the chapter, its price config and its index through
 * setChapterData, and sets a pay listener, before calling show. show then fills the views from
 * that data and from the UserManager2 balance and auto-pay flag. At click time the pay button
 * checks the balance again and either opens the purchase screen or hands the chapter id and index
 * to the listener.
 */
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
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_chapter_title)
    TextView tvChapterTitle;
    @BindView(R.id.tv_chapter_info)
    TextView tvChapterInfo;

    @BindView(R.id.tv_balance_des)
    TextView tvBalanceDes;
    @BindView(R.id.tv_user_balance)
    TextView tvUserBalance;

    @BindView(R.id.tv_pay_price_des)
    TextView tvPayPriceDes;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;

    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_sort_hint)
    TextView tvPaySortHint;

    @BindView(R.id.cb_auto)
    CheckBox cb_auto;

    /**
     * Receives unlock requests; while it is null, a click with enough balance does nothing.
     */
    private ReadViewActivity.ReaderPayListener payListener;


    private final Activity activity;

    /**
     * Set together by setChapterData and needed before show, since refreshViews and onPayClicked
     * read chapter and chapterConfig directly.
     */
    private int chapterIndex = 0;
    private HChaptersBean chapter = null;
    private HChapterConfig chapterConfig = null;

    public PayChapterDialogH(@NonNull Activity context) {
        super(context, R.style.BaseDialog);
        this.activity = context;
    }

    private void bindListeners() {
        ivClose.setOnClickListener(this::onCloseClicked);
        tvPay.setOnClickListener(this::onPayClicked);
        cb_auto.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoPayChanged(buttonView, isChecked));
    }

    /**
     * Re-reads the balance at click time, so the branch follows the current balance even if it
     * changed after refreshViews set the button label.
     */
    private void onPayClicked(View view) {
        boolean isBelow = UserManager2.getInstance().isBalanceBelow(chapterConfig.getConsumeCount());
        if(isBelow){
            // A short balance closes this dialog before the purchase screen starts; nothing here
            // reopens it.
            DialogUtils.dismiss(this);
            HPurchaseActivity.startSimple(getContext());
        }else{
            // The dialog stays open on this path; nothing in this class dismisses it after the
            // request.
            if(payListener != null) payListener.onPayRequested(chapter.getStringId(),chapterIndex);
        }
    }

    /**
     * Stores the auto-pay flag in UserManager2, and logs the enable event only when the box
     * becomes checked, so switching it off writes the flag without an event.
     */
    private static void onAutoPayChanged(CompoundButton view, boolean isChecked) {
        UserManager2.getInstance().setFlagValue(isChecked);
        if (isChecked) EventLogger.logEnumEvent(HEventEnums.OpenAutoPaySet);
    }

    /**
     * Full width, content height and bottom gravity make the window sit as a sheet along the
     * bottom edge.
     */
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
        this.chapterIndex = position;
    }

    /**
     * Uses the bound views directly, so it has to run after the first show has created the dialog;
     * the navigation bar color is applied to the host activity through ImmersionBar.
     */
    public void applyTheme() {
        final boolean isNight = ReadSettings.getInstance().isNightMode();
        ImmersionBar.with(activity).navigationBarColor(isNight ? R.color.read_night_bg : R.color.white).init();

        if (isNight) {
            llBg.setBackgroundResource(R.drawable.shape_black_4_top_20r);
            ivClose.setImageResource(R.drawable.icon_close_grey);
            tvChapterTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.read_night_title));
            tvChapterInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.read_night_info));
            tvPayPriceDes.setTextColor(ContextCompat.getColor(getContext(), R.color.read_night_hint));
            tvPayPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.read_night_title));
            tvBalanceDes.setTextColor(ContextCompat.getColor(getContext(), R.color.read_night_hint));
            tvUserBalance.setTextColor(ContextCompat.getColor(getContext(), R.color.read_night_title));
            tvPaySortHint.setTextColor(ContextCompat.getColor(getContext(), R.color.read_night_hint));
            cb_auto.setTextColor(ContextCompat.getColor(getContext(), R.color.read_night_hint));
            cb_auto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_pay_checkbox,0,0,0);

        } else {
            llBg.setBackgroundResource(R.drawable.shape_white_top_20r);
            ivClose.setImageResource(R.drawable.icon_close_black);
            tvChapterTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.read_day_title));
            tvChapterInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.read_day_info));
            tvPayPriceDes.setTextColor(ContextCompat.getColor(getContext(), R.color.read_day_hint));
            tvPayPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.read_day_title));
            tvBalanceDes.setTextColor(ContextCompat.getColor(getContext(), R.color.read_day_hint));
            tvUserBalance.setTextColor(ContextCompat.getColor(getContext(), R.color.read_day_title));
            tvPaySortHint.setTextColor(ContextCompat.getColor(getContext(), R.color.read_day_hint));
            cb_auto.setTextColor(ContextCompat.getColor(getContext(), R.color.read_day_hint));
            cb_auto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_pay_checkbox,0,0,0);
        }
    }

    public void refreshViews() {
        // tvChapterInfo stays null until onCreate binds the views, so a call before the first
        // show, or after unbind, returns here.
        if(tvChapterInfo==null) return;
        // setChecked fires the checkbox listener when the state changes, which writes the same
        // flag back and, on a change to checked, logs the enable event.
        cb_auto.setChecked(UserManager2.getInstance().isFlagEnabled());
        tvChapterTitle.setText(chapter.getTitle());
        tvChapterInfo.setText(getContext().getString(R.string.chapter_unlock_info, chapter.getTitle()));
        // Formats the consume count and the localized coin label with the decoded pattern in the
        // default locale.
        tvPayPrice.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), chapterConfig.getConsumeCount(), getContext().getString(R.string.coins)));
        tvUserBalance.setText(UserManager2.getInstance().formatBalance(getContext()));

        // Same test as onPayClicked: whenever isBalanceBelow reports true for the price, the
        // button offers a top-up instead of an unlock.
        boolean isBelow = UserManager2.getInstance().isBalanceBelow(chapterConfig.getConsumeCount());
        if(isBelow){
            tvPay.setText(getContext().getResources().getString(R.string.pay_top_up));
        }else{
            tvPay.setText(getContext().getResources().getString(R.string.pay_unlock));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_chapter);
        // ButterKnife binds against the dialog's window, so this must follow setContentView;
        // listeners are attached only after the fields are filled.
        ButterKnife.bind(this);

        applyWindowLayout();
        bindListeners();
    }

    @Override
    public void show() {
        // On the first call super.show creates the dialog and runs onCreate, so refreshViews has
        // to come after it; later shows refresh with the latest chapter data.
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

/*
 * Shows a bottom-anchored dialog for buying a range of chapters in one order and optionally
 * caching them afterwards. show() asks the presenter for the batch options; onBatchContentLoaded
 * sorts and lists them and requests the price of the selected option, and bindItem applies that
 * price, range and discount to the views. Tapping the pay area then opens the recharge screen,
 * caches directly when the price is zero, or places an order; onOrderSuccess marks chapters paid
 * and either runs the downloadNextChapter / onChapterDetail caching loop or dismisses. A visible
 * pb_loading works as a busy flag that blocks option taps and new price requests, and setChapters
 * must be called before an order or caching starts.
 */
package com.cymelix.kika.ui.reader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BatchPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.bean.bookDetail.HChaptersBean;
import com.cymelix.kika.bean.bookOrder.HBatchConfigBean;
import com.cymelix.kika.bean.bookOrder.HBatchContent;
import com.cymelix.kika.bean.bookOrder.HBatchOrderBean;
import com.cymelix.kika.bean.bookOrder.HItemConfigBean;
import com.cymelix.kika.bean.chapterDetail.HChapterDetail;
import com.cymelix.kika.ui.activity.HPurchaseActivity;
import com.cymelix.kika.ui.activity.ReadViewActivity;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import adapters.BatchConfigAdapter;

import app.image.BookFileStore;
import app.image.UserManager2;
import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.EventLogger;
import app.support.ToastUtils;

import codec.StringDecoder;

import decoration.EdgeSpacingDecoration;

public class HBatchChapterDialog extends Dialog {
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_batch_close)
    ImageView ivBatchClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_batch)
    RecyclerView rvBatch;
    @BindView(R.id.tv_unlock)
    TextView tvUnlock;
    @BindView(R.id.tv_select_chapter_content)
    TextView tvSelectChapterContent;
    @BindView(R.id.rl_price_des)
    RelativeLayout rlPriceDes;
    @BindView(R.id.tv_price_prefix)
    TextView tvPricePrefix;
    @BindView(R.id.tv_current_price_z)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_current_price_o)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_item_discount)
    TextView tvItemDiscount;
    @BindView(R.id.tv_balance_prefix)
    TextView tvBalancePrefix;
    @BindView(R.id.tv_user_balance)
    TextView tvUserBalance;
    @BindView(R.id.cb_auto_download)
    CheckBox cbAutoDownload;
    @BindView(R.id.rl_start_sub)
    RelativeLayout rl_start_sub;
    @BindView(R.id.tv_batch_pay)
    TextView tv_batch_pay;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.tv_batch_content)
    TextView tvBatchEmpty;
    /**
     * Starts empty and receives the sorted options in onBatchContentLoaded; option clicks are
     * routed to onConfigClick.
     */
    private BatchConfigAdapter adapter;
    /**
     * Kept sorted; selectedPosition indexes into this list and into the adapter.
     */
    private List<HBatchConfigBean> batchConfigs;
    private List<HChaptersBean> chapters;
    /**
     * Priced option from the last price response; null means there is no usable price, so
     * onSubscribeClick refuses to buy.
     */
    private HItemConfigBean itemConfig = null;
    private ReadViewActivity.ReadViewCallback callback = null;
    /**
     * Index of the first chapter in the range being bought or cached; formatChapterRange adds one
     * for display, so it is 0-based.
     */
    private int batchStart = 0;
    private int batchSize = 0;
    /**
     * currentIndex is the caching cursor into chapters, always between batchStart and batchStart +
     * batchSize while caching.
     */
    private int currentIndex = 0, selectedPosition = 0;
    /**
     * Set by updateBalanceUi and bindItem; when true a pay tap opens the purchase screen instead
     * of ordering.
     */
    private boolean needsRecharge = false;
    private long chapterId = 0;
    private String bookId = null;

    BatchPresenter presenter;

    public HBatchChapterDialog(@NonNull Activity context, BatchPresenter presenter) {
        super(context, R.style.dialog_custom);
        this.presenter = presenter;
    }

    /**
     * Returns early while busy so that overlapping price requests cannot be issued. itemConfig is
     * cleared first so a stale price cannot be ordered while the new one loads. The request is
     * sent only when selectedPosition is a valid index, and the HItemConfigBean it asks for is
     * applied by bindItem.
     */
    private void requestBatchPrice() {
        if (pb_loading.getVisibility() == View.VISIBLE) return;
        itemConfig = null;
        if (presenter != null && batchConfigs != null && batchConfigs.size() > selectedPosition) {
            HBatchConfigBean config = batchConfigs.get(selectedPosition);
            setLoading(true);
            presenter.loadItemConfig(String.valueOf(chapterId), config.getCode());
        }
    }

    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  // 设置宽度为全屏宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度为内容高度
        params.gravity = Gravity.BOTTOM; // 将 Dialog 放置在底部
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * State codes: 0 shows the loading overlay, 1 shows the error overlay with retry, 2 hides
     * every overlay so the grid shows, and 3 shows the empty message. Any other value leaves the
     * views unchanged.
     */
    private void showState(int state) {
        if (state == 0) {
            llProgressBar.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            tvBatchEmpty.setVisibility(View.GONE);
        } else if (1 == state) {
            llProgressBar.setVisibility(View.GONE);
            tvBatchEmpty.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        } else if (2 == state) {
            llProgressBar.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
            tvBatchEmpty.setVisibility(View.GONE);
        } else if (3 == state) {
            tvBatchEmpty.setVisibility(View.VISIBLE);
            llProgressBar.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        }
    }

    /**
     * Enters the busy state by disabling close and pay and showing the spinner. init=true hides
     * the price panel and shows the waiting label for a price fetch. init=false keeps prices
     * visible and shows the top-up label while an order is placed. updatePayButton or
     * updateBalanceUi leaves this state.
     */
    private void setLoading(boolean init) {
        ivBatchClose.setEnabled(false);
        rl_start_sub.setEnabled(false);
        pb_loading.setVisibility(View.VISIBLE);
        if (init) {
            rlPriceDes.setVisibility(View.INVISIBLE);
            tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_V1_waiting));
        } else {
            rlPriceDes.setVisibility(View.VISIBLE);
            tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_V1_top_up));
        }
    }

    /**
     * Reverses setLoading. The label depends only on whether the total balance is zero, and
     * needsRecharge is not touched here.
     */
    private void updatePayButton() {
        rlPriceDes.setVisibility(View.VISIBLE);
        ivBatchClose.setEnabled(true);
        rl_start_sub.setEnabled(true);
        pb_loading.setVisibility(View.GONE);
        if (UserManager2.getInstance().getTotalBalance() == 0) {
            tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_V1_top_up_money_redeem));
        } else {
            tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_V1_purchase));
        }
    }

    /**
     * Marks chapters [start, start+count) as paid and stops at the end of the list; for example,
     * start 5 and count 3 marks indexes 5, 6 and 7. It also primes batchSize and currentIndex for
     * caching.
     */
    private void markChaptersPaid(int start, int count) {
        int end = start + count;
        batchSize = count;
        currentIndex = start;
        for (int i = start; i < end && i < chapters.size(); i++) chapters.get(i).setPayState(1);
    }

    /**
     * Tells the callback which range was paid and then that chapters changed, before the state
     * reset and close.
     */
    private void finishBatch() {
        if (callback != null) callback.onChaptersPaid(batchStart, batchSize);
        if (callback != null) callback.onChaptersChanged();
        showToast(R.string.batch_V1_2);
        resetState();
        updatePayButton();
        dismiss();
    }

    /**
     * Two-column grid with 20dp spacing.
     */
    private void setupRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvBatch.setLayoutManager(gridLayoutManager);
        int spacingPixels = DisplayUtils.dpToPx(20);
        EdgeSpacingDecoration spacingDecoration = new EdgeSpacingDecoration(spacingPixels);
        rvBatch.addItemDecoration(spacingDecoration);
        adapter = new BatchConfigAdapter(getContext(), new ArrayList<>(), this::onConfigClick);
        rvBatch.setAdapter(adapter);
    }

    /**
     * Needs the adapter, so it only works after onCreate has run setupRecycler.
     */
    private void resetSelection() {
        selectedPosition = 0;
        adapter.setSelectedPosition(selectedPosition);
    }

    private void bindListeners() {
        ivBatchClose.setOnClickListener(this::onCloseClick);
        setOnDismissListener(this::onDismissed);
        rl_start_sub.setOnClickListener(this::onSubscribeClick);
        btnRetry.setOnClickListener(this::onRetryClick);
    }

    private void initViews() {
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        setupRecycler();
        updateBalanceUi();
    }

    /**
     * Ignored while a price or order request is in flight; otherwise it selects the tapped option
     * and fetches its price.
     */
    private void onConfigClick(View v, int index, HBatchConfigBean item) {
        if (pb_loading.getVisibility() == View.VISIBLE) return;
        selectedPosition = index;
        adapter.setSelectedPosition(selectedPosition);
        requestBatchPrice();
    }

    /**
     * The check order matters. Recharge comes first, then a missing price, which shows a toast. A
     * zero price needs no order, so caching starts at the currentIndex that bindItem set. Any
     * other price shows the busy state and places the order.
     */
    private void onSubscribeClick(View v) {
        if (needsRecharge) {
            HPurchaseActivity.startSimple(getContext());
            return;
        }
        if (itemConfig == null) {
            showToast(R.string.chapter_updated);
            return;
        }
        if (itemConfig.getDiscountResourceCount() == 0) {
            EventLogger.logEnumPair(HEventEnums.batchDownload, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            downloadNextChapter();
        } else {
            setLoading(false);
            presenter.loadBatchOrder(itemConfig.getStringId(), itemConfig.getCode());
        }
    }

    /**
     * Shows the loading overlay; the result arrives in onBatchContentLoaded, or in onPayError on
     * failure.
     */
    private void requestBatchData() {
        if (presenter != null) {
            showState(0);
            presenter.loadBatchConfig(chapterId);
        }
    }

    /**
     * Starts the range at the chapter after the current one; for example, chapterIndex 4 gives
     * batchStart 5. bindItem and onOrderSuccess later replace it with server values. chapterId
     * keys the config and price requests.
     */
    public void setBatchStart(int chapterIndex, long chapterId, String bookId) {
        this.batchStart = chapterIndex + 1;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @SuppressLint("")
    public void downloadNextChapter() {//缓存下一个未下载的章节，超出定义的开始和数量的末尾就结束
        // Stops at the end of the list or at the end of the range; for example, batchStart 10 and
        // batchSize 5 finish once currentIndex reaches 15.
        if (currentIndex >= chapters.size() || currentIndex >= batchSize + batchStart) {
            finishBatch();
            return;
        }
        HChaptersBean chapter = null;
        // Skips chapters that already have a stored file for the same update timestamp, so only
        // missing or outdated chapters are fetched.
        for (int i = currentIndex; i < chapters.size(); i++) {
            chapter = chapters.get(i);
            boolean exists = BookFileStore.hasStoredFile(bookId, chapter.getStringId(), chapter.getUpdateTs());
            if (!exists) {
                currentIndex = i;
                break;
            }
        }
        if (chapter == null) {
            finishBatch();
            return;
        }
        // Moves past the chapter being fetched so the next call resumes after it.
        currentIndex++;
        // Progress is the share of the range passed; for example, currentIndex 12, batchStart 10
        // and batchSize 5 give 2/5 = 0.4, shown as 40%. It is clamped so it never shows more than
        // 100%.
        float batchProgress = (float) (currentIndex - batchStart) / batchSize;
        if (batchProgress > 1) batchProgress = 1;
        String loadingTxt = getContext().getResources().getString(R.string.batch_V1_caching);
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(0);
        String formattedPercent = numberFormat.format(batchProgress);
        pb_loading.setVisibility(View.VISIBLE);
        tv_batch_pay.setText(loadingTxt + formattedPercent);
        // The loaded chapter comes back through onChapterDetail, which calls this method again,
        // forming the caching loop.
        presenter.loadChapterDetail(chapter.getStringId());
    }

    /**
     * Switches every themed view between the night palette and the day palette.
     */
    public void applyTheme() {
        if (ReadSettings.getInstance().isNightMode()) {
            rlBg.setBackgroundResource(R.drawable.shape_rt_rb20_2b3136);
            ivBatchClose.setImageResource(R.drawable.ic_batch_close_dark);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d8ded1));
            tvUnlock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d8ded1));
            tvSelectChapterContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d8ded1));
            tvPricePrefix.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8d9b98));
            tvDiscountPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d8ded1));
            tvOriginalPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8d9b98));
            tvBalancePrefix.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8d9b98));
            tvUserBalance.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d8ded1));
            cbAutoDownload.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8d9b98));
            cbAutoDownload.setButtonDrawable(R.drawable.icon_select_dark);
            tvBatchEmpty.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8d9b98));
            tvBatchEmpty.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_2b3136));
            llProgressBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_2b3136));
            llError.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_2b3136));
        } else {
            rlBg.setBackgroundResource(R.drawable.shape_bg_top_corner);
            ivBatchClose.setImageResource(R.drawable.ic_batch_close);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1e2432));
            tvUnlock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1e2432));
            tvSelectChapterContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1e2432));
            tvPricePrefix.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8d95aa));
            tvDiscountPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1e2432));
            tvOriginalPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8d95aa));
            tvBalancePrefix.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8d95aa));
            tvUserBalance.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1e2432));
            cbAutoDownload.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8d95aa));
            cbAutoDownload.setButtonDrawable(R.drawable.icon_select);
            tvBatchEmpty.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8d95aa));
            tvBatchEmpty.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            llProgressBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            llError.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        // Rebinds all grid items so they pick up the current theme.
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing before the views are bound. The user needs to recharge when the balance is zero
     * or below the discounted price of the current option; with no option priced the need is 0, so
     * only a zero balance forces it. For example, a balance of 30 against a price of 50 sets
     * needsRecharge.
     */
    public void updateBalanceUi() {
        if (tvUserBalance == null) return;
        pb_loading.setVisibility(View.GONE);
        int coinCount = UserManager2.getInstance().getTotalBalance();
        tvUserBalance.setText(UserManager2.getInstance().formatBalance(getContext()));
        int needCoinCount = itemConfig != null ? itemConfig.getDiscountResourceCount() : 0;
        if (coinCount == 0 || coinCount < needCoinCount) {
            tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_V1_top_up_money_redeem));
            needsRecharge = true;
        } else {
            tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_V1_purchase));
            needsRecharge = false;
        }
    }

    @Override
    public void dismiss() {
        resetState();
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_dialog_batch_chapter);
        // Views must be bound before configureWindow and initViews touch them.
        ButterKnife.bind(this);
        configureWindow();
        initViews();
        bindListeners();
    }


    @Override
    public void show() {
        // super.show() runs first because it triggers onCreate, which binds the views used below.
        super.show();
        setLoading(true);
        updateBalanceUi();
        requestBatchData();
    }

    public void onBatchContentLoaded(HBatchContent bean) {
        // Clears the busy spinner that show() set, which requestBatchPrice below would otherwise
        // treat as busy.
        updatePayButton();
        batchConfigs = bean.getConfig();
        if (batchConfigs == null || batchConfigs.isEmpty()) {
            showState(3);
            return;
        }
        showState(2);
        // Ordered by the natural ordering of HBatchConfigBean.
        Collections.sort(batchConfigs);
        adapter.clear();
        adapter.setItems(batchConfigs);
        // Balances are stored before updateBalanceUi reads them back.
        UserManager2.getInstance().setCouponBalance(bean.getCouponBalance());
        UserManager2.getInstance().setBidBalanceAndPost(bean.getBidBalance());
        updateBalanceUi();
        resetSelection();
        requestBatchPrice();
    }

    /**
     * Applies a price response. batchStart, batchSize and currentIndex come from the server
     * config, so a later zero-price tap caches exactly this range.
     */
    public void bindItem(HItemConfigBean config) {
        itemConfig = config;
        //按钮文字 和禁用
        updatePayButton();
        //可购买控件
        batchStart = config.getStartIndex();
        batchSize = config.getSize();
        currentIndex = batchStart;
        tvSelectChapterContent.setVisibility(View.VISIBLE);
        tvSelectChapterContent.setText(formatChapterRange(config.getStartIndex(), config.getSize()));
        tvOriginalPrice.setText(formatPrice(config.getOriginResourceCount()));
        tvDiscountPrice.setText(formatPrice(config.getDiscountResourceCount()));
        if (config.isNoDiscount()) {
            tvOriginalPrice.setVisibility(View.INVISIBLE);
            tvItemDiscount.setVisibility(View.INVISIBLE);
        } else {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvItemDiscount.setVisibility(View.VISIBLE);
            // The discount label is read from the selected option, not from the priced item.
            HBatchConfigBean selectedConfig = batchConfigs.get(selectedPosition);
            if (selectedConfig.isIntDiscount()) {
                tvItemDiscount.setText(String.format(getContext().getResources().getString(R.string.batch_V1_discount), intDiscountToTens(selectedConfig.getDiscount())));
            } else {
                tvItemDiscount.setText(String.format(getContext().getResources().getString(R.string.batch_V1_discount), discountToTens(selectedConfig.getFDiscount())));
            }
        }
        // Uses strict less-than, unlike updateBalanceUi: a zero price with a zero balance allows
        // the purchase, and onSubscribeClick then caches directly.
        if (UserManager2.getInstance().getTotalBalance() < config.getDiscountResourceCount()) {
            tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_V1_top_up_money_redeem));
            needsRecharge = true;
        } else {
            tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_V1_purchase));
            needsRecharge = false;
        }
    }

    /**
     * Stores the balances reported by the order, then takes the range from the order and marks it
     * paid in chapters.
     */
    public void onOrderSuccess(HBatchOrderBean order) {
        UserManager2.getInstance().setCouponBalance(order.getCouponBalance());
        UserManager2.getInstance().setBidBalanceAndPost(order.getBidBalance());
        batchStart = order.getChapterIndex();
        batchSize = order.getSize();
        currentIndex = batchStart;
        markChaptersPaid(order.getChapterIndex(), order.getSize());
        // With auto-download checked, the caching loop ends in finishBatch. Without it, only
        // onChaptersPaid is reported and the dialog closes at once.
        if (cbAutoDownload.isChecked()) {
            EventLogger.logEnumPair(HEventEnums.batchDownload, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            downloadNextChapter();//购买后下载
        } else {
            showToast(R.string.batch_V1_unlock_only);
            resetState();
            updatePayButton();
            if (callback != null) callback.onChaptersPaid(batchStart, order.getSize());
            dismiss();
        }
    }

    private void showToast(int resId) {
        ToastUtils.showShortToast(getContext().getResources().getString(resId));
    }

    /**
     * Turns a discount factor into a percent off, truncated; for example, 8.5 gives (10 - 8.5) *
     * 10 = 15.
     */
    private int discountToTens(float originalDiscount) {
        float tensDiscount = 10 - originalDiscount;
        return (int) (tensDiscount * 10);
    }

    /**
     * Same conversion for whole factors; for example, 8 gives 20.
     */
    private int intDiscountToTens(int originalDiscount) {
        return (10 - originalDiscount) * 10;
    }

    /**
     * startIndex is 0-based, so start 9 with size 10 fills in 10 and 19.
     */
    private String formatChapterRange(int startIndex, int size) {
        String format = getContext().getResources().getString(R.string.batch_V1_content);
        return String.format(format, startIndex + 1, size + startIndex);
    }

    /**
     * Combines the coin count and the localized coin label in the default locale.
     */
    private String formatPrice(int priceCount) {
        return String.format(Locale.getDefault(), StringDecoder.decode("", ""), priceCount, getContext().getResources().getString(R.string.rb_coin));
    }

    private void onCloseClick(View v) {
        DialogUtils.dismissDialog(this);
    }

    /**
     * Also resets on dismissals that bypass dismiss(), such as a back press or an outside touch.
     */
    private void onDismissed(DialogInterface d) {
        resetState();
    }

    private void onRetryClick(View v) {
        requestBatchData();
    }

    /**
     * Only the matching request tag switches to the error overlay; other failures just restore the
     * pay button. Both cases hide the prices and pass the code to the shared error handler.
     */
    public void onPayError(String requestTag, int errorCode) {
        if (TextUtils.equals(requestTag, StringDecoder.decode("", ""))) showState(1);
        updatePayButton();
        rlPriceDes.setVisibility(View.INVISIBLE);
        HBaseActivity.handleErrorCode(getContext(), errorCode);
    }

    public void setCallback(ReadViewActivity.ReadViewCallback callback) {
        this.callback = callback;
    }

    public void setChapters(List<HChaptersBean> chapters) {
        // Stores the caller's list itself, so markChaptersPaid updates the caller's chapter
        // objects.
        this.chapters = chapters;
    }

    /**
     * Until the next price arrives, a pay tap shows the chapter_updated toast instead of ordering.
     */
    public void resetState() {
        itemConfig = null;
        if (rlPriceDes != null) rlPriceDes.setVisibility(View.INVISIBLE);
        resetSelection();
    }

    public void onChapterDetail(HChapterDetail bean) {
        // 章节加载完成后继续缓存下一章
        downloadNextChapter();
    }
}

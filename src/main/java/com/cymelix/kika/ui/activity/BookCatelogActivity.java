/*
 * Shows a book's chapter list, lets the reader flip its order, opens chapters that need no payment
 * and starts purchase of locked ones. The presenter fetches the table of contents into showTable,
 * which fills the shared chapters list and hands the table to a background task. That task marks
 * chapters already stored on disk, refreshes the list on the UI thread and writes the table to the
 * file store. Tapping a locked chapter goes to buyChapter, which asks the presenter for an order
 * or a chapter config depending on the user flag, and the replies arrive in showChapterOrder and
 * showChapterConfig. The first load in loadData reads book, so it depends on initViews having set
 * it.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.ChapterPresenter;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HChaptersBean;
import com.cymelix.kika.bean.bookDetail.HTableBean;
import com.cymelix.kika.bean.bookOrder.HBatchOrderBean;
import com.cymelix.kika.bean.bookOrder.HChapterOrder;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.bean.chapterDetail.HChapterConfig;
import com.cymelix.kika.bean.chapterDetail.HChapterDetail;
import com.cymelix.kika.ui.reader.PayChapterDialogH;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import adapters.ChapterAdapter;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.BookFileStore;
import app.image.UserManager2;
import app.support.DialogUtils;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.ThreadPoolManager;
import app.support.ToastUtils;
import app.view.ChapterListView;

import codec.StringDecoder;
import constants.IntentKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 用于显示书籍的章节目录
 */
public class BookCatelogActivity extends HBaseActivity implements ChapterListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Book passed in through the launching intent; its _id keys the table request, the file-store
     * write and the stored payment marks.
     */
    private HReco$RecommendBooks book;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.lvContent)
    ListView mLvContent;
    @BindView(R.id.tv_chapter_count)
    TextView tv_chapter_count;
    @BindView(R.id.iv_ascend)
    ImageView iv_ascend;

    @Inject
    ChapterPresenter presenter;
    private PayChapterDialogH payDialog;
    private LoadingDialog loadingDialog;
    /**
     * Shared by the adapter, the click handlers and the background scan; kept in display order, so
     * when ascending is false it holds the table reversed.
     */
    private final List<HChaptersBean> chapters = new ArrayList<>();
    private ChapterAdapter adapter;
    /**
     * Current display direction; flipping it also reverses chapters in place, so list positions
     * and book-order positions differ whenever it is false.
     */
    public boolean ascending = true;
    private String bookId;
    /**
     * Volatile because finish sets it on the UI thread while cacheChapters polls it on a pool
     * thread to stop early.
     */
    private volatile boolean finished = false;

    /**
     * Replaces the list contents with the fresh table and keeps the user's chosen direction by
     * reversing right after the copy; the count label uses the total reported by the server, not
     * the list size.
     */
    @Override
    public void showTable(HNet<HTableBean> response) {
        HTableBean tableBean = response.getData();
        chapters.clear();
        chapters.addAll(tableBean.getChapters());
        if (!ascending) {
            Collections.reverse(chapters);
        }
        //加载本地文件（全本下载）
        loadChaptersAsync(tableBean);
        String strHint = String.format(getResources().getString(R.string.total_notes), tableBean.getTotal());
        tv_chapter_count.setText(strHint);
    }

    @Override
    public void showChapter(HNet<HChapterDetail> chapterDetail) {

    }

    /**
     * Called on the UI thread after the background scan; stops the swipe spinner and sets state 2,
     * as opposed to 0 set before a load and 1 set when a load fails with no chapters.
     */
    private void refreshChapterList() {
        adapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
        setState(2);
    }

    /**
     * Runs on a pool thread. For each chapter that is not unpaid and not yet flagged, it asks
     * BookFileStore whether a file for this book, chapter id and update time exists, and stores
     * the answer in isDownload. It returns without refreshing when the activity is finishing or a
     * null entry is met. tableBean is null when called from onResume, so the table is written to
     * disk only after a fresh load.
     */
    private void cacheChapters(HTableBean tableBean) {
        try {
            if (chapters == null || chapters.isEmpty()) {
                return;
            }
            for (int i = 0; i < this.chapters.size(); i++) {
                // Checked on every pass so a scan of a long list ends soon after finish() is
                // called.
                if (finished) {
                    return;
                }
                HChaptersBean chapter = this.chapters.get(i);
                if (chapter == null) {
                    return;
                }
                final boolean locked = chapter.getPayState() == HChaptersBean.UNPAID_CHAPTER;
                if (!locked && !chapter.isDownload) {
                    chapter.isDownload = BookFileStore.hasStoredFile(bookId, chapter.getStringId(), chapter.getUpdateTs());
                }
            }
            // The adapter and views may only be touched on the main thread, so the refresh is
            // posted there.
            runOnUiThread(() -> BookCatelogActivity.this.refreshChapterList());
            if (tableBean != null) BookFileStore.getInstance().writeTable(tableBean, book._id);
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
        }
    }

    /**
     * Marks batchSize chapters as paid starting at chapterIndex, then redraws and records the same
     * range in the file store. In ascending mode positions map straight to the list; in descending
     * mode the start goes through resolveIndex and the loop walks toward index 0, stopping there.
     * Example: 10 chapters, descending, chapterIndex 2 and batchSize 3 give start 7 and end 4,
     * marking list positions 7, 6 and 5.
     */
    private void markChaptersPaid(int chapterIndex, int batchSize) {
        if (ascending) {
            // Ascending mode: mark forward
            for (int i = chapterIndex; i < chapterIndex + batchSize; i++) {
                chapters.get(i).setPayState(HChaptersBean.PAID_CHAPTER);
            }
        } else {
            // Descending mode: mark backward
            int start = resolveIndex(chapterIndex);
            int end = start - batchSize;
            for (int i = start; i > end && i >= 0; i--) {
                chapters.get(i).setPayState(HChaptersBean.PAID_CHAPTER);
            }
        }
        adapter.notifyDataSetChanged();
        // The store receives the index and size as passed in, not the list positions marked above.
        BookFileStore.getInstance().setChaptersPaid(book._id, chapterIndex, batchSize);
    }

    /**
     * Shown when an order reply says the user must buy; the positive button opens the purchase
     * screen and the negative one only closes the dialog.
     */
    private void showBuyDialog() {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.dialog_title))
                .setMessage(getResources().getString(R.string.buy_vip_hint))
                .setPositiveButton(getResources().getString(R.string.buy_immediate), (dialog, which) -> {
                    HPurchaseActivity.startSimple(BookCatelogActivity.this);
                })
                .setNegativeButton(getResources().getString(R.string.maybe_later), (dialog, which) -> {
                })
                .create();
        DialogUtils.show(alertDialog);
    }

    /**
     * Mirrors a position between display order and book order: identical when ascending, reversed
     * otherwise. Example: with 10 chapters, 0 maps to 9 and 9 maps to 0; the mapping is its own
     * inverse, so it works in either direction. A negative input would give a value past the end,
     * which is clamped to the last index.
     */
    private int resolveIndex(int chapterIndex) {
        if (ascending) return chapterIndex;
        int converted = chapters.size() - 1 - chapterIndex;
        return converted >= chapters.size() ? chapters.size() - 1 : converted;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initViews() {
        // Attaches this activity as the presenter's view before any request is made.
        presenter.onSuccess(this);
        // The book arrives as a Serializable extra under the same key that start() writes.
        book = (HReco$RecommendBooks) getIntent().getSerializableExtra(StringDecoder.decode("", ""));
        bookId = book._id;
        EventLogger.logEnumEvent(HEventEnums.OpenChapterList);
        // Batch purchases completed elsewhere arrive on this bus channel, bound to this activity's
        // lifecycle, and mark the purchased range here too.
        LiveEventBus.get(StringDecoder.decode("", ""), HBatchOrderBean.class)
                .observe(this, result -> {
                    markChaptersPaid(result.getChapterIndex(), result.getSize());
                    adapter.notifyDataSetChanged();
                });
        // While the pay dialog is open, a message on this channel makes it redraw with the current
        // state.
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this, payStat -> {
            if (payDialog.isShowing()) {
                payDialog.refreshViews();
            }
        });

    }

    /**
     * 填充数据
     */
    @Override
    public void loadData() {
        // The adapter wraps the shared chapters list itself, so refilling or reversing that list
        // followed by notifyDataSetChanged is enough to redraw.
        adapter = new ChapterAdapter(this, chapters);
        mLvContent.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this);
        payDialog = new PayChapterDialogH(this);
        // On confirming payment the pay dialog closes, the loading dialog shows and the order
        // request goes out; the reply comes back through showChapterOrder.
        payDialog.setPayListener((chapterId, chapterPosition) -> {
            DialogUtils.dismiss(payDialog);
            DialogUtils.show(loadingDialog);
            presenter.loadChapterOrder(chapterId, chapterPosition);
        });
        // The click position indexes the list as displayed, while resolved is the book-order
        // position handed to the reader or the purchase path. A chapter needing login opens login
        // for a logged-out user; otherwise unpaid chapters go to buyChapter and the rest open the
        // reader.
        mLvContent.setOnItemClickListener((parent, view, chapterIndex, id) -> {
            HChaptersBean chapter = chapters.get(chapterIndex);
            boolean needLogin = chapter.isNeedLogin();
            if (!UserManager2.getInstance().isLoggedIn() && needLogin) {
                openLogin();
            } else {
                int resolved = resolveIndex(chapterIndex);
                boolean needPay = chapter.getPayState() == HChaptersBean.UNPAID_CHAPTER;
                if (needPay) buyChapter(chapter, resolved);
                else ReadViewActivity.startWithPosition(this, book, resolved, chapter.getId());
            }
        });
        iv_ascend.setActivated(ascending);
        // Does nothing on an empty list; otherwise reverses the list in place, and resolveIndex
        // follows the new flag from then on.
        iv_ascend.setOnClickListener(v -> {
            if (chapters == null || chapters.isEmpty()) return;
            ascending = !ascending;
            iv_ascend.setActivated(ascending);
            Collections.reverse(chapters);
            adapter.notifyDataSetChanged();
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        onPrimaryAction();
    }

    @Override
    protected void onPrimaryAction() {
        // State 0 is set before the request; the background scan after showTable later sets 2, and
        // onLoadFailed sets 1 only when nothing is listed.
        setState(0);
        presenter.loadBookTable(book._id);
    }

    @Override
    public void finish() {
        // Set before super.finish so a running cacheChapters scan stops at its next pass.
        finished = true;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismiss(payDialog);
        if (presenter != null) {
            presenter.onFailure();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is set by loadData and the scan refreshes it, so the rescan of download flags
        // runs only once the list exists.
        if (adapter != null) {
            loadChaptersAsync(null);
        }
    }

    /**
     * Keeps any list already shown and switches to state 1 only when there is nothing to show; the
     * toast always appears.
     */
    public void onLoadFailed() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (chapters.isEmpty()) {
            setState(1);
        }
        ToastUtils.showShortToast(getString(R.string.chapter_list_nothing));
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getResources().getString(R.string.catalog));
    }

    @Override
    public void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().injectBookCatelogActivity2(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chapter_list_activity;
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Puts the book in the intent under the key that initViews reads back.
     */
    public static void start(Context context, HReco$RecommendBooks book) {
        context.startActivity(new Intent(context, BookCatelogActivity.class)
                .putExtra(StringDecoder.decode("", ""), book));
    }

    /**
     * Reply to a config request. On success it stores the balance and flag from the server. If the
     * flag is now set, too little balance opens the purchase screen and closes this list,
     * otherwise the chapter is ordered at once. Without the flag the pay dialog is filled and
     * shown. Login and error codes go to login or the shared error handler, and other codes are
     * only logged.
     */
    @Override
    public void showChapterConfig(HNet<HChapterConfig> response, int chapterIndex) {
        DialogUtils.dismiss(loadingDialog);
        if (response.getCode() == IntentKeys.SUCCESS_CODE) {
            HChapterConfig chapterConfig = response.getData();
            UserManager2.getInstance().setBidBalanceAndPost(chapterConfig.getBidBalance());
            UserManager2.getInstance().setFlagIfChanged(chapterConfig.getVip());
            if (UserManager2.getInstance().isFlagEnabled()) {
                if (!chapterConfig.hasEnoughBalance()) {
                    HPurchaseActivity.startSimple(this);
                    finish();
                } else {
                    presenter.loadChapterOrder(chapterConfig.getStringId(), chapterIndex);
                }
            } else {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + chapterConfig.getChapterIndex() + "\n");
                // chapterIndex here is a book-order position, so it is mapped back to the list
                // position to fetch the chapter the user tapped.
                int resolved = resolveIndex(chapterIndex);
                payDialog.setChapterData(chapters.get(resolved), chapterConfig, chapterIndex);
                payDialog.refreshViews();
                DialogUtils.show(payDialog);
            }
        } else if (response.getCode() == IntentKeys.CODE_NEED_LOGIN) {
            openLogin();
        } else if (response.getCode() == IntentKeys.CODE_ERROR) {
            HBaseActivity.handleErrorCode(this, response.getCode());
            EventLogger.logEnumPair(HEventEnums.ChapterOrderFail, StringDecoder.decode("", ""), response.getCode() + "");
        } else {
            EventLogger.logEnumPair(HEventEnums.ChapterConfigFail, StringDecoder.decode("", ""), response.getCode() + "");
        }
    }

    private void openLogin() {
        LoginActivity.start(BookCatelogActivity.this);
    }

    /**
     * On success it stores the new balance, marks one chapter paid and opens the reader at
     * chapterIndex with the chapter id from the order. Need-buy shows the purchase prompt and
     * need-login opens login. The error code goes to the shared handler and is logged, and any
     * other code is only logged.
     */
    @Override
    public void showChapterOrder(HNet<HChapterOrder> chapterOrder, int chapterIndex) {
        DialogUtils.dismiss(loadingDialog);
        if (chapterOrder.getCode() == IntentKeys.SUCCESS_CODE) {
            HChapterOrder order = chapterOrder.getData();
            UserManager2.getInstance().setBidBalanceAndPost(order.getBidBalance());
            markChaptersPaid(chapterIndex, 1);
            ReadViewActivity.startWithPosition(this, book, chapterIndex, order.getChapterId());
        } else if (chapterOrder.getCode() == IntentKeys.CODE_NEED_BUY) {
            showBuyDialog();
        } else if (chapterOrder.getCode() == IntentKeys.CODE_NEED_LOGIN) {
            openLogin();
        } else if (chapterOrder.getCode() == IntentKeys.CODE_ERROR) {
            HBaseActivity.handleErrorCode(this, chapterOrder.getCode());
            EventLogger.logEnumPair(HEventEnums.ChapterOrderFail, StringDecoder.decode("", ""), chapterOrder.getCode() + "");
        } else {
            EventLogger.logEnumPair(HEventEnums.ChapterOrderFail, StringDecoder.decode("", ""), chapterOrder.getCode() + "");
        }
    }

    /**
     * chapterIndex is a book-order position. With the user flag set the chapter is ordered
     * directly; otherwise its config is fetched first so showChapterConfig can show the pay
     * dialog. The loading dialog is dismissed by whichever callback handles the reply.
     */
    public void buyChapter(final HChaptersBean chapter, int chapterIndex) {
        DialogUtils.show(loadingDialog);
        if (UserManager2.getInstance().isFlagEnabled()) {
            presenter.loadChapterOrder(chapter.getStringId(), chapterIndex);
        } else {
            presenter.loadChapterConfig(chapter.getStringId(), chapterIndex);
        }
    }

    @Override
    public void showError(int code) {
        DialogUtils.dismiss(loadingDialog);
        if (code == IntentKeys.CODE_ERROR) {
            HBaseActivity.handleErrorCode(this, code);
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the same book's table; showTable replaces the list and the following scan stops
        // the spinner.
        presenter.loadBookTable(bookId);
    }

    /**
     * With a null tableBean the scan only refreshes download flags and writes nothing to disk.
     */
    public void loadChaptersAsync(HTableBean tableBean) {
        ThreadPoolManager.getInstance().execute(() -> BookCatelogActivity.this.cacheChapters(tableBean));
    }
}

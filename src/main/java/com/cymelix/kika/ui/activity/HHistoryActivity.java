/*
 * Shows the reader's reading history in a paged list. When signed in, pages come from
 * ShelfPresenter through showReadHistory and are also written to BookFileStore. When signed out,
 * onRefresh builds the list from RecommendBookStore's sorted books instead, with no paging.
 * onRefresh loads page 1, execute asks for pageIndex only while it is past lastLoadedPage, and a
 * page under 15 items ends paging. Tapping a row opens the reader, and the add-to-shelf button
 * shows a loading dialog, remembers the row in pendingHistory and asks the presenter, whose
 * success callback marks the row, stores the book in BookshelfStore and posts a bus event.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.bookDetail.HistorySaveBean;
import com.cymelix.kika.bean.bookshelf.HReadHistory;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.ui.adapter.HHistoryAdapter;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import decoration.GridSpacingDecoration;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.BookFileStore;
import app.image.BookshelfStore;
import app.image.RecommendBookStore;
import app.image.UserManager2;
import app.presenter.ShelfPresenter;
import app.support.DialogUtils;
import app.support.DisplayUtils;
import codec.StringDecoder;
import app.view.ReadHistoryView;

public class HHistoryActivity extends KikaRVActivity<HReadHistory> implements ReadHistoryView {
    public static final String REFRESH_EVENT = StringDecoder.decode("", "");
    @Inject
    ShelfPresenter presenter;
    private HReadHistory pendingHistory;
    private LoadingDialog loadingDialog;
    /**
     * Page number of the last response shown; execute compares pageIndex with it so that a page
     * already on screen is not requested again.
     */
    int lastLoadedPage = 0;
    /**
     * Builds history rows from locally stored books. Each id must parse as a long, or
     * Long.parseLong throws NumberFormatException. A null or empty store shows the empty view and
     * leaves the adapter's current items untouched.
     */
    private void loadLocalHistory() {
        List<HReco$RecommendBooks> sortedBooks = RecommendBookStore.getInstance().getSortedBooks();
        if (sortedBooks == null || sortedBooks.isEmpty()) {
            mRecyclerView.showEmpty();
            return;
        }
        List<HReadHistory> list = new ArrayList<>();
        for (int i = 0; i < sortedBooks.size(); i++) {
            HReco$RecommendBooks book = sortedBooks.get(i);
            HReadHistory history = new HReadHistory();
            history.setBookTitle(book.title);
            history.setBookId(Long.parseLong(book._id));
            history.setBookCover(book.cover);
            history.setChapterTitle(book.lastReadChapter);
            // Timestamps are kept in seconds. With an empty updated value the current time is
            // used; otherwise updated is read as milliseconds, so "1700000000123" becomes
            // 1700000000.
            long created = System.currentTimeMillis() / 1000;
            if (book.updated.length() > 0) {
                created = Long.parseLong(book.updated) / 1000;
            }
            history.setCreateTs(created);
            list.add(history);
        }
        // Replaces the whole list rather than appending, because the local source has no pages.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }
    /**
     * pendingHistory holds only the latest clicked row, and showAddedToShelf reads it when the
     * presenter answers.
     */
    private void onAddToShelfClick(View view, int position, HReadHistory item) {
        DialogUtils.showLoadingDialog(loadingDialog);
        pendingHistory = item;
        presenter.addToShelf(String.valueOf(item.getBookId()));
    }

    @Override
    public void showAddToShelfError(int error) {
        DialogUtils.dismissLoadingDialog(loadingDialog);
        HBaseActivity.handleErrorCode(context, error);
    }

    /**
     * 保存阅读历史到本地
     */
    private void saveHistoryBeans(List<HReadHistory> list) {
        HistorySaveBean historySaveBean;
        for (int i = 0; i < list.size(); i++) {
            HReadHistory history = list.get(i);
            historySaveBean = BookFileStore.getInstance()
                    .readHistory(String.valueOf(history.getBookId()));
            // A book with no stored record gets one built from the whole history row. An existing
            // record keeps its other fields and only takes the new chapter id and page position.
            if (historySaveBean == null) {
                historySaveBean = history.toHistorySaveBean();
                BookFileStore.getInstance().writeHistory(historySaveBean);
            } else {
                historySaveBean.setChapterId(history.getChapterId());
                historySaveBean.setPagePos(history.getPage());
                BookFileStore.getInstance().writeHistory(historySaveBean);
            }
        }
    }

    @Override
    public void showError(int error) {
        mRecyclerView.setRefreshing(false);
        // With nothing on screen, the full error view replaces the list. Otherwise the loaded rows
        // stay and only the load-more step is reported as failed.
        if (adapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            onLoadFailed();
        }
        HBaseActivity.handleErrorCode(context, error);
    }

    @Override
    public void showReadHistory(List<HReadHistory> histories, boolean isRefresh) {
        mRecyclerView.setRefreshing(false);
        int loadCount = histories.size();
        // A refresh restarts at page 1, so after the increment below pageIndex is 2 and
        // lastLoadedPage is 1, letting execute fetch page 2 next.
        if (isRefresh) {
            adapter.clear();
            pageIndex = 1;
        }
        lastLoadedPage = pageIndex;
        adapter.addAll(histories);
        adapter.notifyDataSetChanged();
        pageIndex++;
        // A short page ends paging: 15 rows leave load-more open, while 9 rows call stopMore.
        if (loadCount < 15) {
            adapter.stopMore();
        }
        saveHistoryBeans(histories);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onFailure();
        }
    }

    @Override
    public void loadData() {
        // Attached before onPrimaryAction below starts the first load, so the presenter's answers
        // reach this view.
        presenter.attachView(this);
        initAdapter(HHistoryAdapter.class, true, true, false);
        loadingDialog = new LoadingDialog(this);
        ((HHistoryAdapter) adapter).setOnAddToShelfClickListener((view, position, item) -> onAddToShelfClick(view, position, item));
        // Existing decorations are cleared first so the spacing is not stacked on top of earlier
        // ones.
        mRecyclerView.clearItemDecorations();
        GridSpacingDecoration decoration = new GridSpacingDecoration(DisplayUtils.dpToPx(10));
        decoration.setTopSpacing(true, DisplayUtils.dpToPx(14));
        decoration.setBottomSpacing(true, DisplayUtils.dpToPx(17));
        mRecyclerView.addItemDecoration(decoration);
        onPrimaryAction();
    }

    @Override
    protected void onPrimaryAction() {
        mRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void showAddedToShelf(HNet net) {
        DialogUtils.dismissLoadingDialog(loadingDialog);
        if (pendingHistory != null) {
            pendingHistory.setHasAddShelf(true);
        }
        adapter.notifyDataSetChanged();
        // Mirrors the added book into BookshelfStore, with updated set to the current time in
        // milliseconds and isJoinCollection set, then posts an event on the bus.
        HReco$RecommendBooks books = new HReco$RecommendBooks();
        books.title = pendingHistory.getBookTitle();
        books._id = String.valueOf(pendingHistory.getBookId());
        books.cover = pendingHistory.getBookCover();
        books.updated = String.valueOf(System.currentTimeMillis());
        books.chapterIndex = pendingHistory.getChapterIndex();
        books.chaptersCount = pendingHistory.getChapterSize();
        books.isJoinCollection = true;
        BookshelfStore.getInstance().addRecommendBook(books);
        LiveEventBus.get(StringDecoder.decode("", "")).post("");
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder()
                .activityModule(activityModule)
                .build()
                .injectHistoryActivity(this);
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getResources().getString(R.string.read_history));
    }

    @Override
    public void initViews() {
        // Any post on this key triggers a full refresh through onRefreshEvent, which ignores the
        // string payload.
        LiveEventBus.get(StringDecoder.decode("", ""), String.class)
                .observe(this, this::onRefreshEvent);
    }

    @Override
    public void execute() {
        super.execute();
        // Signed-out users see only local history, which has no further pages, so load-more is
        // stopped at once.
        if (!UserManager2.getInstance().isLoggedIn()) {
            adapter.stopMore();
            return;
        }
        // Only a page beyond the last one shown is requested; otherwise load-more is stopped.
        if (pageIndex > lastLoadedPage) {
            presenter.loadHistory(pageIndex);
        } else {
            adapter.stopMore();
        }
    }

    @Override
    public void onRefresh() {
        // 未登录状态：从本地书架读取阅读历史
        if (!UserManager2.getInstance().isLoggedIn()) {
            loadLocalHistory();
            // The refresh indicator is stopped here because no presenter callback runs for local
            // data.
            adapter.notifyDataSetChanged();
            mRecyclerView.setRefreshing(false);
            return;
        }
        presenter.loadHistory(1);
    }

    @Override
    public void onItemClick(int pos) {
        // Positions outside the adapter's range are ignored.
        if (0 > pos || pos >= adapter.getCount()) return;
        HReadHistory history = adapter.getItem(pos);
        // The reader is opened with only the title, cover and id copied into a fresh book record.
        HReco$RecommendBooks book = new HReco$RecommendBooks();
        book.title = history.getBookTitle();
        book.cover = history.getBookCover();
        book._id = String.valueOf(history.getBookId());
        ReadViewActivity.startReading(this, book);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k_content_no_title_view;
    }

    private void onRefreshEvent(String event) {
        onRefresh();
    }
}

/*
 * Shows the bookshelf screen with three lists: a horizontal top-recommend strip, a three-column
 * shelf grid and a personalised grid, all filled from presenter callbacks through the ShelfView
 * methods. Loads start from onBack at the end of initData, from swipe-to-refresh, from
 * account-change events, and once per date from onResume. showShelfLayout feeds the strip and
 * passes the shelf list to saveShelf, which merges in books kept in BookshelfStore, redraws the
 * grid and stores the result; showShelfEnd feeds the personalised grid. The isLoading flag is set
 * on account change and cleared in showShelfLayout, and onResume skips its reload while it is set.
 */
package com.cymelix.kika.ui.labrary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.BookshelfPresenter;

import app.base.BaseFragment;

import app.view.ShelfView;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.bean.bookDetail.HistorySaveBean;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.bean.bookshelf.HShelfData;
import com.cymelix.kika.bean.bookshelf.HShelfEndBean;
import com.cymelix.kika.bean.bookshelf.HShelfLayoutBean;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.ui.activity.HHistoryActivity;
import com.cymelix.kika.ui.activity.MainActivity;
import com.cymelix.kika.ui.activity.SearchActivity;
import com.cymelix.kika.ui.activity.WealActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import adapters.HomeBookCardAdapter;
import adapters.HomeBookListAdapter2;
import adapters.RecommendBooksAdapter;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;

import app.image.BookFileStore;
import app.image.BookshelfStore;
import app.image.ImageLoader;
import app.image.UserManager2;

import app.support.PrefsManager;

import app.support.DateUtils;
import app.support.DisplayUtils;
import app.support.LogUtils;
import app.support.PrefsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import codec.StringDecoder;

import decoration.EdgeSpacingDecoration;
import decoration.GridSpacingDecoration;

import listener.SafeClickListener;

public class LabraryFragment extends BaseFragment implements ShelfView, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = LabraryFragment.class.getName();

    @Inject
    BookshelfPresenter presenter;

    @BindView(R.id.swl_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_top_recommend)
    RecyclerView rvTopRecommend;

    @BindView(R.id.nsl_scroll_view)
    NestedScrollView nslScrollView;

    @BindView(R.id.rv_book_shelf)
    RecyclerView rvBookShelf;

    @BindView(R.id.rv_personalise)
    RecyclerView rvPersonalise;

    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @BindView(R.id.rl_tool_bar)
    RelativeLayout rlToolBar;

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;

    @BindView(R.id.iv_labrary_search)
    ImageView iv_labrary_search;

    @BindView(R.id.tv_edit_book)
    TextView tv_edit_book;

    @BindView(R.id.iv_labrary_gift)
    ImageView iv_labrary_gift;

    @BindView(R.id.iv_library_history)
    ImageView ivLibraryHistory;

    @BindView(R.id.tv_find_books)
    TextView tvFindBooks;

    @BindView(R.id.tv_personalise_title)
    TextView tvPersonaliseTitle;

    private RecommendBooksAdapter bookShelfAdapter;

    private HomeBookListAdapter2 personaliseAdapter;

    private HomeBookCardAdapter topRecommendAdapter;

    /**
     * Written only under the class lock, by onAccountChanged (true) and showShelfLayout (false);
     * onResume reads it to skip its daily reload.
     */
    private boolean isLoading = false;

    /**
     * Passed to bookShelfAdapter at construction and changed only in place by updateBookShelf; the
     * same-named locals in mergeNewBooks and saveShelf are separate lists.
     */
    private List<HReco$RecommendBooks> shelfBooks = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Hands this fragment to the presenter; onDestroyView calls onFailure on it.
        presenter.onSuccess(this);
        // Both observers follow this fragment's lifecycle: an account event reloads layout and end
        // data, a book event only redraws the grid from BookshelfStore.
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this, account -> onAccountChanged(account));
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this, account -> onBookChanged(account));
    }

    private void onBookChanged(String account) {
        List<HReco$RecommendBooks> books = BookshelfStore.getInstance().getSortedRecommendBooks();
        updateBookShelf(books);
    }

    @Override
    public void initData() {
        // Padding the toolbar by the status bar height keeps its content below the status bar.
        int statusHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
        rlToolBar.setPadding(0, statusHeight, 0, 0);
        setStateColor(ContextCompat.getColor(getContext(), R.color.white));
        ImageLoader.loadResource(getContext(), R.drawable.test_top_bg, ivTopBg);
        // The three lists must be set up before onBack, because the load it starts ends in
        // callbacks that use their adapters.
        initTopRecommend();
        initBookShelf();
        initPersonalise();
        initListeners2();
        onBack();
    }

    /**
     * Logged out, every stored book is appended as is. Logged in, the merge runs once, guarded by
     * a preference flag set before merging, and each stored book missing from the list goes to the
     * front: stored [C, D] against server [A, B] gives [D, C, A, B]. The added ids, each followed
     * by a separator, go to presenter.updateShelfBook only if any were added.
     */
    private void mergeNewBooks(List<HReco$RecommendBooks> shelfBooks) {
        List<HReco$RecommendBooks> newBooks = BookshelfStore.getInstance().getSortedRecommendBooks();
        if (newBooks == null || newBooks.isEmpty()) {
            return;
        }
        if (!UserManager2.getInstance().isLoggedIn()) {
            shelfBooks.addAll(newBooks);
            return;
        }

        boolean merged = PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("", ""), false);
        if (merged) {
            return;
        }
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), true);
        StringBuilder sb = new StringBuilder();
        // Membership uses the equals and hashCode of HReco$RecommendBooks.
        HashSet<HReco$RecommendBooks> shelfBooksSet = new HashSet<>(shelfBooks);
        for (HReco$RecommendBooks newBook : newBooks) {
            // 去重
            if (!shelfBooksSet.contains(newBook)) {
                shelfBooks.add(0, newBook);
                sb.append(newBook._id).append(StringDecoder.decode("", ""));
            }

        }
        if (sb.length() > 0) {
            presenter.updateShelfBook(sb.toString());
        }
    }

    private void initBookShelf() {
        // Three columns, decorated with 26dp, 16dp and white.
        GridLayoutManager glm = new GridLayoutManager(context, 3);
        rvBookShelf.setLayoutManager(glm);
        EdgeSpacingDecoration esd = new EdgeSpacingDecoration(DisplayUtils.dpToPx(26), DisplayUtils.dpToPx(16), ContextCompat.getColor(getContext(), R.color.white));
        rvBookShelf.addItemDecoration(esd);

        bookShelfAdapter = new RecommendBooksAdapter(context, shelfBooks);
        rvBookShelf.setAdapter(bookShelfAdapter);
        rvBookShelf.setHasFixedSize(true);
    }

    private void initListeners2() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        tvFindBooks.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                ((MainActivity) activity).selectTab(1);
            }
        });
        ivLibraryHistory.setOnClickListener(this::onHistoryClick);
        iv_labrary_search.setOnClickListener(this::onSearchClick);
        iv_labrary_gift.setOnClickListener(this::onGiftClick);
        tv_edit_book.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                new EditLibraryFragment().show(getChildFragmentManager(), StringDecoder.decode("", ""));
            }
        });
    }

    private void initPersonalise() {
        // Same grid and decoration as the shelf, starting empty until showShelfEnd fills it.
        GridLayoutManager glm = new GridLayoutManager(context, 3);
        rvPersonalise.setLayoutManager(glm);
        EdgeSpacingDecoration esd = new EdgeSpacingDecoration(DisplayUtils.dpToPx(26), DisplayUtils.dpToPx(16), ContextCompat.getColor(getContext(), R.color.white));
        rvPersonalise.addItemDecoration(esd);

        personaliseAdapter = new HomeBookListAdapter2(context, new ArrayList<>());
        rvPersonalise.setAdapter(personaliseAdapter);
        rvPersonalise.setHasFixedSize(true);
    }

    private void initTopRecommend() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.HORIZONTAL);
        rvTopRecommend.setLayoutManager(llm);
        topRecommendAdapter = new HomeBookCardAdapter(getContext(), new ArrayList<>());
        rvTopRecommend.setAdapter(topRecommendAdapter);
        rvTopRecommend.setHasFixedSize(true);
        GridSpacingDecoration gsd = new GridSpacingDecoration(DisplayUtils.dpToPx(6));
        gsd.setIncludeEdge(true, DisplayUtils.dpToPx(13));
        rvTopRecommend.addItemDecoration(gsd);
    }

    /**
     * The flag is set before both loads start, so an onResume in between skips its reload until
     * showShelfLayout clears it.
     */
    private void onAccountChanged(String account) {
        synchronized (LabraryFragment.class) {
            isLoading = true;
        }
        presenter.loadShelfLayout();
        presenter.loadShelfEnd();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateTopRecommend(List<HomeBook> books) {
        // Clearing first means a null or empty list leaves the strip empty, and the check below
        // then hides it.
        topRecommendAdapter.clear();
        if (books != null && !books.isEmpty()) {
            topRecommendAdapter.addItems(books);
        }
        topRecommendAdapter.notifyDataSetChanged();
        if (topRecommendAdapter.getItemCount() == 0) {
            hideViews(rvTopRecommend);
        } else {
            showViews(rvTopRecommend);
        }
    }


    @Override
    protected void setupComponent(ActivityModule activityModule) {
        // Builds the Dagger component for this module and fills the @Inject presenter field.
        DaggerAppInjector.builder().activityModule(activityModule)
                .build().injectLabraryFragment(this);
    }

    @Override
    protected void onBack() {
        // INVISIBLE keeps the content's layout space while hidden; showShelfLayout makes it
        // visible again.
        showState(0);
        nslScrollView.setVisibility(View.INVISIBLE);
        onRefresh();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int errorState) {
        // Every error stops the spinner: 2006 shows state 1 and hides the content, 2007 hides only
        // the personalised section, and other codes go to HBaseActivity.handleErrorCode.
        mSwipeRefreshLayout.setRefreshing(false);
        if (errorState == 2006) {
            showState(1);
            nslScrollView.setVisibility(View.INVISIBLE);
        } else if (errorState == 2007) {
            hideViews(tvPersonaliseTitle, rvPersonalise);
        } else {
            HBaseActivity.handleErrorCode(context, errorState);
        }
    }

    @Override
    public void showShelfLayout(HShelfLayoutBean layout) {
        mSwipeRefreshLayout.setRefreshing(false);
        List<HomeBook> topRecommendBooks = layout.getTopRecommendList();
        List<HShelfData> shelfBooks = layout.getShelfList();

        // 维护首页书架列表数据
        BookshelfStore bookshelfStore = BookshelfStore.getInstance();
        // The stored home shelf list is replaced, not appended to, before the strip is redrawn.
        bookshelfStore.clearHomeBookShelf();
        bookshelfStore.saveHomeBookShelf(topRecommendBooks);
        updateTopRecommend(topRecommendBooks);
        saveShelf(shelfBooks);

        showState(2);
        nslScrollView.setVisibility(View.VISIBLE);

        synchronized (LabraryFragment.class) {
            isLoading = false;
        }
    }

    /**
     * Null or empty input shows the empty view and hides the grid and edit button, leaving the
     * backing list's old items in place. Other input replaces the backing list and redraws the
     * grid.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateBookShelf(List<HReco$RecommendBooks> shelfBooks) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (shelfBooks == null || shelfBooks.isEmpty()) {
            rl_empty_view.setVisibility(View.VISIBLE);
            rvBookShelf.setVisibility(View.GONE);
            tv_edit_book.setVisibility(View.GONE);
            return;
        }
        this.shelfBooks.clear();
        this.shelfBooks.addAll(shelfBooks);
        bookShelfAdapter.notifyDataSetChanged();
        rl_empty_view.setVisibility(View.GONE);
        rvBookShelf.setVisibility(View.VISIBLE);
        tv_edit_book.setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showShelfEnd(HShelfEndBean end) {
        personaliseAdapter.clear();

        if (end == null || end.getRecommendBooks() == null) {
            tvPersonaliseTitle.setVisibility(View.GONE);
            rvPersonalise.setVisibility(View.GONE);
        } else {
            tvPersonaliseTitle.setVisibility(View.VISIBLE);
            rvPersonalise.setVisibility(View.VISIBLE);
            personaliseAdapter.addItems(end.getRecommendBooks());
        }

        personaliseAdapter.notifyDataSetChanged();

    }

    /**
     * Each response item has its reading position written through saveHistory and is converted to
     * a shelf book. A null or empty response still runs the merge, so stored books can fill an
     * otherwise empty shelf.
     */
    public void saveShelf(List<HShelfData> shelfDataList) {
        List<HReco$RecommendBooks> shelfBooks = new ArrayList<>();
        if (shelfDataList != null && !shelfDataList.isEmpty()) {
            for (int i = 0, len = shelfDataList.size(); i < len; i++) {
                HShelfData data = shelfDataList.get(i);
                saveHistory(data);
                shelfBooks.add(data.toRecommendBook());
            }
        }

        mergeNewBooks(shelfBooks);
        updateBookShelf(shelfBooks);
        BookshelfStore.getInstance().saveRecommendBooks(shelfBooks);
    }

    /**
     * An existing record keeps its other fields and takes only the server's chapter id and page; a
     * missing one is created from the shelf data.
     */
    private void saveHistory(HShelfData data) {
        HistorySaveBean bean = BookFileStore.getInstance().readHistory("" + data.getBookId());
        if (bean == null) {
            BookFileStore.getInstance().writeHistory(data.toHistorySaveBean());
        } else {
            bean.setChapterId(data.getChapterId());
            bean.setPagePos(data.getPage());
            BookFileStore.getInstance().writeHistory(bean);
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh and onBack use this; it leaves isLoading unchanged.
        presenter.loadShelfLayout();
        presenter.loadShelfEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Date strings act as preference keys holding a timestamp: yesterday's key is dropped once
        // set, and today's key is stamped after the reload, which runs only loadShelfLayout, not
        // loadShelfEnd.
        String todayDateString = DateUtils.getTodayDate();
        String yesterdayDateString = DateUtils.getYesterdayDate();
        if (PrefsManager.getInstance().getLongOrDefault("" + yesterdayDateString, 0L) != 0L) {
            PrefsManager.getInstance().remove("" + yesterdayDateString);
        }


        // Reload the shelf layout once per day unless a load is already running
        if (PrefsManager.getInstance().getLongOrDefault("" + todayDateString, 0L) == 0L) {
            if (!isLoading) {
                LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
                presenter.loadShelfLayout();
                PrefsManager.getInstance().putLong("" + todayDateString, System.currentTimeMillis());
            }
        }
    }

    private void onHistoryClick(View view) {
        HHistoryActivity.start(context);
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    private void onGiftClick(View view) {
        WealActivity.start(context);
    }

    @Override
    public void onDestroyView() {
        // The presenter is released through onFailure before the view is torn down.
        if (presenter != null) {
            presenter.onFailure();
        }
        super.onDestroyView();
    }
}

/*
 * Runs the search screen: an idle panel of hot-word tags, saved history and popular books, and a
 * paged result list that replaces it once a search starts. Every way of starting a search ends in
 * performSearch: the keyboard action, a tag tap, a history tap, or the startup keyword or stored
 * hint. performSearch saves the keyword to history, swaps the panels, logs an event and asks the
 * presenter for page 1. The presenter answers through showSearchResults, showError and
 * showSearchHints. pageIndex and lastLoadedPage are shared between showSearchResults and execute
 * to decide whether another page may be requested.
 */
package com.cymelix.kika.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.bean.search.SearchResult;
import com.cymelix.kika.ui.adapter.SearchAdapter;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.TagGroup;

import adapters.RankBookAdapter;
import adapters.StringListAdapter;
import decoration.GridSpacingDecoration;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.BookshelfStore;
import app.image.CacheManager;
import app.image.SearchHistory;
import app.presenter.HotWordPresenter;
import codec.StringDecoder;
import app.support.DisplayUtils;
import app.support.EventLogger;
import app.support.PrefsManager;
import app.view.SearchView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends KikaRVActivity<SearchResult> implements SearchView {

    /**
     * Intent extra key that start writes and loadData reads when no stored hint search runs.
     */
    public static final String EXTRA_KEYWORD
            = StringDecoder.decode("", "");
    @Inject
    HotWordPresenter searchPresenter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tg_hot_search)
    TagGroup tgHotSearch;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.ll_popular_stories)
    LinearLayout llPopularStories;
    @BindView(R.id.rv_popular_books)
    RecyclerView rvPopularBooks;
    @BindView(R.id.nsl_content)
    NestedScrollView nslContent;
    public static final String TAG = SearchActivity.class.getName();

    private StringListAdapter historyAdapter;
    private RankBookAdapter popularAdapter;
    private List<String> historyList = new ArrayList<>();
    /**
     * Filled only once, in setupPopularList, from the bookshelf store's home books.
     */
    private List<HomeBook> popularBooks = new ArrayList<>();

    /**
     * Keyword read from preferences in loadData; performSearch compares each keyword against it to
     * choose which search event to log.
     */
    private String hintKeyword;

    /**
     * A null or empty keyword is passed through unchanged; performSearch then returns at once, so
     * the screen opens on the idle panel without searching.
     */
    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    /**
     * setupHistoryList must run before any performSearch call below, because saving history calls
     * refreshHistoryList, which uses historyAdapter. The view is attached to the presenter first
     * so its callbacks have a target.
     */
    @Override
    public void loadData() {
        searchPresenter.attachView(this);
        initAdapter(SearchAdapter.class, false, true, false);
        // Drops any decorations already on the result list so that only the spacing added next
        // applies.
        mRecyclerView.clearItemDecorations();
        GridSpacingDecoration resultSpacing = new GridSpacingDecoration(DisplayUtils.dpToPx(10));
        resultSpacing.setTopBottom(true, DisplayUtils.dpToPx(17));
        mRecyclerView.addItemDecoration(resultSpacing);
        setupHistoryList();
        setupPopularList();
        setupListeners();
        // Tag taps go through searchKeyword, which puts the tag into the box and then searches it.
        tgHotSearch.setOnTagClickListener(this::searchKeyword);
        searchPresenter.loadHotWords();
        hintKeyword = PrefsManager.getInstance()
                .getString(StringDecoder.decode("", ""));
        int showHintCount = PrefsManager.getInstance()
                .getInt(StringDecoder.decode("", ""));
        // The stored hint is searched only while the stored count is below 5. For example, a count
        // of 4 searches the hint, while a count of 5 falls back to the intent keyword.
        if (hintKeyword != null && showHintCount < 5) {
            etSearch.setHint(hintKeyword);
            // Non-empty text here leaves the TextWatcher's empty-text branch idle, so the idle
            // panel is not forced back.
            etSearch.setText(hintKeyword);
            etSearch.setSelection(hintKeyword.length());
            performSearch(hintKeyword);
        } else {
            performSearch(getIntent().getStringExtra(EXTRA_KEYWORD));
        }
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().injectSearchActivity(this);
    }

    /**
     * Re-requests page 1 for the trimmed text now in the box, showing progress on the result list
     * first.
     */
    @Override
    protected void onPrimaryAction() {
        mRecyclerView.showProgress();
        searchPresenter.searchBooks(etSearch.getText().toString().trim(), 1);
    }

    @OnClick(R.id.tv_clear_history)
    public void clearSearchHistory() {
        // Stores a null list; refreshHistoryList treats null the same as empty and hides the
        // history row.
        CacheManager.getInstance().put(null);
        refreshHistoryList();
    }

    /**
     * Page number of the latest batch shown; execute only asks for more while pageIndex is ahead
     * of it.
     */
    int lastLoadedPage = 0;

    /**
     * A refresh resets paging: the adapter is cleared and pageIndex becomes 1. A full batch of 15
     * then leaves lastLoadedPage at 1 and pageIndex at 2, so execute may ask for page 2. A null
     * result adds nothing but still advances pageIndex and stops load-more.
     */
    @Override
    public void showSearchResults(List<SearchResult> result, boolean isRefresh) {
        if (isRefresh) {
            adapter.clear();
            pageIndex = 1;
        }
        lastLoadedPage = pageIndex;
        if (result != null) {
            adapter.addAll(result);
        }
        adapter.notifyDataSetChanged();
        pageIndex++;
        // 15 is taken as a full page, so any shorter or null batch means there is nothing more to
        // load.
        if (result == null || result.size() < 15) {
            adapter.stopMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchPresenter != null) {
            searchPresenter.onFailure();
        }
    }

    @OnClick(R.id.tv_close)
    public void closeActivity() {
        finish();
    }

    /**
     * Keeps history newest-first with no repeats and at most 20 entries. An existing match is
     * removed before the keyword goes to index 0. When no list is stored yet, a new one-item list
     * is started.
     */
    private void saveSearchHistory(String keyword) {
        List<String> history = CacheManager.getInstance().getStringList();
        if (history == null) {
            history = new ArrayList<>();
            history.add(keyword);
        } else {
            for (Iterator<String> it = history.iterator(); it.hasNext(); ) {
                if (TextUtils.equals(keyword, it.next())) {
                    it.remove();
                }
            }
            history.add(0, keyword);
        }

        int size = history.size();
        if (size > 20) {
            // For example, 23 entries after insertion clears indexes 20 to 22, dropping the three
            // oldest.
            history.subList(20, size).clear();
        }
        CacheManager.getInstance().put(history);
        refreshHistoryList();
        // The keyword is also recorded in the separate SearchHistory store, apart from the cached
        // list shown on screen.
        SearchHistory.getInstance().addKeyword(keyword);
    }

    /**
     * Order matters: the keyboard is hidden and history saved, then the result list is shown.
     * Progress is displayed before the request so the presenter's later callback lands on a
     * visible list.
     */
    private void performSearch(String keyword) {
        // Null or blank keywords return before any side effect, so nothing is saved, logged or
        // requested.
        if (TextUtils.isEmpty(keyword)) return;

        hideKeyboard();
        saveSearchHistory(keyword);
        showSearchResults();

        // A search equal to the stored hint is logged as a hint search; any other keyword is
        // logged as a plain book search.
        if (TextUtils.equals(keyword, hintKeyword)) {
            EventLogger.logEnumEvent(HEventEnums.UserSearchAppLinkHint);
        } else {
            EventLogger.logEnumEvent(HEventEnums.UserSearchBook);
        }
        PrefsManager.getInstance().putString(
                StringDecoder.decode("", ""),
                null
        );

        mRecyclerView.showProgress();
        searchPresenter.searchBooks(keyword, 1);
    }

    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(StringDecoder.decode("", ""));
        // The service's hidden name is empty here and finds no service: skip it so that the search goes on
        if (imm != null) imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        etSearch.clearFocus();
    }

    private void setupListeners() {
        // Only clearing the box switches back to the idle panel; typing new text does not show
        // results until a search actually runs.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    showHotSearchView();
                }
            }
        });

        etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * History is shown as a horizontal strip, with 20dp spacing at the start and end edges.
     */
    private void setupHistoryList() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSearchHistory.setLayoutManager(layoutManager);

        GridSpacingDecoration historySpacing =
                new GridSpacingDecoration(DisplayUtils.dpToPx(10));
        historySpacing.setStartEnd(true, DisplayUtils.dpToPx(20));
        historySpacing.setEndOfList(false);

        rvSearchHistory.addItemDecoration(historySpacing);
        historyAdapter = new StringListAdapter(context, historyList, this::onHistoryItemClick);
        rvSearchHistory.setAdapter(historyAdapter);
        refreshHistoryList();
    }

    /**
     * Popular books are loaded once from the bookshelf store; the whole section is hidden when
     * that list is null or empty.
     */
    private void setupPopularList() {
        rvPopularBooks.setHasFixedSize(true);
        rvPopularBooks.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        popularAdapter = new RankBookAdapter(context, popularBooks);
        rvPopularBooks.setAdapter(popularAdapter);
        GridSpacingDecoration popularSpacing =
                new GridSpacingDecoration(DisplayUtils.dpToPx(10));

        popularSpacing.setTopBottom(true, DisplayUtils.dpToPx(20));
        popularSpacing.setBottomOfList(false);
        rvPopularBooks.addItemDecoration(popularSpacing);
        List<HomeBook> homeBooks = BookshelfStore.getInstance().getHomeBooks();
        if (homeBooks == null || homeBooks.isEmpty()) {
            llPopularStories.setVisibility(View.GONE);
        } else {
            llPopularStories.setVisibility(View.VISIBLE);
            popularBooks.addAll(homeBooks);
            popularAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-reads the persisted list on every call, so the strip always follows CacheManager's stored
     * list; a null or empty list hides the row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void refreshHistoryList() {
        List<String> list = CacheManager.getInstance().getStringList();
        historyAdapter.clear();
        if (list == null || list.isEmpty()) {
            rlHistory.setVisibility(View.GONE);
        } else {
            rlHistory.setVisibility(View.VISIBLE);
            historyAdapter.addAll(list);
        }
    }

    /**
     * Result mode hides the idle scroll content; showHotSearchView below does the reverse.
     */
    private void showSearchResults() {
        hideViews(nslContent);
        showViews(mRecyclerView);
    }

    private void showHotSearchView() {
        showViews(nslContent);
        hideViews(mRecyclerView);
    }

    private void searchKeyword(String keyword) {
        etSearch.setText(keyword);
        performSearch(keyword);
    }

    /**
     * Handles the action only when it is unspecified or search and a key event is present. It then
     * clears a preference string, searches the box text and returns true to consume the action.
     * Otherwise it returns false so that default handling runs.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) &&
                event != null) {
            PrefsManager.getInstance().putString(
                    StringDecoder.decode("", ""),
                    null
            );
            performSearch(view.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * The view and position are not used; the keyword is put into the box so that later paging in
     * execute searches the same text.
     */
    private void onHistoryItemClick(View view, int position, String keyword) {
        etSearch.setText(keyword);
        performSearch(keyword);
    }

    /**
     * With no results yet, the whole list shows its error state; with results already shown, the
     * failure is treated as a failed page load.
     */
    @Override
    public void showError(int errorCode) {
        if (adapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onItemClick(int page) {
    }

    /**
     * Load-more callback: requests pageIndex for the trimmed box text. For example, after page 1
     * loads, pageIndex 2 is greater than lastLoadedPage 1, so page 2 is requested. When no new
     * batch has arrived since, loading stops.
     */
    @Override
    public void execute() {
        super.execute();
        if (pageIndex > lastLoadedPage) {
            searchPresenter.searchBooks(etSearch.getText().toString().trim(), pageIndex);
        } else {
            adapter.stopMore();
        }
    }

    /**
     * Null or empty hints hide the hot-search row; otherwise the tags replace whatever the group
     * showed before.
     */
    @Override
    public synchronized void showSearchHints(List<String> hints) {
        if (hints != null && !hints.isEmpty()) {
            llHotSearch.setVisibility(View.VISIBLE);
            tgHotSearch.setTags(hints);
        } else {
            llHotSearch.setVisibility(View.GONE);
        }
    }
}

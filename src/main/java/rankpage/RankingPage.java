/*
 * Injection makes RankPresenter the base fragment's callback; initData reads the category, index
 * and selected flag and adds a header for the top three. Loading starts through onRefresh, at once
 * for the selected page or when a bus event carries this page's index, and the loaded flag limits
 * that to once. showRankItems fills the header from a first page, appends the rest and advances
 * pageIndex, which execute uses for later pages.
 */
package rankpage;

import android.os.Bundle;
import android.view.View;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.base.KikaRVFragment;
import com.cymelix.kika.bean.HCategoryBean;
import com.cymelix.kika.bean.chartRank.HRankItemBean;
import com.cymelix.kika.ui.activity.HBookDetailActivity;
import com.cymelix.kika.ui.ranking.HRankItemAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import adapters.HomeLayoutAdapter;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.RankPresenter;
import app.view.RankView;
import codec.StringDecoder;
import fragment.FragmentFactory;

/**
 * One category's page of the ranking tab: its ranked books, the first three in the list's head.
 * The selected page loads at once, the others when HRankingFragment reports them selected.
 */
public class RankingPage extends KikaRVFragment<RankPresenter, Map<String, Object>> implements RankView {

    @Inject
    public RankPresenter presenter;

    private long categoryId;
    private int index;
    private boolean loaded;
    private View head;
    private final List<Map<String, Object>> topThree = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().inject(this);
        callback = presenter;
    }

    @Override
    protected void initListeners() {
        LiveEventBus.get(StringDecoder.decode("", ""), Integer.class).observe(this, this::onPageSelected);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // Arguments are required: a fragment created without them fails on this line.
        categoryId = args.getLong(FragmentFactory.ARG_CATEGORY_ID);
        index = args.getInt(FragmentFactory.ARG_INDEX);
        initAdapter(HRankItemAdapter.class, true, true, false);
        // The returned header view is kept so every later first page rebinds the same top-three
        // slots.
        head = adapter.addHeader(((HRankItemAdapter) adapter).inflateTopThree(mRecyclerView, topThree));
        if (args.getBoolean(FragmentFactory.ARG_SELECTED)) {
            onRefresh();
        }
    }

    private void onPageSelected(Integer position) {
        // The null check guards unboxing; only this page's index matches, and loaded stops a
        // second selection from reloading.
        if (position != null && position == index && !loaded) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Set before the request so execute may fetch further pages from now on.
        loaded = true;
        pageIndex = 1;
        presenter.loadRankItems(categoryId, pageIndex, null);
    }

    /** The list's footer asks for the next page; the first comes from onRefresh, once the page is shown. */
    @Override
    public void execute() {
        // Before the first load, or while pageIndex is still 1, footer requests do nothing, so
        // page 1 is never asked for twice.
        if (loaded && pageIndex > 1) {
            presenter.loadRankItems(categoryId, pageIndex, null);
        }
    }

    @Override
    public void showRankItems(HNet<HRankItemBean> result, boolean first) {
        List<Map<String, Object>> books = result.getData().getBooks();
        if (books == null) {
            books = new ArrayList<>();
        }
        // Counted before the split, so the three header rows still count toward a full page.
        int received = books.size();
        if (first) {
            // After this reset and the increment below, pageIndex is 2, so the footer next asks
            // for page 2.
            pageIndex = 1;
            adapter.clear();
            topThree.clear();
            // E.g. 20 rows give 3 header rows and 17 list rows; 2 rows give 2 header rows and an
            // empty list.
            int count = Math.min(3, books.size());
            topThree.addAll(books.subList(0, count));
            books = books.subList(count, books.size());
            ((HRankItemAdapter) adapter).bindTopThree(this.head, topThree);
        }
        adapter.addAll(books);
        pageIndex++;
        // A short page ends paging: if pageSize is 20, a page of 20 keeps the footer loading and a
        // page of 19 stops it.
        if (received < pageSize) {
            adapter.stopMore();
        }
    }

    @Override
    public void showRankCategories(HNet<List<HCategoryBean>> data) {
    }

    @Override
    public void onItemClick(int position) {
        // Rows are maps; a row with no Long under the key StringDecoder.decode returns opens
        // nothing.
        Long id = HomeLayoutAdapter.getLong(adapter.getItem(position), StringDecoder.decode("", ""));
        if (id != null) {
            HBookDetailActivity.start(context, id.toString());
        }
    }

    @Override
    public void showError(int code) {
        if (code != 0) {
            HBaseActivity.handleErrorCode(context, code);
        }
        showLoadError();
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }
}

/*
 * Shows one chart as a paged list. Injection makes the SubRankPresenter the base fragment's
 * callback; initData reads the chart type and starts the first load; each result reaching
 * showSubCategoryRefresh is appended while pageIndex advances. onRefresh restarts at page 1,
 * execute asks for the current pageIndex, and errors end in the load-error state.
 */
package page;

import android.os.Bundle;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.base.KikaRVFragment;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.ui.activity.HBookDetailActivity;
import com.cymelix.kika.ui.adapter.SubCateAdapter;

import java.util.List;

import javax.inject.Inject;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.SubRankPresenter;
import app.view.SubCategoryRefreshView;
import fragment.FragmentFactory;

/**
 * One chart of TopRankActivity: the chart's books, loaded when the page is built.
 */
public class PresenterPage extends KikaRVFragment<SubRankPresenter, HSubCategoryBean>
        implements SubCategoryRefreshView {

    @Inject
    public SubRankPresenter presenter;

    private String chartType;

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
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // With no arguments chartType stays null; if the key is missing from a bundle,
        // String.valueOf turns the null into the string "null".
        chartType = args == null ? null : String.valueOf(args.get(FragmentFactory.ARG_CHART_TYPE));
        initAdapter(SubCateAdapter.class, true, false, false);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        presenter.loadSubRank(chartType, null, pageIndex);
    }

    @Override
    public void execute() {
        presenter.loadSubRank(chartType, null, pageIndex);
    }

    @Override
    public void showSubCategoryRefresh(HNet<List<HSubCategoryBean>> data, boolean first) {
        if (first) {
            // A first page clears the list, so a refresh replaces the rows instead of adding to
            // them.
            adapter.clear();
        }
        adapter.addAll(data.getData());
        pageIndex++;
        // Called after every page, whatever its size.
        adapter.stopMore();
    }

    @Override
    public void onItemClick(int position) {
        HBookDetailActivity.start(context, String.valueOf(adapter.getItem(position).getBookId()));
    }

    @Override
    public void showError(int code) {
        // Code 0 skips the shared handler and only shows the error state; the author test shows a
        // failed connection reaches views as 0.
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

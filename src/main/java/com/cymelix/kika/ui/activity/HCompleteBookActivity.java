/*
 * Shows a paged list of sub-category entries loaded by HomePresenter's loadWanBen for a gender id
 * read from preferences, and opens the book detail screen for a tapped item. loadData attaches the
 * activity as the presenter's view, sets up the adapter and starts a refresh. The presenter
 * answers through showSubCategoryList, showError and hideLoading. Paging state lives in pageIndex
 * from the base class and previousPage here: each delivered page moves pageIndex one ahead, and
 * execute asks for the next page only while pageIndex is past previousPage.
 */
package com.cymelix.kika.ui.activity;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.bean.bookFetured.HTopDataBean;
import com.cymelix.kika.ui.adapter.SubCateAdapter;

import java.util.List;

import javax.inject.Inject;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.HomePresenter;
import app.support.PrefsManager;
import app.view.TopView;
import codec.StringDecoder;

public class HCompleteBookActivity extends KikaRVActivity<HSubCategoryBean> implements TopView {

    @Inject
    HomePresenter presenter;

    public long lastRequestTime = 0;
    /**
     * Page number of the last page added to the adapter; starts at 0.
     */
    int previousPage = 0;

    @Override
    public int getLayoutId() {
     return R.layout.kika_activity_recyclerview;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {
        // The toolbar title comes from a string extra of the launching intent.
        setToolbarTitle(getIntent().getExtras().getString(StringDecoder.decode("", "")));
    }

    @Override
    public void loadData() {
        // The view is attached before the first request so the presenter has somewhere to deliver
        // results.
        presenter.attachView(this);
        initAdapter(SubCateAdapter.class,true,true,false);
        onPrimaryAction();
    }

    @Override
    public void showTopData(HNet<HTopDataBean> top, int type, boolean isRefresh) {

    }

    @Override
    public void setupComponent(ActivityModule activityModule) {
        // Dagger fills presenter here; until this runs the field is null, which is why onDestroy
        // checks it.
        DaggerAppInjector.builder()
                .activityModule(activityModule)
                .build()
                .injectCompleteBookActivity(this);
    }

    @Override
    protected void onPrimaryAction() {
        mRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void showSubCategoryList(HNet<List<HSubCategoryBean>> subCategoryList, int type, boolean isRefresh) {
        // A result marked as a refresh replaces the list and resets paging to page 1.
        if (isRefresh) {
            adapter.clear();
            pageIndex = 1;
        }
        // Example: after a refresh, previousPage becomes 1 and pageIndex 2, so the next execute
        // asks for page 2.
        previousPage = pageIndex;
        adapter.addAll(subCategoryList.getData());
        pageIndex++;

        // A page shorter than 15 items is taken as the last one.
        if (subCategoryList.getData().size() < 15) {
            // the end
            adapter.stopMore();
        }
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(int errorCode) {
        mRecyclerView.setRefreshing(false);
        // With nothing shown, the empty view replaces the list; otherwise the loaded items stay
        // and the base class's load-failure handling runs.
        if (adapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The numeric book id is turned into a string for the detail screen.
        HBookDetailActivity.start(this, "" + adapter.getItem(position).getBookId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onFailure();
        }
    }

    @Override
    public void onRefresh() {

        int genderId = PrefsManager.getInstance().getInt(StringDecoder.decode("", ""));
        // Refresh always asks for page 1; the paging counters are reset only when the result
        // arrives.
        presenter.loadWanBen( genderId, 1);

    }
    @Override
    public void execute() {
        super.execute();
        // Only request pageIndex when it has moved beyond the last loaded page; otherwise
        // load-more is stopped.
        if (pageIndex > previousPage) {
            int genderId = PrefsManager.getInstance().getInt(StringDecoder.decode("", ""));
            presenter.loadWanBen(genderId, pageIndex);

        } else {
            adapter.stopMore();
        }
    }
}

/*
 * Lists authors page by page in the recycler provided by KikaRVActivity and opens
 * HAuthorDetailActivity for a tapped row. A refresh asks AuthorListPresenter for page 1.
 * showAuthorList appends each page, records it in loadedPage and advances the inherited pageIndex,
 * and execute requests pageIndex only when it is past loadedPage. A page with fewer than 15
 * authors stops further loading.
 */
package com.cymelix.kika.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.bookDetail.HAuthorBean;
import com.cymelix.kika.bean.bookDetail.HAuthorListBean;
import com.cymelix.kika.ui.adapter.HAuthorListAdapter;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.AuthorListPresenter;
import app.view.AuthorListView;

import javax.inject.Inject;

public class HAuthorListActivity extends KikaRVActivity<HAuthorBean>
        implements AuthorListView {

    // page index of the last loaded page
    int loadedPage = 0;

    @Inject AuthorListPresenter presenter;

    @Override
    public void initToolbar() {
        setToolbarTitle(getResources().getString(R.string.favorite_authors));
    }

    @Override
    public void loadData() {
        initAdapter(HAuthorListAdapter.class,
                true, true, false);
        // Progress is shown before the first request; hideLoading and showError only stop the
        // refresh indicator.
        mRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    protected void onPrimaryAction() {
        onRefresh();
        mRecyclerView.showRecycler();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context,
                HAuthorListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rv_list;
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().injectAuthorListActivity2(this);
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(int errorCode) {
        mRecyclerView.setRefreshing(false);
        // With no rows loaded yet, the error view replaces the list; otherwise the rows stay and
        // only the failed load is reported.
        if (adapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadAuthorList(1);
    }

    @Override
    public void onItemClick(int position) {
        // The author's uid is passed as the author id for the detail screen.
        HAuthorDetailActivity.start(this, adapter.getItem(position).getUid());
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onFailure();
        }
        super.onDestroy();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showAuthorList(HAuthorListBean authorListBean, boolean isRefresh) {
        // A refresh clears the rows and resets pageIndex to 1, so the page just received counts as
        // page 1.
        if (isRefresh) {
            adapter.clear();
            pageIndex = 1;
        }
        // Example: after a refresh, pageIndex is 1, loadedPage becomes 1, then pageIndex becomes
        // 2, and execute sees 2 > 1 and requests page 2.
        loadedPage = pageIndex;
        adapter.addAll(authorListBean.getList());
        pageIndex += 1;
        adapter.notifyDataSetChanged();

        // Fewer than 15 items is treated as the last page; for example, 9 authors on page 3 ends
        // loading.
        if (authorListBean.getList().size() < 15) {
            adapter.stopMore();
        }
    }

    @Override
    public void execute() {
        super.execute();
        // When pageIndex is not ahead of loadedPage, loading stops instead of sending another
        // request.
        if (pageIndex > loadedPage) {
            presenter.loadAuthorList(pageIndex);
        } else {
            adapter.stopMore();
        }
    }
}

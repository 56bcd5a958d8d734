/*
 * Shows a grid-spaced list of books for one category. start packs a title and a category id into
 * the launching intent, initToolbar reads them back, and the injected NormalListPresenter fetches
 * the list. The presenter answers through showHomeMore, which replaces the adapter contents and
 * turns off load-more, so the screen only ever holds one page. showError and hideLoading stop the
 * refresh spinner, and tapping an item opens that book's detail screen.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.presenter.NormalListPresenter;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.support.DisplayUtils;
import app.view.HomeMoreView;
import decoration.GridSpacingDecoration;
import codec.StringDecoder;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.bean.homeData.HHomeMoreBean;
import com.cymelix.kika.ui.adapter.SubCateAdapter;

import javax.inject.Inject;

public class HBookListActivity extends KikaRVActivity<HSubCategoryBean> implements HomeMoreView {

    /**
     * Read from the intent in initToolbar and passed unchanged to the presenter on every refresh;
     * it is null if the extra was never set.
     */
    String categoryId;
    @Inject
    NormalListPresenter presenter;

    /**
     * The two extras are read back in initToolbar under the same keys, the first as the toolbar
     * title and the second as categoryId.
     */
    public static void start(Context context, String title, String categoryId) {
        context.startActivity(new Intent(context, HBookListActivity.class).
                putExtra(StringDecoder.decode("", ""), title).
                putExtra(StringDecoder.decode("", ""), categoryId));
    }

    @Override
    public void showError(int errorCode) {
        mRecyclerView.setRefreshing(false);
        mRecyclerView.showError();
    }

    @Override
    public void initToolbar() {
        String title = "";
        // Only the title read is guarded; if it throws, the title keeps its initial value and
        // categoryId is still read below.
        try {
            title = getIntent().getStringExtra(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        categoryId = getIntent().getStringExtra(StringDecoder.decode("", ""));
        setToolbarTitle(title);
    }

    @Override
    public void loadData() {
        // The default item decorations are cleared before the grid spacing is added, so reloading
        // does not stack spacings: 10dp between cells, 14dp above the first row and 17dp below the
        // last.
        initAdapter(SubCateAdapter.class, true, false, false);
        mRecyclerView.clearItemDecorations();
        GridSpacingDecoration mDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(10));
        mDecoration.setTopSpacing(true, DisplayUtils.dpToPx(14));
        mDecoration.setBottomSpacing(true, DisplayUtils.dpToPx(17));
        mRecyclerView.addItemDecoration(mDecoration);
        this.onPrimaryAction();
    }

    @Override
    protected void setupComponent(ActivityModule activityComponent) {
        DaggerAppInjector.builder().activityModule(activityComponent).build().inject(this);
    }

    @Override
    protected void onPrimaryAction() {
        // Shows the full-screen progress state, then loads page 1 through onRefresh.
        mRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void onItemClick(int position) {
        // getBookId's value is turned into the string id HBookDetailActivity.start expects through
        // string concatenation.
        HBookDetailActivity.start(HBookListActivity.this, "" + adapter.getItem(position).getBookId());
    }


    @Override
    protected void onDestroy() {
        // The presenter may be null if injection never ran, so the check guards the call made
        // before the activity is torn down.
        if (presenter != null) {
            presenter.onFailure();
        }
        super.onDestroy();
    }

    @Override
    public void showHomeMore(HHomeMoreBean result, boolean isMale) {
        // If the title view is absent, the toolbar keeps the title taken from the intent.
        if (titleView != null) {
            titleView.setText(result.getTitle());
        }
        // The list is replaced rather than appended, and stopMore turns off the load-more footer
        // because only one page is ever requested.
        adapter.clear();
        adapter.addAll(result.getBooks());
        adapter.notifyDataSetChanged();
        adapter.stopMore();
    }

    @Override
    public void initViews() {
        // attachView dereferences presenter, so setupComponent must have injected it before
        // initViews runs.
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_status_list;
    }


    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The page number is fixed at 1, which matches showHomeMore replacing the list each time.
        presenter.loadNormalList(categoryId, 1);

    }
}

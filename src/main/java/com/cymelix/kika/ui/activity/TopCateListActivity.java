/*
 * Lists all top-level categories in a two-column grid. loadData attaches the view, sets up the
 * adapter and triggers onPrimaryAction, which shows progress and asks CategoryPresenter for page
 * 1. showCategories replaces the grid's contents, and a tap opens SubCateActivity for that
 * category.
 */
package com.cymelix.kika.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.CategoryPresenter;
import app.view.CategoryView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.HCategoryBean;
import com.cymelix.kika.ui.adapter.TopCateAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * all categories list activity
 */
public class TopCateListActivity extends KikaRVActivity<HCategoryBean> implements CategoryView {

  @Inject
  CategoryPresenter presenter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_top_cate;
  }

  @Override
  public void initViews() {
  }

  @Override
  public void initToolbar() {
    String title = getResources().getString(R.string.top_category);
    setToolbarTitle(title);
  }

  @Override
  public void loadData() {
    presenter.attachView(this);
    initAdapter(TopCateAdapter.class, true, false, false);
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    mRecyclerView.clearItemDecorations();
    // Going through onPrimaryAction rather than onRefresh also shows the progress indicator.
    onPrimaryAction();
  }

  @Override
  public void setupComponent(ActivityModule activityModule) {
    DaggerAppInjector.builder().activityModule(activityModule)
        .build().injectTopCateListActivity(this);
  }

  @Override
  protected void onPrimaryAction() {
    mRecyclerView.showProgress();
    onRefresh();
  }

  @Override
  public void onRefresh() {
    // Only page 1 is ever requested, and onRefresh does not show progress itself.
    presenter.loadCategories(1);
  }

  @Override
  public void onItemClick(int position) {
    HCategoryBean item = adapter.getItem(position);
    // Passes an item count of 1, which SubCateActivity formats into its countText.
    SubCateActivity.start(context, item.getTitle(), item.getId(), 1);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onFailure();
    }
  }

  @Override
  public void showCategories(List<HCategoryBean> categories, int totalItemCount) {
    // Clearing first makes each result replace the list rather than add to it.
    adapter.clear();
    adapter.addAll(categories);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showError(int code) {
    // The empty state is shown on any error, and the code is then handed to the shared handler.
    mRecyclerView.showEmpty();
    HBaseActivity.handleErrorCode(context, code);
  }

  @Override
  public void hideLoading() {

  }
}

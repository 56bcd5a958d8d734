/*
 * Shows a paged list of sub-category items for one category, given by the name, item count and id
 * that start puts in the intent extras. initToolbar reads the extras and initViews uses them, so
 * initToolbar must run first. Pages come from SubCategoryPresenter, which reports back through
 * showSubCategories or showError. pageIndex and lastPage decide whether scrolling requests another
 * page.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import codec.StringDecoder;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.SubCategoryPresenter;
import app.view.SubCategoryView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.ui.adapter.SubCateAdapter;

import java.util.List;

import javax.inject.Inject;

public class SubCateActivity extends KikaRVActivity<HSubCategoryBean> implements SubCategoryView {

  private String categoryName;

  @Inject
  SubCategoryPresenter presenter;

  Bundle extras;
  public String title = "";
  public String countText = "";
  public long categoryId = 0;
  public static final String KEY_NAME = StringDecoder.decode("", "");
  public static final String KEY_COUNT = StringDecoder.decode("", "");
  public static final String KEY_ID = StringDecoder.decode("", "");

  /**
   * Page number of the last successful load; execute asks for pageIndex only when it is beyond
   * this value.
   */
  int lastPage = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_rv_bar;
  }

  @Override
  public void initViews() {
    title = categoryName;
    // Depends on the extras set in initToolbar; with no extras this line throws.
    countText = String.format(StringDecoder.decode("", ""), extras.getInt(KEY_COUNT));
    categoryId = extras.getLong(KEY_ID);
  }

  @Override
  public void initToolbar() {
    extras = getIntent().getExtras();
    categoryName = extras.getString(KEY_NAME);
    setToolbarTitle(categoryName);
  }

  @Override
  public void loadData() {
    presenter.attachView(this);
    initAdapter(SubCateAdapter.class, true, true, false);
    mRecyclerView.clearItemDecorations();
    onRefresh();

    mRecyclerView.setRefreshing(true);
  }

  @Override
  public void setupComponent(ActivityModule activityModule) {
    DaggerAppInjector.builder().activityModule(activityModule)
        .build().injectSubCateActivity(this);
  }

  @Override
  public void onItemClick(int position) {
    HBookDetailActivity.start(this, adapter.getItem(position).getBookId() + "");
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
    super.onRefresh();
    // A refresh always requests page 1, whatever pageIndex holds.
    presenter.loadSubCategories(categoryId, 1);
  }

  @Override
  public void execute() {
    super.execute();
    if (pageIndex > lastPage) {
      presenter.loadSubCategories(categoryId, pageIndex);
    } else {
      adapter.stopMore();
    }
  }

  @Override
  public void showSubCategories(HNet<List<HSubCategoryBean>> subCategories, boolean isRefresh) {

    // Trace: a refresh sets pageIndex to 1, so lastPage becomes 1 and pageIndex becomes 2; the
    // next execute sees 2 > 1 and asks for page 2.
    if (isRefresh) {
      adapter.clear();
      pageIndex = 1;
    }
    lastPage = pageIndex;
    adapter.addAll(subCategories.getData());
    adapter.notifyDataSetChanged();
    pageIndex++;

    // A page with fewer than 15 items is treated as the last one: 15 items keep load-more enabled,
    // while 14 stop it.
    if (subCategories.getData().size() < 15) {
      adapter.stopMore();
    }
  }

  @Override
  public void showError(int code) {
    mRecyclerView.setRefreshing(false);
    // With nothing shown, the empty state replaces the list; with items already loaded, they stay
    // and only the load-more failure is reported.
    if (adapter.getCount() == 0) {
      mRecyclerView.showEmpty();
    } else {
      onLoadFailed();
    }
  }

  @Override
  public void hideLoading() {
    mRecyclerView.setRefreshing(false);
  }

  /**
   * 跳转到子目录Activity
   *
   * @param context   context
   * @param cateName  目录名称
   * @param itemCount 数量
   */
  public static void start(Context context, String cateName, long categoryId, int itemCount) {
    // Builds the extras that the activity reads back through KEY_NAME, KEY_COUNT and KEY_ID in
    // initToolbar and initViews.
    Intent starter = new Intent(context, SubCateActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString(KEY_NAME, cateName);
    bundle.putInt(KEY_COUNT, itemCount);
    bundle.putLong(KEY_ID, categoryId);
    starter.putExtras(bundle);
    context.startActivity(starter);
  }
}

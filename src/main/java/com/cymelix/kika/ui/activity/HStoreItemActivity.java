/*
 * Shows one store section as a list of home-layout blocks loaded page by page. onRefresh asks the
 * presenter for page 1. Scrolling to the bottom, or tapping the error footer, calls loadMore for
 * the next page. Results return through showHomeLayout, which advances currentPage and lastPage
 * and decides hasMore. setHomeRefreshing, hideLoading and showError handle the other outcomes.
 * loadEnabled, hasMore, currentPage and lastPage are shared between the scroll listener and these
 * callbacks.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.HomeTabPresenter;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;

import app.support.LogUtils;

import codec.StringDecoder;

import app.view.HomeLayoutView;

import adapters.HomeLayoutAdapter;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.bean.homeData.HHomeLayoutBean;

import java.util.List;

import javax.inject.Inject;

public class HStoreItemActivity extends HBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, HomeLayoutView {

  @Inject
  HomeTabPresenter presenter;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.nscContent)
  NestedScrollView nscContent;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  HomeLayoutAdapter adapter;
  /**
   * Read in initViews and sent with every page request.
   */
  public String itemId = null;
  /**
   * Starts true, which blocks scroll-triggered loading; it becomes false only once hideLoading or
   * setHomeRefreshing has run.
   */
  private boolean loadEnabled = true;
  private boolean hasMore = false;
  /**
   * lastPage is the page whose results were shown last, and currentPage is the next one to
   * request. loadMore fetches only while currentPage is ahead of lastPage.
   */
  private int lastPage = 0;
  private int currentPage = 0;
  /**
   * Caps paging: once currentPage reaches 3, hasMore is false.
   */
  private final int maxPages = 3;

  private void onScrollChanged(NestedScrollView v, int x, int y, int oldx, int oldy) {
    // True only when the scroll offset equals the child height minus the viewport height, meaning
    // the view is scrolled exactly to its bottom. For a 2400 px child in a 1600 px viewport, that
    // is y == 800.
    if (y == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
      if (!loadEnabled && hasMore) {
        loadMore();
      }
    }
  }

  private void onLoadMoreClick(View view) {
    loadMore();
  }

  private void loadMore() {
    // The load-more footer is resumed first, so the else branch can switch it straight to the
    // no-more view.
    adapter.resumeMore();
    if (currentPage > lastPage) {
      requestData(currentPage);
    } else {
      adapter.stopMore();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_h_store_item;
  }

  @Override
  public void initViews() {
    itemId = getIntent().getStringExtra(StringDecoder.decode("", ""));
    presenter.onSuccess(this);
  }

  @Override
  public void loadData() {
    swipeRefreshLayout.setOnRefreshListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    // This second call replaces the manager set just above; the list uses this vertical,
    // non-reversed one.
    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new HomeLayoutAdapter(this, null);
    recyclerView.setAdapter(adapter);
    adapter.setMoreView(R.layout.view_more_loading, null);
    adapter.setNoMoreView(R.layout.view_no_more_data);
    // Tapping the error footer retries loadMore with the same currentPage.
    adapter.setErrorView(R.layout.view_error).setOnClickListener(this::onLoadMoreClick);
    // The bottom-of-content check runs on the NestedScrollView's scroll events, not on the
    // RecyclerView.
    nscContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    onPrimaryAction();
  }

  @Override
  public void initToolbar() {
    String itemName = getIntent().getStringExtra(StringDecoder.decode("", ""));

    setToolbarTitle(itemName);
  }

  @Override
  protected void setupComponent(ActivityModule activityModule) {
    DaggerAppInjector.builder().activityModule(activityModule).build().injectStoreItemActivity(this);
  }

  @Override
  protected void onPrimaryAction() {
    setState(0);
    onRefresh();
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh and the primary action always request page 1. The paging fields are reset
    // only when the answer arrives with isLazy set.
    requestData(1);
  }

  private void requestData(int page) {
    LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + itemId);
    presenter.loadHomeTab(itemId, page);
  }

  @Override
  protected void onDestroy() {
    if (presenter != null) presenter.onFailure();
    super.onDestroy();
  }

  @Override
  public void showHomeLayout(List<HHomeLayoutBean> models, boolean isLazy, boolean canLoadMore) {
    swipeRefreshLayout.setRefreshing(false);
    // A null list is handled like a failed load: the screen state changes and the paging fields
    // stay as they were.
    if (models == null) {
      setState(1);
      return;
    }
    setState(2);
    // With isLazy, currentPage is reset to 1 before the bump below, so the page leaves lastPage at
    // 1 and currentPage at 2.
    if (isLazy) {
      currentPage = 1;
      adapter.clear();
    }

    lastPage = currentPage;
    currentPage++;
    // Trace: after the lazy page, currentPage 2 < 3, so hasMore follows canLoadMore. After the
    // next page, currentPage 3 is not < 3, so hasMore is false even when canLoadMore is true.
    hasMore = currentPage < maxPages && canLoadMore;

    adapter.addAll(presenter.toLayoutModels(models));
    adapter.notifyDataSetChanged();
    if (!hasMore) {
      adapter.stopMore();
    } else {
      LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + itemId);
    }
  }

  @Override
  public void setHomeRefreshing(boolean isLazy) {
    swipeRefreshLayout.setRefreshing(false);
    // A lazy result changes the whole screen state, while any other result only pauses the footer
    // and keeps the items already shown.
    if (isLazy) {
      setState(1);
    } else {
      adapter.pauseMore();
    }
    // From here on, reaching the bottom of the scroll view triggers loadMore whenever hasMore is
    // set.
    loadEnabled = false;
  }

  @Override
  public void hideLoading() {
    loadEnabled = false;
  }

  @Override
  public void showError(int code) {
    swipeRefreshLayout.setRefreshing(false);
    setState(1);
  }

  public static void start(Context context, String tagName, String itemId) {
    context.startActivity(new Intent(context, HStoreItemActivity.class)
            .putExtra(StringDecoder.decode("", ""), tagName)
            .putExtra(StringDecoder.decode("", ""), itemId)
    );
  }
}

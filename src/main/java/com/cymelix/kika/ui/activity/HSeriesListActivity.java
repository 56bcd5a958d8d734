/*
 * Shows the books of one series in a list. start packs the series name and id into the intent, and
 * initToolbar reads them back. Each refresh asks the injected presenter for that series, which
 * answers through showBookSeries, hideLoading or showError. The activity passes itself to the
 * presenter in initViews and calls onFailure on it in onDestroy. Tapping a row opens the book
 * detail screen for that book.
 */
package com.cymelix.kika.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import app.presenter.BookSeriesPresenter;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;

import codec.StringDecoder;

import app.view.BookSeriesView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.bookDetail.HBookSeries;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.ui.adapter.HSeriesListAdapter;

import javax.inject.Inject;

public class HSeriesListActivity extends KikaRVActivity<HomeBook> implements BookSeriesView {

  @Inject
  BookSeriesPresenter presenter;

  /**
   * Set in initToolbar and passed unchanged to every refresh request.
   */
  String seriesId;

  @Override public int getLayoutId() {
    return R.layout.activity_h_series_list;
  }

  @Override public void initToolbar() {
    String seriesName = getIntent().getExtras().getString(StringDecoder.decode("", ""));
    seriesId = getIntent().getExtras().getString(StringDecoder.decode("", ""));
    setToolbarTitle(seriesName);
  }

  @Override public void initViews() {
    // Passes this activity, as the BookSeriesView, to the presenter; onDestroy makes the matching
    // onFailure call.
    presenter.onSuccess(this);
  }

  @Override public void loadData() {
    initAdapter(HSeriesListAdapter.class, true, false, false);
    // Clears the item decorations present after initAdapter, so this list keeps none.
    mRecyclerView.clearItemDecorations();
    onPrimaryAction();
  }

  @Override protected void setupComponent(ActivityModule activityModule) {
    DaggerAppInjector.builder().activityModule(activityModule).build().injectSeriesListActivity(this);
  }

  @Override
  protected void onPrimaryAction() {
    // The progress view appears only on the primary action; a pull-to-refresh goes straight to
    // onRefresh.
    mRecyclerView.showProgress();
    onRefresh();
  }

  @Override public void onRefresh() {
    presenter.loadBookSeries(seriesId);
  }

  @Override public void onItemClick(int position) {
    // getBookId() is turned into a string by concatenation, so a numeric id such as 42 becomes
    // "42".
    HBookDetailActivity.start(HSeriesListActivity.this, adapter.getItem(position).getBookId() + "");
  }

  @Override protected void onDestroy() {
    // Guarded because the field is filled only by injection in setupComponent.
    if (presenter != null)
      presenter.onFailure();
    super.onDestroy();
  }

  @SuppressLint("NotifyDataSetChanged") @Override
  public void showBookSeries(HBookSeries series) {
    // Each result replaces the whole list rather than appending to it, since the request carries
    // no page number. notifyDataSetChanged then redraws every row.
    adapter.clear();
    adapter.addAll(series.getBookList());
    adapter.notifyDataSetChanged();
  }

  @Override public void hideLoading() {
    mRecyclerView.setRefreshing(false);
  }

  /**
   * errorCode is ignored: every failure stops the spinner and shows the list's error state.
   */
  @Override public void showError(int errorCode) {
    mRecyclerView.setRefreshing(false);
    mRecyclerView.showError();
  }

  public static void start(Context context, String seriesName, String seriesId) {
    context.startActivity(new Intent(context, HSeriesListActivity.class)
            .putExtra(StringDecoder.decode("", ""), seriesName)
            .putExtra(StringDecoder.decode("", ""), seriesId)
    );
  }
}

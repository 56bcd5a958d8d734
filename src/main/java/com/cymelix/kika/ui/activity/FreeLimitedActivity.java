/*
 * Shows a paged list of books from one of two presenter feeds, chosen by a list-type extra. For
 * refreshed pages it also shows a countdown to the data's expiry timestamp. onRefresh always
 * requests page 1 and execute requests later pages. Both answer through showTopData, which resets
 * the adapter on refresh, appends the books and advances pageIndex, while lastLoadedPage lets
 * execute tell whether pageIndex has moved past the last response. Item taps open the book detail
 * screen by book id.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.TextView;

import app.presenter.HomePresenter;
import app.view.TopView;

import codec.StringDecoder;
import decoration.GridSpacingDecoration;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.support.DisplayUtils;
import app.support.PrefsManager;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.bean.bookFetured.HTopDataBean;
import com.cymelix.kika.ui.adapter.SubCateAdapter;
import com.cymelix.kika.view.countdownview.CountdownView;

import java.util.List;

import javax.inject.Inject;

/**
 * 限免书籍
 */
public class FreeLimitedActivity extends KikaRVActivity<HSubCategoryBean> implements TopView {

  @BindView(R.id.count_down_view)
  CountdownView count_down_view;
  @Inject
  HomePresenter presenter;
  @BindView(R.id.txt_free)
  TextView txt_free;
  public long lastUpdateTime = 0;

  int lastLoadedPage = 0;
  String listType = "";

  @Override
  public int getLayoutId() {
    return R.layout.activity_free_limited;
  }

  @Override
  public void initViews() {
    // listType is read once here and compared case-insensitively in onRefresh and execute; a value
    // that matches neither key means no request is made.
    listType = getIntent().getExtras().getString(StringDecoder.decode("", ""));
  }

  @Override
  public void setupComponent(ActivityModule activityModule) {
    DaggerAppInjector.builder()
        .activityModule(activityModule)
        .build()
        .injectFreeLimitedActivity2(this);
  }

  @Override
  public void initToolbar() {
    setToolbarTitle(getIntent().getExtras().getString(StringDecoder.decode("", "")));
  }

  @Override
  public void loadData() {

    presenter.onSuccess(this);
    initAdapter(SubCateAdapter.class, true, true, false);


    // Existing decorations are cleared first so only this 14 dp spacing, with 17 dp edges,
    // applies.
    mRecyclerView.clearItemDecorations();
    GridSpacingDecoration itemDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
    itemDecoration.setIncludeEdge(true, DisplayUtils.dpToPx(17));
    mRecyclerView.addItemDecoration(itemDecoration);

    onPrimaryAction();
  }

  @Override
  protected void onPrimaryAction() {
    // Shows the progress view, then reuses the page-1 refresh path.
    mRecyclerView.showProgress();
    onRefresh();
  }

  @Override
  public void hideLoading() {
    mRecyclerView.setRefreshing(false);
  }

  @Override
  public void onItemClick(int position) {
    HBookDetailActivity.start(this, "" + adapter.getItem(position).getBookId());
  }

  @Override
  public void showTopData(HNet<HTopDataBean> data, int responseId, boolean refresh) {
    List<HSubCategoryBean> books = data.getData().getBooks();
    if (refresh) {
      // A refresh empties the adapter and restarts numbering at 1. The countdown runs for expiry
      // minus now, so an expiry 90,000 ms ahead starts a 90,000 ms countdown, while a zero or
      // negative result hides the countdown and its label.
      adapter.clear();
      pageIndex=1;
      try {
        long t = data.getData().getExpireTimestamp() - System.currentTimeMillis();
        if (t > 0) {
          count_down_view.start(t);
          count_down_view.setVisibility(View.VISIBLE);
          txt_free.setVisibility(View.VISIBLE);
        } else {
          count_down_view.setVisibility(View.GONE);
          txt_free.setVisibility(View.GONE);
        }
      }catch(Throwable e){
        // Any throwable from the countdown block is only printed, so the books below are still
        // added.
        e.printStackTrace();
      }
    }
    // Example: after a refresh pageIndex is 1, so lastLoadedPage becomes 1 and pageIndex becomes
    // 2, letting execute request page 2.
    lastLoadedPage = pageIndex;
    adapter.addAll(books);
    adapter.notifyDataSetChanged();
    pageIndex++;
    // A page with fewer than 15 books is taken as the last one; for example, 12 books stops
    // further loading.
    if (books.size() < 15) {
      adapter.stopMore();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null)
      presenter.onFailure();
  }

  @Override
  public void onRefresh() {
    int gender = PrefsManager.getInstance().getInt(StringDecoder.decode("", ""));
    if (listType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
      presenter.loadJingXuan(gender, 1);
    } else if (listType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
      presenter.loadFreeLimited(gender, 1);
    }

  }

  @Override
  public void execute() {
    super.execute();
    // More is requested only while pageIndex is past lastLoadedPage; otherwise loading stops.
    if (pageIndex > lastLoadedPage) {
      int gender = PrefsManager.getInstance().getInt(StringDecoder.decode("", ""));
      if (listType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
        presenter.loadJingXuan(gender, pageIndex);
      } else if (listType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
        presenter.loadFreeLimited(gender, pageIndex);
      }
    } else {
      adapter.stopMore();
    }

  }

  /**
   * Left empty; this screen gets its data only through showTopData.
   */
  @Override
  public void showSubCategoryList(HNet<List<HSubCategoryBean>> data, int responseId, boolean refresh) {

  }

  @Override
  public void showError(int errorCode) {
    mRecyclerView.setRefreshing(false);
    // With nothing shown, the whole list switches to its error view; when items are already
    // loaded, only the paging failure is reported through onLoadFailed.
    if (adapter.getCount() == 0) {
      mRecyclerView.showError();
    } else {
      onLoadFailed();
    }
  }

}

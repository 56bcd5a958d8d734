/*
 * Lists the books for one tag in a paged grid. start stores the tag name and value in the intent,
 * initToolbar reads the extras, and initViews derives the tag type and a count label from them.
 * showTagList appends each page and moves pageIndex and lastPage, execute asks for the next page,
 * and showError picks a full-screen or a footer error. extras is assigned in initToolbar and read
 * in initViews, so initToolbar must run first.
 */
package com.cymelix.kika.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;

import app.presenter.TagsPresenter;

import app.support.DisplayUtils;

import com.cymelix.kika.R;
import decoration.GridSpacingDecoration;

import codec.StringDecoder;

import app.view.TagListView;

import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.bean.bookDetail.HTagListBean;
import com.cymelix.kika.ui.adapter.SubCateAdapter;

import java.util.List;

import javax.inject.Inject;

public class HTagsListActivity extends KikaRVActivity<HSubCategoryBean> implements TagListView {
  /**
   * Intent extra keys shared by start and by the readers in initToolbar and initViews.
   */
  public final static String EXTRA_TAG_NAME = StringDecoder.decode("", "");
  public final static String EXTRA_TAG_ID = StringDecoder.decode("", "");
  public final static String EXTRA_TAG_VALUE = StringDecoder.decode("", "");

  @Inject
  TagsPresenter presenter;

  public String tagName = "";
  public String countLabel = "";

  Bundle extras;

  private String initialTagName;
  private String tagType = "";
  /**
   * Page number of the most recent result; execute requests a page only when pageIndex is beyond
   * it.
   */
  int lastPage = 0;

  @Override public int getLayoutId() {
    return R.layout.activity_h_tags_list;
  }

  public static void start(Context context, String tagName, String tagValue) {
    Intent intent = new Intent(context, HTagsListActivity.class);
    Bundle extras = new Bundle();
    extras.putString(EXTRA_TAG_NAME, tagName);
    extras.putString(EXTRA_TAG_VALUE, tagValue);
    intent.putExtras(extras);
    context.startActivity(intent);
  }

  @SuppressLint("DefaultLocale")
  @Override public void initViews() {
    tagName = initialTagName;
    // getInt returns 0 when the bundle has no entry for EXTRA_TAG_ID, so in that case the label is
    // formatted from 0.
    countLabel = String.format(StringDecoder.decode("", ""), extras.getInt(EXTRA_TAG_ID));
    // The tag value passed to start becomes the type sent with every loadTags call.
    tagType = extras.getString(EXTRA_TAG_VALUE);
  }

  @Override public void initToolbar() {
    extras = getIntent().getExtras();
    initialTagName = extras.getString(EXTRA_TAG_NAME);
    setToolbarTitle(initialTagName);
  }

  @Override public void loadData() {
    presenter.onSuccess(this);

    initAdapter(SubCateAdapter.class, true, true, false);

    mRecyclerView.clearItemDecorations();
    // Sets a 10 dp item gap, with 14 dp and 17 dp for the edge and outer spacing, each converted
    // to pixels for the screen density.
    GridSpacingDecoration decoration = new GridSpacingDecoration(DisplayUtils.dpToPx(10));
    decoration.setEdgeSpacing(true, DisplayUtils.dpToPx(14));
    decoration.setOuterSpacing(true, DisplayUtils.dpToPx(17));
    mRecyclerView.addItemDecoration(decoration);
    onPrimaryAction();
  }

  @Override
  public void setupComponent(ActivityModule activityModule) {
    DaggerAppInjector.builder().activityModule(activityModule).build().injectTagsListActivity(this);
  }

  @Override
  protected void onPrimaryAction() {
    mRecyclerView.showProgress();
    onRefresh();
  }

  @Override
  public void onRefresh() {
    presenter.loadTags(tagType, 1);
  }

  @Override
  public void execute() {
    super.execute();
    // pageIndex moves past lastPage only when showTagList runs. After page 1 (lastPage 1,
    // pageIndex 2), this requests page 2; otherwise the footer switches to no-more.
    if (pageIndex > lastPage) {
      presenter.loadTags(tagType, pageIndex);
    } else {
      adapter.stopMore();
    }
  }

  @Override
  public void onItemClick(int position) {
    HBookDetailActivity.start(HTagsListActivity.this, String.valueOf(adapter.getItem(position).getBookId()));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) presenter.onFailure();
  }

  @Override public void showTagList(HTagListBean tagListBean, boolean refresh) {
    if (refresh) {
      adapter.clear();
      // A refreshed result restarts the count, so afterwards lastPage is 1 and pageIndex is 2.
      pageIndex = 1;
    }
    lastPage = pageIndex;
    List<HSubCategoryBean> bookList = tagListBean.getBookList();
    adapter.addAll(bookList);
    adapter.notifyDataSetChanged();
    pageIndex++;
    // A page with fewer than 15 books counts as the last one; a full page of 15 leaves loading
    // more enabled.
    if (bookList.size() < 15) {
      adapter.stopMore();
    }
  }

  @Override public void hideLoading() {
    mRecyclerView.setRefreshing(false);
  }

  @Override
  public void showError(int errorCode) {
    mRecyclerView.setRefreshing(false);
    // With nothing shown yet, the whole list switches to its error view. With items already
    // loaded, only the load-more step is marked failed, through onLoadFailed.
    if (adapter.getCount() == 0) {
      mRecyclerView.showError();
    } else {
      onLoadFailed();
    }
  }
}

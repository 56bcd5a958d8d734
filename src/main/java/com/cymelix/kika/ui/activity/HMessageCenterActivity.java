/*
 * Shows the user's messages in a paged list loaded through MessageCenterPresenter. onRefresh asks
 * for page 1, execute asks for pageIndex only while it is past lastLoadedPage, and showMessages
 * appends each answer and stops paging on a null or short page. A tap routes by the item's jump
 * key to the account page, the purchase page, the reader, book detail, a store item, a web page or
 * a text view, with the first two requiring login. It then marks the message read both locally and
 * through the presenter. The toolbar action contacts customer service, and closing the screen
 * posts an event on the bus.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.bean.messageCenter.HJumpDataBean;
import com.cymelix.kika.bean.messageCenter.HMessageListItemBean;
import com.cymelix.kika.ui.adapter.HMessageCenterAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import javax.inject.Inject;

import listener.SafeClickListener;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.CustomerServiceHelper;
import app.image.UserManager2;
import app.presenter.MessageCenterPresenter;
import codec.StringDecoder;
import app.view.MessageView;

public class HMessageCenterActivity extends KikaRVActivity<HMessageListItemBean> implements
        MessageView {
    @Inject
    MessageCenterPresenter presenter;
    int lastLoadedPage = 0;

    /**
     * Builds a minimal book record from the jump data and opens the reader; null jump data does
     * nothing.
     */
    private void openReader(HJumpDataBean jumpDataBean) {
        if (jumpDataBean == null) return;
        HReco$RecommendBooks book = new HReco$RecommendBooks();
        book._id = jumpDataBean.getBookId();
        book.title = jumpDataBean.getBookName();
        book.cover = jumpDataBean.getCover();
        ReadViewActivity.startReading(this, book);
    }

    private void openWebPage(HJumpDataBean jumpDataBean) {
        if (jumpDataBean == null) return;
        // Passes the title and URL as extras under decoded keys.
        Intent intent = new Intent(this, HWebViewActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), jumpDataBean.getTitle());
        intent.putExtra(StringDecoder.decode("", ""), jumpDataBean.getUrl());
        startActivity(intent);
    }

    @Override
    public void showError(int code) {
        mRecyclerView.setRefreshing(false);
        // With no rows, the error view replaces the list. Otherwise the rows stay and setState(1)
        // is called on the base list.
        if (adapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            setState(1);
        }
    }

    @Override
    public void loadData() {
        initAdapter(HMessageCenterAdapter.class, true, true, false);
        mRecyclerView.clearItemDecorations();
        onPrimaryAction();
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder()
                .activityModule(activityModule)
                .build()
                .injectMessageCenterActivity2(this);
    }

    @Override
    protected void onPrimaryAction() {
        mRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void onItemClick(int pos) {
        if (0 > pos || pos >= adapter.getCount()) return;
        HMessageListItemBean listItemBean = adapter.getItem(pos);
        HJumpDataBean dataBean = listItemBean.getJumpData();
        String jump = listItemBean.getJump();
        // Keys are compared in order and the first match wins. A key matching none opens nothing,
        // but the message is still marked read below.
        if (jump.equals(StringDecoder.decode("", ""))) {
            // 跳转我的页
            if (!UserManager2.getInstance().isLoggedIn()) {
                LoginActivity.start(this);
                return;
            }
            HMyAccountActivity.start(this);
        } else if (jump.equals(StringDecoder.decode("", ""))) {
            // 跳转充值页
            if (!UserManager2.getInstance().isLoggedIn()) {
                LoginActivity.start(this);
                return;
            }
            HPurchaseActivity.startSimple(this);
        } else if (jump.equals(StringDecoder.decode("", ""))) {
            openReader(dataBean);
        } else if (jump.equals(StringDecoder.decode("", ""))) {
            openBookDetail(dataBean);
        } else if (jump.equals(StringDecoder.decode("", ""))) {
            openStoreItem(dataBean);
        } else if (jump.equals(StringDecoder.decode("", ""))) {
            openWebPage(dataBean);
        } else if (jump.equals(StringDecoder.decode("", ""))) {
            if (dataBean != null) HTextActivity.start(this,
                    dataBean.getTitle(),
                    dataBean.getSubtitle(),
                    listItemBean.getCreateTs());
        }
        // Marks the row read at once and redraws only that item, without waiting for the
        // presenter's answer.
        listItemBean.setRead(true);
        adapter.notifyItemChanged(pos);
        presenter.markMessageRead(listItemBean.getId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu_read_help, menu);
        MenuItem readHelpItem = menu.findItem(R.id.menu_read_help);
        View view = readHelpItem.getActionView();
        // The action view gets its own click listener, because a custom action view does not
        // deliver clicks to onOptionsItemSelected.
        view.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                CustomerServiceHelper.getInstance().contactService(HMessageCenterActivity.this);
            }
        });
        return true;
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getString(R.string.message_center));
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void execute() {
        super.execute();
        if (pageIndex > lastLoadedPage) {
            presenter.loadMessages(pageIndex);
        } else {
            adapter.stopMore();
        }
    }

    @Override
    public void showMessages(List<HMessageListItemBean> list, boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets to page 1 and clears the list. lastLoadedPage then records the page
            // just shown and pageIndex moves one past it, for example 1 and 2.
            pageIndex = 1;
            adapter.clear();
        }
        lastLoadedPage = pageIndex;
        if (list != null) {
            adapter.addAll(list);
        }
        adapter.notifyDataSetChanged();
        pageIndex++;
        // A null list counts as an empty page and, like any page under 15 items, ends paging.
        if (list == null || list.size() < 15) {
            adapter.stopMore();
        }
    }

    @Override
    public void hideLoading() {
        // This is where the pull-to-refresh indicator stops after a load.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k_content_no_title_view;
    }

    @Override
    public void onRefresh() {
        presenter.loadMessages(1);
    }

    @Override
    protected void onDestroy() {
        // Posted with a null payload before super.onDestroy, so observers hear about every close
        // of this screen.
        LiveEventBus.get(StringDecoder.decode("", "")).post(null);
        super.onDestroy();
        if (presenter != null) {
            presenter.onFailure();
        }
    }

    private void openBookDetail(HJumpDataBean jumpDataBean) {
        if (jumpDataBean == null) return;
        HBookDetailActivity.start(this, jumpDataBean.getBookId());
    }

    private void openStoreItem(HJumpDataBean jumpDataBean) {
        if (jumpDataBean == null) return;
        HStoreItemActivity.start(this, jumpDataBean.getTitle(), jumpDataBean.getCode());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HMessageCenterActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Shows a paged fan ranking for one book, loaded through GiftFansRankPresenter with the book id
 * passed in by start, and offers a send-gift dialog for that book. initViews attaches the
 * presenter, reads the id and subscribes to an event bus channel. loadData builds the adapter and
 * spacing and fires the first refresh. Results arrive in showGiftRank, which advances pageIndex
 * from the base class and records lastPage; execute uses both to decide whether another page is
 * requested through requestRankingPage.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.HGiftFansRankItemBean;
import com.cymelix.kika.ui.adapter.HGiftsFansAdapter;
import com.cymelix.kika.view.dialog.HSendGiftsDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import javax.inject.Inject;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.GiftFansRankPresenter;
import app.support.DisplayUtils;
import app.view.GiftRankView;
import codec.StringDecoder;
import decoration.GridSpacingDecoration;
import constants.IntentKeys;

public class HGiftRankingActivity extends KikaRVActivity<HGiftFansRankItemBean> implements GiftRankView {

    @Inject
    GiftFansRankPresenter presenter;
    /**
     * Page number of the last page added to the adapter.
     */
    private int lastPage=0;
    private String targetId;

    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, HGiftRankingActivity.class);
        intent.putExtra(IntentKeys.BOOK_ID, bookId);
        context.startActivity(intent);
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getString(R.string.fan_ranking));
    }

    @Override
    public int getLayoutId() {
        return R.layout.kika_activity_gift_ranking;
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(int errorCode) {
        mRecyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        }else { onLoadFailed(); }
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        targetId= getIntent().getStringExtra(IntentKeys.BOOK_ID);
        // observe is tied to this activity's lifecycle; any event on the channel reloads page 1,
        // whatever its payload.
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, this::onEventReceived);
    }

    @Override
    public void loadData() {
        initAdapter(HGiftsFansAdapter.class, true, true, false);
        // The base list decorations are replaced with 15dp item spacing, 20dp edge spacing and no
        // spacing around headers and footers.
        mRecyclerView.clearItemDecorations();
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(15));
        itemDecoration.setEdgeSpacing(true, DisplayUtils.dpToPx(20));
        itemDecoration.setHeaderFooterSpacing(false);
        mRecyclerView.addItemDecoration(itemDecoration);

        onPrimaryAction();
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder()
                .activityModule(activityModule)
                .build()
                .injectGiftRankingActivity2(this);
    }

    @Override
    protected void onPrimaryAction() {
        mRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void showGiftRank(List<HGiftFansRankItemBean> data, boolean isRefresh) {
        // A refresh replaces the list and restarts paging; for example, after a refresh lastPage
        // becomes 1 and pageIndex 2.
        if (isRefresh) {
            pageIndex = 1;
            adapter.clear();
        }
        lastPage=pageIndex;
        adapter.addAll(data);
        ++pageIndex;
        adapter.notifyDataSetChanged();
        // Fewer than 15 ranks means there is no further page.
        if (data.size() < 15) {
            adapter.stopMore();
        }
    }

    @Override
    public void onItemClick(int position) {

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
        // A refresh always asks for page 1.
        requestRankingPage(1);
    }

    @Override
    public void execute() {
        super.execute();
        // A next page is requested only while pageIndex has moved past the last loaded page.
        if (pageIndex > lastPage) {
            requestRankingPage(pageIndex);
        }else{
            adapter.stopMore();
        }
    }

    /**
     * The view binding class wires this to the send-gift view; the dialog gets the same book id as
     * the ranking.
     */
    @OnClick(R.id.sendGiftView)
    public void showSendGiftDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        HSendGiftsDialog
                .newInstance(targetId)
                .show(fragmentManager, StringDecoder.decode("", ""));
    }

    private void onEventReceived(Object event) {
        requestRankingPage(1);
    }

    private void requestRankingPage(int page) {
        presenter.loadGiftFansRank(targetId, page);
    }
}

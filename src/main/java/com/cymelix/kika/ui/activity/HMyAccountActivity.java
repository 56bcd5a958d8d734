/*
 * Shows the coin and gift balances and a paged record list that switches among three sources by
 * filterType: 0 uses loadHisOrder, 1 uses loadConsumeList, and any other value uses
 * loadExpireList. onRefresh reloads page 1 of the current source, execute requests pageIndex while
 * it is past lastLoadedPage, and showConsumeList sets the adapter's display mode to the filter and
 * appends rows. Balances are read from PrefsManager and re-read, together with a list refresh,
 * when the balance event arrives on the bus. The filter popup changes filterType, the label and
 * the list, and the other buttons open HPurchaseActivity and WealActivity.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.HConsumeListBean;
import com.cymelix.kika.ui.adapter.HMyAccountAdapter;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.FilterPopup;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import javax.inject.Inject;

import com.cymelix.kika.ui.reader.BaseListAdapter;
import listener.SafeClickListener;
import decoration.GridSpacingDecoration;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.listener.OnFilterSelectListener;
import app.presenter.ConsumePresenter;
import app.support.DisplayUtils;
import app.support.EventLogger;
import app.support.PrefsManager;
import app.support.TextFormatUtils;
import codec.StringDecoder;
import app.view.ConsumeView;

public class HMyAccountActivity extends KikaRVActivity<HConsumeListBean> implements ConsumeView {
    @BindView(R.id.tv_coins_balance)
    TextView tvCoins;
    @BindView(R.id.tv_gifts_balance)
    TextView tvGifts;
    @BindView(R.id.tv_get_more_gifts)
    TextView tvGetMoreGifts;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @Inject
    ConsumePresenter presenter;
    /**
     * Page of the last response shown; execute requests a page only when pageIndex is past it.
     */
    private int lastLoadedPage = 0;
    /**
     * Chosen filter, set from the popup position. It picks the presenter call in onRefresh and
     * execute and the adapter's display mode.
     */
    private int filterType = 0;
    private FilterPopup filterPopup;

    private void bindClickListeners() {
        tvRecharge.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                HPurchaseActivity.startSimple(HMyAccountActivity.this);
            }
        });

        tvGetMoreGifts.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                WealActivity.start(HMyAccountActivity.this);
            }
        });
        tvFilter.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The popup is created once, on the first tap, with the filterType current at that
                // time; later taps reuse it.
                if (filterPopup == null) {
                    filterPopup =
                            new FilterPopup(HMyAccountActivity.this, filterType, new OnFilterSelectListener() {
                                @Override
                                public void onFilterSelected(BaseListAdapter adapter, View view, int pos) {
                                    // filterType is set before onRefresh so the reload uses the
                                    // newly chosen source; position 2 or higher falls to the
                                    // voucher label.
                                    filterType = pos;
                                    mRecyclerView.setRefreshing(true);
                                    onRefresh();
                                    if (pos == 0) {
                                        tvFilter.setText(getString(R.string.recharge_record));
                                    } else if (pos == 1) {
                                        tvFilter.setText(getString(R.string.my_account_order));
                                    } else {
                                        tvFilter.setText(getString(R.string.my_account_voucher));
                                    }
                                }
                            });
                    filterPopup.setOnDismissListener(() -> onFilterDismissed());
                }
                // The filter label stays activated while the popup shows and is reset by the
                // dismiss listener.
                tvFilter.setActivated(true);
                filterPopup.show(tvFilter);
            }

            private void onFilterDismissed() {
                tvFilter.setActivated(false);
            }
        });
    }

    /**
     * The event payload is ignored; any post re-reads both balances and reloads page 1 of the
     * current filter.
     */
    private void onBalanceChanged(Object event) {
        refreshBalance();
        onRefresh();
    }

    private void refreshBalance() {
        // Balances come from preferences rather than the presenter, so they show whatever values
        // were last stored there.
        int coins = PrefsManager.getInstance().getInt(StringDecoder.decode("", ""));
        int gifts = PrefsManager.getInstance().getInt(StringDecoder.decode("", ""));
        tvCoins.setText(TextFormatUtils.formatNumber(coins));
        tvGifts.setText(TextFormatUtils.formatNumber(gifts));
    }

    @Override
    public void execute() {
        super.execute();
        // Load-more uses the same source as onRefresh but passes false as the second argument,
        // while onRefresh passes true.
        if (pageIndex > lastLoadedPage) {
            if (filterType == 0) {
                presenter.loadHisOrder(pageIndex, false);
            } else if (filterType == 1) {
                presenter.loadConsumeList(pageIndex, false);
            } else {
                presenter.loadExpireList(pageIndex, false);
            }
        } else {
            adapter.stopMore();
        }
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        LiveEventBus.get(StringDecoder.decode("", ""))
                .observe(this, this::onBalanceChanged);
    }

    @Override
    public void showConsumeList(List<HConsumeListBean> list, boolean isRefresh) {
        ((HMyAccountAdapter) adapter).setDisplayMode(filterType);
        if (isRefresh) {
            pageIndex = 1;
            adapter.clear();
        }
        lastLoadedPage = pageIndex;
        if (list != null) {
            adapter.addAll(list);
        }
        adapter.notifyDataSetChanged();
        pageIndex++;
        // A null or short page (under 15 rows) ends paging: 15 rows leave load-more on, while 3
        // rows stop it.
        if (list == null || list.size() < 15) {
            adapter.stopMore();
        }
    }

    @Override
    public void onRefresh() {
        if (filterType == 0) {
            presenter.loadHisOrder(1, true);
        } else if (filterType == 1) {
            presenter.loadConsumeList(1, true);
        } else {
            presenter.loadExpireList(1, true);
        }
    }

    @Override
    public void loadData() {
        setLayoutPosition(1);
        initAdapter(HMyAccountAdapter.class, true, true, false);
        mRecyclerView.clearItemDecorations();
        GridSpacingDecoration decoration = new GridSpacingDecoration(DisplayUtils.dpToPx(24));
        decoration.setLastSpacing(false);
        mRecyclerView.addItemDecoration(decoration);
        // Balances and click listeners are set up before onPrimaryAction starts the first load.
        refreshBalance();
        bindClickListeners();
        onPrimaryAction();
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getResources().getString(R.string.my_account));
    }

    @Override
    public void showError(int code) {
        mRecyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            // With rows already shown, they stay and only the load-more failure is reported
            // through onLoadFailed.
            onLoadFailed();
        }
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
        // Logs OrderRecod on every hideLoading call, so the event fires after each finished load,
        // refreshes included.
        EventLogger.logEnumEvent(HEventEnums.OrderRecod);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_fragment_my_account;
    }

    @Override
    public void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder()
                .activityModule(activityModule)
                .build()
                .injectMyAccountActivity2(this);
    }

    @Override
    protected void onPrimaryAction() {
        mRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void onItemClick(int pos) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onFailure();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HMyAccountActivity.class);
        context.startActivity(intent);
    }
}

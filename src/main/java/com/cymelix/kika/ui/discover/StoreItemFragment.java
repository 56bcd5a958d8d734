/*
 * Shows one discover tab as a pull-to-refresh list of home layout items, fetched page by page
 * through HomeTabPresenter for the itemId given in the fragment arguments. initListeners reads the
 * arguments and initData builds the adapter and listeners, so both must run before requestPage is
 * used. Results come back through the HomeLayoutView callbacks, which advance the page counters
 * that the bottom-of-scroll check in onScrollChanged reads to ask for the next page. A banner at
 * the top of the list drives auto play and posts its current value on LiveEventBus when it scrolls
 * in or out of view or the tab becomes visible.
 */
package com.cymelix.kika.ui.discover;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.HomeLayoutAdapter;

import app.base.BaseFragment;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.HomeTabPresenter;
import app.support.LogUtils;
import app.view.HomeLayoutView;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.homeData.HHomeLayoutBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import bean.home.BannerItem;
import bean.home.HomeItem;

import javax.inject.Inject;

import java.util.List;
import java.util.Map;

import codec.StringDecoder;

import common.Constants;

public class StoreItemFragment extends BaseFragment implements HomeLayoutView, HomeLayoutAdapter.BannerPageListener {
    /**
     * Argument keys read in initListeners; whoever creates this fragment must put the tab index,
     * item id and load flag under these same keys.
     */
    public static final String TAB_INDEX_KEY = StringDecoder.decode("", "");
    public static final String ITEM_ID_KEY = StringDecoder.decode("", "");
    public static final String LOAD_ON_START_KEY = StringDecoder.decode("", "");
    public String itemId = null;
    public int tabIndex = -1;
    /**
     * Time in currentTimeMillis milliseconds of the last load started by a tab event or by
     * loadOnStart; onLoadEvent uses it to throttle reloads.
     */
    public long lastLoadTime = 0;
    public boolean loadOnStart = false;
    @Inject
    HomeTabPresenter presenter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.nsl_content)
    NestedScrollView nslContent;
    /**
     * True while a request is in flight. It starts true so that reaching the bottom before the
     * first response cannot call loadMore. requestPage sets it, and setHomeRefreshing, hideLoading
     * and showError clear it.
     */
    private boolean loading = true;
    private boolean hasMore = false;
    /**
     * previousPage is the page just shown and currentPage is the next one to request; loadMore
     * only requests while currentPage is ahead.
     */
    private int previousPage = 0;
    private int currentPage = 0;
    /**
     * Caps paging: hasMore turns false once currentPage reaches 3, so only pages 1 and 2 are ever
     * requested.
     */
    private final int maxPages = 3;
    private boolean hasBanner = false;
    /**
     * Limits the post for tabs 0 and 1 in showHomeLayout to once per fragment instance.
     */
    private boolean bannerEventSent = false;
    private HomeLayoutAdapter adapter;

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY,
                                 int oldScrollX, int oldScrollY) {
        // True only at the very end of the scroll, since the child's height minus the viewport's
        // height is the largest possible scrollY.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            if (!loading && hasMore) {
                loadMore();
            }
        }
        // Banner tracking waits until at least one page has been shown.
        if (previousPage >= 1) {
            // the banner counts as shown while the scroll position is still inside it
            boolean containsBanner = oldScrollY < adapter.getBannerHeight();
            // Acts only on a change, so auto play and the post happen once each time the banner's
            // bottom edge is crossed, not on every scroll event.
            if (hasBanner != containsBanner) {
                hasBanner = containsBanner;
                adapter.setAutoPlay(hasBanner);
                if (hasBanner) {
                    LiveEventBus.get(StringDecoder.decode("", ""), String.class).post(adapter.getCurrentPagerValue());
                } else {
                    LiveEventBus.get(StringDecoder.decode("", ""), String.class).post("");
                }
            }
        }
    }

    private void onLoadEvent(Integer selectedTabIndex) {
        // Only the tab whose index matches reacts, and only when more than LOAD_EVENT_INTERVAL ms
        // have passed since lastLoadTime; it then restarts from page 1.
        if (selectedTabIndex == tabIndex) {
            long now = System.currentTimeMillis();
            long period = now - lastLoadTime;
            if (period > Constants.LOAD_EVENT_INTERVAL) {
                lastLoadTime = System.currentTimeMillis();
                requestPage(1);
            }
        }
    }

    /**
     * Reached from the bottom of the scroll and from the error view's click; it shows the more
     * view again, then requests currentPage or stops the more view when no page is ahead of the
     * one shown.
     */
    private void loadMore() {
        adapter.resumeMore();
        if (currentPage > previousPage) {
            requestPage(currentPage); //load next page
        } else {
            adapter.stopMore();
        }
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().injectStoreItemFragmentTarget(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_library_edit;
    }

    @Override
    protected void onBack() {
        // Also used for loadOnStart: resets the state view with showState(0), then reloads from
        // page 1.
        showState(0);
        requestPage(1);
    }

    @Override
    public void setHomeRefreshing(boolean homeRefresh) {
        // Ends the spinner and the loading flag; homeRefresh chooses showState(1), otherwise the
        // more view is paused.
        swipeRefreshLayout.setRefreshing(false);
        if (homeRefresh) {
            showState(1);
        } else {
            adapter.pauseMore();
        }
        loading = false;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        (presenter).onSuccess(this);
        // Keys absent from the bundle give Bundle's defaults, 0 and false, which replace the field
        // initializers.
        Bundle bundle = getArguments();
        itemId = bundle.getString(ITEM_ID_KEY);
        tabIndex = bundle.getInt(TAB_INDEX_KEY);
        loadOnStart = bundle.getBoolean(LOAD_ON_START_KEY);
    }

    public void requestPage(int page) {
        // Marks the request as in flight before calling the presenter, so scroll events cannot
        // start a second one meanwhile.
        loading = true;
        LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + itemId);
        presenter.loadHomeTab(itemId, page);
    }

    @Override
    public void onBannerPageSelected(String value) {
        // Forwards banner page changes only while the banner is in view and the tab is visible to
        // the user.
        if (hasBanner && this.getUserVisibleHint()) {
            LiveEventBus.get(StringDecoder.decode("", ""), String.class).post(value);
        }
    }

    @Override
    public void initData() {
        swipeRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
        // Zero lets the first matching tab event load at once.
        lastLoadTime = 0;
        nslContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
        // Observing with this fragment as owner ties the subscription to the fragment's lifecycle.
        LiveEventBus.get(StringDecoder.decode("", ""), Integer.class).observe(this, this::onLoadEvent);
        adapter = new HomeLayoutAdapter(getActivity(), this);
        adapter.addHeader(R.layout.home_design_head);
        adapter.setMoreView(R.layout.view_more, null);
        adapter.setErrorView(R.layout.view_error).setOnClickListener(this::onMoreClick);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // lastLoadTime is stamped first, so a tab event arriving within the interval does not load
        // page 1 a second time.
        if (loadOnStart) {
            lastLoadTime = System.currentTimeMillis();
            onBack();
        }
    }
    
    private void reloadFirstPage() {
        requestPage(1);
    }
    
    private void onMoreClick(View v) {
        loadMore();
    }
    
    @Override
    public void showHomeLayout(List<HHomeLayoutBean> beans, boolean first, boolean hasMore) {
        swipeRefreshLayout.setRefreshing(false);
        // A null list counts as a failed load: showState(1) is shown and paging state is left as
        // it was.
        if (beans == null) {
            showState(1);
            return;
        }
        showState(2);
        // A first-page result resets currentPage to 1 and clears the old items before the new ones
        // are added.
        if (first) {
            if (tabIndex == 0 || tabIndex == 1) {
                if (!bannerEventSent) {
                    bannerEventSent = true;
                    LiveEventBus.get(StringDecoder.decode("", "")).post(null);
                }
            }
            currentPage = 1;
            adapter.clear();
        }
        // Example: a first page sets currentPage to 1, then previousPage becomes 1 and currentPage
        // 2, so hasMore follows the server flag; the next page gives previousPage 2 and
        // currentPage 3, and 3 < maxPages fails, so paging stops.
        previousPage = currentPage;
        currentPage += 1;
        this.hasMore = currentPage < maxPages && hasMore;
        List<HomeItem> layoutModels = presenter.toLayoutModels(beans);
        adapter.addAll(layoutModels);
        adapter.notifyDataSetChanged();
        if (first) {
            // The banner is detected only on the first page, when the first model's item type is
            // 22; the code then treats it as a BannerItem and posts a value from its first data
            // map.
            hasBanner = !layoutModels.isEmpty() && layoutModels.get(0).getItemType() == 22;
            if (hasBanner && this.getUserVisibleHint()) {
                BannerItem bannerLayout = (BannerItem) layoutModels.get(0);
                LiveEventBus.get(StringDecoder.decode("", ""), String.class).post((String) ((Map) bannerLayout.getBean().getData().get(0)).get(StringDecoder.decode("", "")));
            }
        }
        if (!this.hasMore) {
            adapter.stopMore();
        } else {
            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + itemId);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            (presenter).onFailure();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner auto play; skipped when the adapter is not built yet or holds no items.
        if (adapter != null && adapter.getCount() != 0) {
            adapter.setAutoPlay(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && adapter.getCount() != 0) {
            // Restarts auto play only for a visible tab that has a banner.
            adapter.setAutoPlay(this.getUserVisibleHint() && hasBanner);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter stays null until initData runs, so earlier hints change nothing. When the
        // tab becomes visible it posts the banner's current value, or an empty string when there
        // is no banner.
        if (adapter != null) {
            adapter.setAutoPlay(isVisibleToUser && hasBanner);
            String eventData = adapter.getCurrentPagerValue();
            if (!hasBanner) {
                eventData = "";
            }
            if (isVisibleToUser) {
                LiveEventBus.get(StringDecoder.decode("", ""), String.class).post(eventData);
            }
        }
    }

    @Override
    public void hideLoading() {
        loading = false;
    }

    @Override
    public void showError(int code) {
        swipeRefreshLayout.setRefreshing(false);
        showState(1);
        loading = false;
    }
}

/*
 * Shows ranking categories as tabs over a ViewPager whose pages come from FragmentFactory, and
 * loads the category list through an injected RankPresenter. initData makes the pager and the tab
 * layout follow each other, then calls onBack, which shows the loading state and requests
 * categories when a stored preference allows it. The presenter answers through showRankCategories
 * or showError. Each page change is also posted as an Integer on a LiveEventBus key, and a String
 * event on another observed key reloads the categories. Dagger fills the presenter in
 * setupComponent, which must run before initListeners attaches the view.
 */
package com.cymelix.kika.ui.ranking;

import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HCategoryBean;
import com.cymelix.kika.bean.chartRank.HRankItemBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import adapters.FragmentPageAdapter;

import app.base.BaseFragment;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.RankPresenter;
import app.support.PrefsManager;
import app.view.RankView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import fragment.FragmentFactory;

import common.Constants;

import codec.StringDecoder;

public class HRankingFragment extends BaseFragment implements RankView {

    @BindView(R.id.content_layout)
    RelativeLayout llContent;
    @BindView(R.id.vp_rank_list)
    ViewPager mViewPager;
    @BindView(R.id.rank_tab_layout)
    TabLayout mTabLayout;

    private List<HCategoryBean> categories = null;
    /**
     * Index of the selected page, -1 until a page or tab is selected; both the page listener and
     * the tab listener write it.
     */
    private int currentPosition = -1;

    private FragmentPageAdapter pagerAdapter;

    @Inject
    RankPresenter presenter;

    @Override
    public void initViews() {
    }

    /**
     * Tabs carry a custom TextView from tab_item, so the cast holds for the tabs made in
     * showRankCategories. A selected tab gets bold 18sp theme-dark text; the others get regular
     * 16sp black text.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }
        TextView view = (TextView) tab.getCustomView();
        if (selected) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setTextSize(18);
            view.setTextColor(getResources().getColor(R.color.colorThemeDark));
        } else {
            view.setTypeface(Typeface.DEFAULT);
            view.setTextSize(16);
            view.setTextColor(getResources().getColor(R.color.black));
        }

    }

    @Override
    public void initListeners() {
        presenter.attachView(this);
        // Passing this fragment as the lifecycle owner ties the refresh subscription to the
        // fragment's lifecycle.
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this, this::onRefreshEvent);
    }


    @Override
    public void initData() {
        // Pads the content by the status bar height so it starts below the bar.
        int topPadding = ImmersionBar.getStatusBarHeight(this);
        llContent.setPadding(0, topPadding, 0, 0);
        // Starts with an empty fragment list; showRankCategories supplies the pages later and
        // notifies the adapter.
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), new ArrayList<Fragment>(), null);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Selecting the tab also fires onTabSelected, which sets the pager to the page it
                // is already on, so the two listeners do not keep triggering each other.
                mTabLayout.getTabAt(currentPosition).select();
                // Broadcasts the new page index as an Integer on a decoded LiveEventBus key.
                LiveEventBus.get(StringDecoder.decode("", ""), Integer.class).post(currentPosition);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPosition = tab.getPosition();
                mViewPager.setCurrentItem(tab.getPosition());
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //set pager adapter
        mViewPager.setAdapter(pagerAdapter);
        // Starts the first category load only after the listeners and the adapter are in place.
        onBack();
    }

    @Override
    public void showError(int error) {
        // Error code 0 switches to display state 1; any other code goes to the activity-wide error
        // handler.
        if (error == 0) {
            showState(1);
        } else {
            HBaseActivity.handleErrorCode(activity, error);
        }
    }

    @Override
    public void showRankCategories(HNet<List<HCategoryBean>> response) {
        // response.getData() must be non-null here; its size sets the number of tabs and pages.
        categories = response.getData();
        // Removes the old tabs so that a reload replaces the tab set instead of adding to it.
        mTabLayout.removeAllTabs();
        ArrayList<Fragment> fragments = new ArrayList<>();
        int len = categories.size();
        int offscreenLimit = 3;
        for (int i = 0; i < len; i++) {
            HCategoryBean category = categories.get(i);
            // Only the first category starts selected, both as a tab and through the flag passed
            // to its page fragment.
            boolean isChecked = (i == 0);
            TextView tabView = (TextView) (getLayoutInflater().inflate(R.layout.tab_item, null));
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView).setText(category.getTitle()), isChecked);
            fragments.add(FragmentFactory.newInstance(category.getId(), i, isChecked));
        }
        // Keeps at most 3 offscreen pages, and fewer for short lists: 2 categories give a limit of
        // 2, and 5 give 3.
        offscreenLimit = Math.min(len, offscreenLimit);
        mViewPager.setOffscreenPageLimit(offscreenLimit);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();

        // Display state 2 follows a successful load; onBack set state 0 before the request.
        showState(2);
    }

    @Override
    public void showRankItems(HNet<HRankItemBean> result, boolean finished) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_h_ranking;
    }

    @Override
    public void hideLoading() {
    }

    private void fetchCategoriesIfNeeded() {
        // Loads categories only when the KEY_RANK_TIP preference is true, which is also the
        // default when it is unset.
        boolean showed = PrefsManager.getInstance().getBooleanOrDefault(Constants.KEY_RANK_TIP, true);
        if (showed) {
            presenter.loadCategories();
        }
    }

    @Override
    protected void onBack() {
        showState(0);
        fetchCategoriesIfNeeded();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // presenter stays null only if injection never ran; otherwise it is told onFailure when
        // the fragment detaches.
        if (presenter != null) {
            presenter.onFailure();
        }
    }


    @Override
    protected void setupComponent(ActivityModule activityModule) {
        // Builds the Dagger component from the activity module and injects the presenter field.
        DaggerAppInjector.builder().activityModule(activityModule).build().inject(this);
    }

    private void onRefreshEvent(String msg) {
        // Any message on the refresh key reloads categories directly, without the preference check
        // in fetchCategoriesIfNeeded.
        presenter.loadCategories();
    }

}

/*
 * Shows ranking charts as tabs over a ViewPager, with one page per chart. The toolbar title comes
 * from the intent extras. loadData creates the fragment list and the adapter, links tab selection
 * and page selection both ways, then asks HomeRankPresenter for the charts. showCharts builds a
 * tab and a fragment for each chart at the same index, installs the adapter and switches the state
 * to 2; showError switches it to 1.
 */
package com.cymelix.kika.ui.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.HomeRankPresenter;
import app.view.ChartView;
import fragment.FragmentFactory;

import com.google.android.material.tabs.TabLayout;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.chartRank.HChartBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import codec.StringDecoder;

/**
 * Top Ranking List Activity
 */
public class TopRankActivity extends HBaseActivity implements ChartView {

  @Inject
  HomeRankPresenter presenter;

  @BindView(R.id.m_view_pager)
  ViewPager mViewPager;
  @BindView(R.id.m_tab_layout)
  TabLayout mTabLayout;

  /**
   * Filled only in showCharts and read by the adapter, so index i here is the page under tab i.
   */
  private List<Fragment> fragments;
  private FragmentPagerAdapter pagerAdapter;

  public static String TAG = "com.cymelix.kika.ui.activity.TopRankActivity";

  @Override
  public int getLayoutId() {
    return R.layout.activity_top_rank;
  }

  @Override
  public void initViews() {
  }

  @Override
  public void initToolbar() {
    Bundle extras = getIntent().getExtras();
    // Requires the launch intent to carry extras; without them this line throws.
    setToolbarTitle(extras.getString(StringDecoder.decode("", "")));
  }

  @Override
  public void loadData() {
    presenter.attachView(this);

    fragments = new ArrayList<>();
    pagerAdapter =
        new FragmentPagerAdapter(getSupportFragmentManager()) {
          @Override
          public int getCount() {
            return fragments.size();
          }

          @Override
          public Fragment getItem(int position) {
            return fragments.get(position);
          }
        };

    // Each listener drives the other control: choosing a tab moves the pager, and swiping a page
    // selects its tab, keeping both on the same index.
    mTabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            Log.e(TAG,
                StringDecoder.decode("", "") + tab.getPosition());
            mViewPager.setCurrentItem(tab.getPosition());
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {

          }

          @Override
          public void onTabReselected(TabLayout.Tab tab) {

          }
        });

    mViewPager.setOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrollStateChanged(int state) {
          }

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          }

          @Override
          public void onPageSelected(int position) {
            // Non-null because every page was added together with its own tab, so the tab and page
            // counts match.
            mTabLayout.getTabAt(position).select();
          }
        });

    presenter.loadHomeRank();
  }

  @Override
  public void setupComponent(ActivityModule activityModule) {
    DaggerAppInjector.builder().activityModule(activityModule)
        .build().injectTopRankActivity(this);
  }

  @Override
  protected void onPrimaryAction() {
    // Resets the state to 0 and then repeats the request that loadData makes.
    setState(0);
    presenter.loadHomeRank();
  }

  @Override
  public void showCharts(HNet<List<HChartBean>> homeCharts) {
    List<HChartBean> chartBeans = homeCharts.getData();
    for (int i = 0; i < chartBeans.size(); i++) {
      // Only the first tab is added as selected, so the first chart is shown initially.
      if (i == 0) {
        mTabLayout.addTab(mTabLayout.newTab().setText(chartBeans.get(i).getTitle()), true);
      } else {
        mTabLayout.addTab(mTabLayout.newTab().setText(chartBeans.get(i).getTitle()));
      }
      // The chart type, turned into a string, decides which fragment FragmentFactory creates for
      // this page.
      fragments.add(FragmentFactory.create(String.valueOf(chartBeans.get(i).getType())));
    }

    // The adapter is set after the list is filled, so the pager first sees the full page count.
    mViewPager.setAdapter(pagerAdapter);
    // A limit equal to the chart count keeps every page's fragment alive instead of recreating it
    // when it is swiped away.
    mViewPager.setOffscreenPageLimit(chartBeans.size());
    setState(2);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onFailure();
    }
  }

  @Override
  public void showError(int code) {
    setState(1);
  }

  @Override
  public void hideLoading() {}
}

/*
 * Runs the store home screen: a scrollable tab strip over a ViewPager of StoreItemFragment pages,
 * a top background image that slides in and out, and a once-a-day "continue reading" tip for
 * logged-in users. initData shows state 0 and calls loadDefaultTab, which asks the presenter for
 * home data only once the remote-config wait flag is false. The presenter answers through
 * showHomeHeader, which rebuilds the tabs and fills the pagerAdapter that initListeners created.
 * Event-bus observers registered in initListeners reload the data, change the state, swap the top
 * image or refresh the tip. selectedTabIndex is shared by the tab listener, the page listener and
 * showHomeHeader, and handler holds the tip's auto-hide callback.
 */
package com.cymelix.kika.ui.discover;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adapters.FragmentPageAdapter;

import app.base.BaseFragment;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.BookFileStore;
import app.image.ImageLoader;
import app.image.UserManager2;
import app.presenter.HomePresenter2;
import app.support.DateUtils;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.view.HomeHeaderView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.R;
import com.cymelix.kika.ads.RemoteConfigManager;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.bean.bookDetail.HistorySaveBean;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.bean.homeData.HHomeHeaderData;
import com.cymelix.kika.bean.homeData.HHomeTabItem;
import com.cymelix.kika.ui.activity.ReadViewActivity;
import com.cymelix.kika.ui.activity.SearchActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import codec.StringDecoder;

import common.Constants;
import listener.SafeClickListener;

public class HStoreFragment extends BaseFragment implements HomeHeaderView {
    @BindView(R.id.tv_continue_book_chapter)
    TextView tvContinueBookChapter;

    @BindView(R.id.tv_continue_book_name)
    TextView tvContinueBookName;

    @BindView(R.id.iv_continue_book_cover)
    ImageView ivContinueBookCover;

    @BindView(R.id.tv_continue_close)
    ImageView tvContinueClose;

    @BindView(R.id.rl_last_book_tip)
    RelativeLayout rlLastBookTip;

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Inject
    HomePresenter2 presenter;


    /**
     * Position of the current tab, or -1 while none is chosen; it is set by both selection
     * listeners and by showHomeHeader, and it is posted on the event bus.
     */
    private int selectedTabIndex = -1;

    /**
     * Holds only the ten-second auto-hide posted by showLastBookTip; hideLastBookTip and onDetach
     * drop every pending callback.
     */
    private final Handler handler = new Handler();

    /**
     * Created empty in initListeners and refilled by showHomeHeader; onResume treats a non-zero
     * count as "tabs have loaded".
     */
    private FragmentPageAdapter pagerAdapter;


    /**
     * The event payload is ignored: the tab id is read from preferences (default 0) and the whole
     * home data set is requested again.
     */
    private void onSavedTabChanged(String str) {
        LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        int tabId = PrefsManager.getInstance().getIntOrDefault(StringDecoder.decode("", ""), 0);
        presenter.loadHomeData(tabId);
    }

    private void onTopBgChanged(String imageUrl) {
        refreshTopBgImage(imageUrl);
    }

    /**
     * Moves to state 1, the same state used for empty header data and for error code 0.
     */
    private void onLoginStateChanged(Object obj) {
        showState(1);
    }

    private void onBookChanged(Object obj) {
        refreshLastBookTip();
    }

    private void openSearch(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * Animations run only on a visibility change, so repeated URLs just reload the image. A view
     * that is GONE is neither hidden nor shown by animation, though a non-empty URL still loads
     * into it.
     */
    private void refreshTopBgImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            if (ivTopBg.getVisibility() == View.VISIBLE) {
                hideImageWithAnim();
            }

        } else {
            if (ivTopBg.getVisibility() == View.INVISIBLE) {
                showImageWithAnim();
            }
            loadImage(imageUrl);
        }
    }

    private void loadImage(String imageUrl) {
        ImageLoader.loadWithPlaceholder(context, imageUrl, -1, ivTopBg);
    }

    /**
     * Visibility changes only when the slide ends, so the image stays drawn while it moves out.
     */
    private void hideImageWithAnim() {
        Animation animation = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_top_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                ivTopBg.setVisibility(View.INVISIBLE);
            }
        });
        ivTopBg.startAnimation(animation);
    }

    private void showImageWithAnim() {
        Animation animation = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_top_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                ivTopBg.setVisibility(View.VISIBLE);
            }
        });
        ivTopBg.startAnimation(animation);
    }

    /**
     * Guards the auto-hide so that a tip already closed by the user or by a click is not animated
     * again.
     */
    private void hideLastBookTipWithAnim() {
        if (rlLastBookTip.getVisibility() == View.VISIBLE) {
            hideLastBookTip();
        }
    }

    /**
     * Slides the tip down by one full parent height over one second, then marks it GONE. Removing
     * the handler callbacks stops a pending auto-hide from firing after a manual close.
     */
    private void hideLastBookTip() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        translateAnimation.setDuration(1000L);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                rlLastBookTip.setVisibility(View.GONE);
            }
        });
        rlLastBookTip.startAnimation(translateAnimation);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts one parent height below and slides up to its place; the view is made VISIBLE as the
     * animation starts, so it is seen while it moves.
     */
    private void showLastBookTip() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        translateAnimation.setDuration(1000L);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                rlLastBookTip.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
        rlLastBookTip.startAnimation(translateAnimation);
        // The tip hides itself after ten seconds
        handler.postDelayed(() -> hideLastBookTipWithAnim(), 10000);
    }

    private void onLastBookTipClose(View view) {
        hideLastBookTip();
    }

    /**
     * The custom view must be the TextView inflated in showHomeHeader. A selected tab gets bold
     * 20sp text and an unselected tab gets regular 16sp text, each in the given colour.
     */
    private void styleTab(TabLayout.Tab tab, boolean selected, int colorRes) {
        if (tab == null) {
            return;
        }
        TextView textView = (TextView) tab.getCustomView();
        if (selected) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextSize(20.0f);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextSize(16.0f);
        }
        textView.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Code 0 is handled here as state 1, and every other code goes to the shared activity handler.
     */
    @Override
    public void showError(int errorCode) {
        if (errorCode == 0) {
            showState(1);
            return;
        }

        HBaseActivity.handleErrorCode(context, errorCode);
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().injectStoreFragment2(this);
    }

    /**
     * Goes back to state 0 and loads directly if the wait flag is false. Otherwise it starts a
     * remote config fetch, and nothing in this method loads data afterwards.
     */
    @Override
    protected void onBack() {
        showState(0);
        if (!PrefsManager.getInstance().getBooleanOrDefault(Constants.KEY_WAIT_REMOTE_CONFIG, true)) {
            loadDefaultTab();
        } else {
            RemoteConfigManager.getInstance().fetchRemoteConfig(getActivity(), true);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_kika_storev3;
    }

    @Override
    public void initViews() {
    }

    /**
     * The pager must have its adapter before showHomeHeader runs, because that method calls
     * setFragments on pagerAdapter without a null check.
     */
    @Override
    public void initListeners() {
        presenter.onSuccess(this);
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), new ArrayList<>(), null);
        mViewPager.setAdapter(pagerAdapter);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the tab strip in step with swipes. Selecting the tab calls setCurrentItem on
            // the page that is already current, so the two listeners do not loop.
            public void onPageSelected(int position) {
                selectedTabIndex = position;
                mTabLayout.getTabAt(position).select();

                LiveEventBus.get(StringDecoder.decode("", ""), Integer.class).post(selectedTabIndex);
            }
        });

        // Each observer is bound to this fragment's lifecycle, so events are delivered only while
        // the fragment is active.
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this, s -> onSavedTabChanged(s));
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, obj -> onLoginStateChanged(obj));
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this, s -> onTopBgChanged(s));
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, obj -> onBookChanged(obj));
    }

    @Override
    public void initData() {
        // The tab strip is padded by the status bar height so its titles are not drawn under the
        // status bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        mTabLayout.setPadding(0, statusBarHeight, 0, 0);

        tvSearch.setOnClickListener(HStoreFragment.this::openSearch);


        // Tab clicks move the pager and restyle the tab; the pager listener above covers the
        // opposite direction.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabSelected(TabLayout.Tab tab) {
                selectedTabIndex = tab.getPosition();
                mViewPager.setCurrentItem(tab.getPosition());
                styleTab(tab, true, R.color.textColorPrimary);
            }

            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false, R.color.textColorThird);
            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        // State 0 is shown before loading, and showHomeHeader later replaces it with state 2 or
        // state 1.
        showState(0);
        loadDefaultTab();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.onFailure();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first header arrives the adapter is empty, so the tip is not offered on a
        // blank screen.
        if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
            refreshLastBookTip();
        }
    }

    @Override
    public void showHomeHeader(HHomeHeaderData headerData, int i) {
        // Null, missing or empty tab lists all end in state 1 with the old tabs left in place.
        if (headerData == null || headerData.getTabs() == null || headerData.getTabs().isEmpty()) {
            showState(1);
            return;
        }
        showState(2);
        List<HHomeTabItem> tabs = headerData.getTabs();

        LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Tabs and pages are rebuilt from scratch on every call, so a second delivery replaces the
        // first and does not add to it.
        mTabLayout.removeAllTabs();
        ArrayList<Fragment> fragments = new ArrayList<>();
        selectedTabIndex = -1;
        int selectedIndex = -1;
        int size = tabs.size();
        for (int index = 0; index < size; index++) {
            HHomeTabItem tab = tabs.get(index);
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_kika_tabv3, null);
            // Passing tab.getSelect() to addTab selects the flagged tab as it is added, which
            // fires onTabSelected and applies the bold style.
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(textView).setText(tab.getTitle()), tab.getSelect());
            // Only a selected tab at the first position is flagged for its fragment
            boolean loadOnStart = false;
            // Example: three tabs with the flag on index 1 give selectedIndex 1 and loadOnStart
            // false for every page, and the pager is moved to page 1 after the loop.
            if (tab.getSelect()) {
                selectedIndex = index;
                selectedTabIndex = index;
                loadOnStart = index == 0;
            }

            // Each page gets its tab code, its position and the start flag as arguments.
            StoreItemFragment storeItemFragment = new StoreItemFragment();

            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + tab.getCode());
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), tab.getCode());
            bundle.putInt(StringDecoder.decode("", ""), index);
            bundle.putBoolean(StringDecoder.decode("", ""), loadOnStart);
            storeItemFragment.setArguments(bundle);
            fragments.add(storeItemFragment);
        }
        // Keeps at most three pages on each side of the current one: two tabs give a limit of 2,
        // and five tabs give 3.
        mViewPager.setOffscreenPageLimit(Math.min(size, 3));
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();
        // With no flagged tab the pager stays on page 0 and index 0 is posted directly. Otherwise
        // setCurrentItem fires onPageSelected, which posts the index.
        selectedTabIndex = selectedIndex;
        if (selectedIndex == -1) {
            selectedTabIndex = 0;
            LiveEventBus.get(StringDecoder.decode("", ""), Integer.class).post(selectedTabIndex);
        } else {
            mViewPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * The flag defaults to true, so nothing is loaded here until a false value has been stored.
     */
    private void loadDefaultTab() {
        boolean waitRemoteConfig = PrefsManager.getInstance().getBooleanOrDefault(Constants.KEY_WAIT_REMOTE_CONFIG, true);
        if (!waitRemoteConfig) {
            int tabId = PrefsManager.getInstance().getIntOrDefault(StringDecoder.decode("", ""), 0);
            presenter.loadHomeData(tabId);
        }
    }

    /**
     * The tip needs the view to be hidden, a logged-in user, a non-empty stored user string, a
     * stored date other than today and a readable history record. On the first call with no stored
     * string, today's date is written and no tip is shown.
     */
    private void refreshLastBookTip() {
        if (rlLastBookTip.getVisibility() == View.VISIBLE) {
            return;
        }

        if (!UserManager2.getInstance().isLoggedIn()) {
            return;
        }

        String today = DateUtils.getTodayDate();
        String userString = PrefsManager.getInstance().getUserString(StringDecoder.decode("", ""), null);
        if (TextUtils.isEmpty(userString)) {
            PrefsManager.getInstance().putUserString(StringDecoder.decode("", ""), today);
        } else {
            // The tip is shown at most once a day
            if (TextUtils.equals(today, PrefsManager.getInstance().getUserString(StringDecoder.decode("", ""), null))) {
                return;
            }

            // When there is no history the date is not recorded, so the check is repeated on the
            // next resume.
            HistorySaveBean historySaveBean = BookFileStore.getInstance().readHistory(userString);
            if (historySaveBean == null) {
                return;
            }

            // Today is recorded before the tip is shown, so a later resume on the same day returns
            // at the date check.
            PrefsManager.getInstance().putUserString(StringDecoder.decode("", ""), today);
            showLastBookTip();
            ImageLoader.loadRoundedCorners(getContext(), historySaveBean.getCover(), R.mipmap.cover_default, 2, RoundedCornersTransformation.CornerType.ALL, ivContinueBookCover);
            tvContinueBookName.setText(historySaveBean.getBookName());
            // The stored chapter is shown plus one, so a stored 0 reads as chapter 1.
            tvContinueBookChapter.setText(getString(R.string.book_continue_chapter_text, historySaveBean.getChapter() + 1));
            // The listeners are set again each time the tip is shown, so a click always opens the
            // book from the latest history record. The book object carries only its title, id and
            // cover.
            rlLastBookTip.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    HReco$RecommendBooks book = new HReco$RecommendBooks();
                    book.title = historySaveBean.getBookName();
                    book._id = historySaveBean.getBookId();
                    book.cover = historySaveBean.getCover();
                    ReadViewActivity.startReading(getActivity(), book);
                    hideLastBookTip();
                }
            });
            tvContinueClose.setOnClickListener(v -> onLastBookTipClose(v));
        }
    }
}

/*
 * Shows the account tab: the user's name and avatar, two cached counts, an unread-message dot, and
 * entries that open other screens. Injection runs first. initData then attaches the presenter,
 * binds listeners and draws once from stored preferences. The presenter later calls showBalance,
 * which stores the server values and redraws. Reloads come from pull-to-refresh, event-bus
 * messages and onResume, which throttles them through lastUpdateTime. The app bar's collapse also
 * sets the content's top margin and decides whether pull-to-refresh is allowed.
 */
package com.cymelix.kika.ui.mine;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragment;
import common.Constants;
import listener.SafeClickListener;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.CustomerServiceHelper;
import app.image.ImageLoader;
import app.image.UserManager2;
import app.presenter.MinePresenter;
import codec.StringDecoder;
import app.support.DisplayUtils;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.support.TextFormatUtils;
import app.view.BalanceView;

import butterknife.BindView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.payment.HBalanceBean;
import com.cymelix.kika.ui.activity.HAccountInfoActivity;
import com.cymelix.kika.ui.activity.HAuthorListActivity;
import com.cymelix.kika.ui.activity.HHistoryActivity;
import com.cymelix.kika.ui.activity.HMessageCenterActivity;
import com.cymelix.kika.ui.activity.HMyAccountActivity;
import com.cymelix.kika.ui.activity.HPurchaseActivity;
import com.cymelix.kika.ui.activity.LoginActivity;
import com.cymelix.kika.ui.activity.SettingActivity;
import com.cymelix.kika.ui.activity.WealActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import javax.inject.Inject;

/**
 * Acts as the presenter's BalanceView, so hideLoading, showError and showBalance are its
 * callbacks. presenter must be injected before initData calls attachView.
 */
public class MineFragment extends BaseFragment implements BalanceView {

    /**
     * Wall-clock millis of the last balance request or response. onResume compares against it to
     * throttle reloads, and 0 makes the next check due.
     */
    public long lastUpdateTime = 0;
    /**
     * Canonical class name, used as the log tag in refreshUserInfo.
     */
    public static final String TAG = MineFragment.class.getCanonicalName();

    /**
     * Filled by setupComponent through the Dagger component and null until then, which is why
     * onDetach checks it.
     */
    @Inject
    MinePresenter presenter;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.rl_weal_center)
    RelativeLayout rl_weal_center;
    @BindView(R.id.view_msg_notify)
    View viewMsgNotify;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_bean)
    TextView tv_bean;
    @BindView(R.id.tv_bean_des)
    TextView tv_bean_des;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.iv_recharge_go)
    TextView iv_recharge_go;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_read_history)
    TextView tvReadHistory;
    @BindView(R.id.iv_read_setting)
    ImageView iv_read_setting;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tvWallet)
    TextView tvWallet;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.tvFollowAuthor)
    TextView tvFollowAuthor;
    @BindView(R.id.rlBalance)
    RelativeLayout rlBalance;
    @BindView(R.id.nslContent)
    NestedScrollView nslContent;

    /**
     * Last collapse ratio applied to the content margin. A real ratio is never negative, so -1 can
     * never match and the first offset callback always lays out.
     */
    private float scrollRatio = -1;
    /**
     * Negative pixel margin used when the app bar is fully expanded, pulling the content 16dp up
     * over the header. It shrinks toward 0 as the bar collapses and is computed once per instance
     * from the display density.
     */
    private final int maxTopOffset = -DisplayUtils.dpToPx(16);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    /**
     * Runs from initData after view binding, so every view field used here is already set.
     */
    private void bindViewListeners() {
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        rl_login.setOnClickListener(this::onProfileClick);
        iv_recharge_go.setOnClickListener(this::onRechargeClick);
        tvReadHistory.setOnClickListener(this::onHistoryClick);
        tvWallet.setOnClickListener(this::onWalletClick);
        rlBalance.setOnClickListener(this::onBalanceClick);
        rl_weal_center.setOnClickListener(this::onWealClick);
        iv_read_setting.setOnClickListener(this::onSettingClick);
        tvHelp.setOnClickListener(this::onHelpClick);
        // Unlike the other entries, this one goes through SafeClickListener. It also starts the
        // message center with the fragment's context field rather than getActivity().
        ivMsg.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (!UserManager2.getInstance().isLoggedIn()) {
                    LoginActivity.start(getActivity());
                } else {
                    HMessageCenterActivity.start(context);
                }
            }
        });
        tvFollowAuthor.setOnClickListener(this::onFollowAuthorClick);


    }

    private void onWealClick(View view) {

        WealActivity.start(getActivity());
    }

    private void onHistoryClick(View view) {
        HHistoryActivity.start(getActivity());
    }

    private void onWalletClick(View view) {
        // Account-bound entries share this gate: signed-out users are sent to LoginActivity
        // instead of the target screen.
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(getActivity());
        } else {
            HMyAccountActivity.start(getActivity());
        }
    }

    private void onRechargeClick(View view) {
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(getActivity());
        } else {
            HPurchaseActivity.startSimple(getActivity());
        }
    }

    private void onBalanceClick(View view) {
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(getActivity());
        } else {
            HMyAccountActivity.start(getActivity());
        }
    }

    private void onFollowAuthorClick(View view) {
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(getActivity());
        } else {
            HAuthorListActivity.start(getActivity());
        }
    }

    private void onSettingClick(View view) {
        SettingActivity.start(getActivity());
    }

    private void onHelpClick(View view) {
        CustomerServiceHelper.getInstance().contactService(getActivity());
    }

    /**
     * Called on every app bar scroll step; verticalOffset is 0 when fully expanded and negative
     * while collapsing.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh works only while the bar is fully expanded, so a downward drag on a
        // partly collapsed bar scrolls the bar instead of starting a refresh.
        mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) nslContent.getLayoutParams();

        if (params == null) return;

        // Example: a total scroll range of 200px and an offset of -50 give ratio 0.25 and
        // topOffsetPercent 0.75. With maxTopOffset at -48 (16dp at 3x density), the topMargin
        // becomes -36.
        float ratio = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

        // Skips relayout when the bar reports the same position again, since setLayoutParams
        // requests a new layout pass.
        if (ratio == scrollRatio) return;

        scrollRatio = ratio;

        float topOffsetPercent = 1f - ratio;

        // The int cast truncates toward zero, so -47.6 becomes -47. At ratio 1 the margin is
        // exactly 0.
        params.topMargin = (int) (maxTopOffset * topOffsetPercent);

        nslContent.setLayoutParams(params);
    }

    /**
     * Fetches the current user's ID token without forcing a refresh, then requests the balance
     * once that task finishes. A signed-out user gets no balance request from this path, only the
     * profile refresh.
     */
    private void onRefresh() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            user.getIdToken(false).addOnCompleteListener(this::onTokenRefreshed);
        }

        // Runs independently of the token task, so the profile refresh and the balance load are
        // not ordered against each other.
        UserManager2.getInstance().refreshUser();

        // Stops the spinner after two seconds whatever the requests do; hideLoading or showError
        // may stop it earlier. The Handler uses the calling thread's looper, which here is the
        // main thread.
        new Handler().postDelayed(this::stopRefreshing, 2000);
    }

    /**
     * The task's success is not checked, so the balance is requested either way.
     */
    private void onTokenRefreshed(Task<GetTokenResult> task) {
        presenter.loadBalance();
    }

    private void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        String permission = StringDecoder.decode("", "");

        // The hidden permission name is empty here, and androidx refuses to request an empty name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permission.isEmpty()) {
            if (ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_DENIED) {
                // Requests only while the permission is denied and the system reports no rationale
                // to show. Request code 100 tags the request in the permission result callback.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                    ActivityCompat.requestPermissions(context,
                            new String[]{permission},
                            100);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // presenter can still be null if the fragment detaches before setupComponent has run.
        if (presenter != null) {
            presenter.onFailure();
        }
    }

    private void onProfileClick(View view) {
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(getActivity());
        } else {
            HAccountInfoActivity.start(getActivity());
        }
    }

    /**
     * Builds a new component with the given module and writes the presenter field into this
     * fragment.
     */
    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder()
                .activityModule(activityModule)
                .build()
                .injectMineFragment(this);
    }

    /**
     * Redraws the header from local state only, with no network call. The name and avatar come
     * from UserManager2, the two counts and the unread value from PrefsManager. Event handlers
     * call it repeatedly.
     */
    private void refreshUserInfo() {
        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
        String displayName = UserManager2.getInstance().getDisplayName(context);
        String photoUrl = UserManager2.getInstance().getPhotoUrl();

        int balance = PrefsManager.getInstance().getInt(StringDecoder.decode("", ""));
        int beanCount = PrefsManager.getInstance().getInt(StringDecoder.decode("", ""));

        tv_balance.setText(TextFormatUtils.formatNumber(balance));
        tv_bean.setText(TextFormatUtils.formatNumber(beanCount));

        // Signed-out users see the login prompt text instead of a name. The avatar load still runs
        // either way, with img_default as its placeholder.
        if (UserManager2.getInstance().isLoggedIn()) {
            tv_login.setText(displayName);
        } else {
            tv_login.setText(context.getResources().getString(R.string.tip_login));
        }

        ImageLoader.loadCircleImage(getContext(),
                photoUrl,
                R.drawable.img_default,
                iv_profile);

        // The dot shows for any nonzero stored value and stays hidden when nothing is stored,
        // because the default is 0. INVISIBLE keeps the dot's layout space, so nearby views do not
        // shift.
        if (PrefsManager.getInstance().getIntOrDefault(StringDecoder.decode("", ""), 0) == 0) {
            viewMsgNotify.setVisibility(View.INVISIBLE);
        } else {
            viewMsgNotify.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {

    }

    /**
     * The presenter calls this to end the spinner when a load finishes.
     */
    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Stops the spinner before passing the error code to the shared activity handler.
     */
    @Override
    public void showError(int errorCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        HBaseActivity.handleErrorCode(context, errorCode);
    }

    /**
     * Records the response time first, so the onResume throttle counts from this success. It then
     * stores the balance fields, ads flag, unread count and country in preferences, updates the
     * VIP flag, and redraws.
     */
    @Override
    public void showBalance(HNet<HBalanceBean> balance) {
        lastUpdateTime = System.currentTimeMillis();
        HBalanceBean data = balance.getData();
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), data.getBidBalance());
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), data.getCouponBalance());
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), data.isEnableAds());
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), data.getUnreadCount());
        PrefsManager.getInstance().putString(StringDecoder.decode("", ""), data.getCountry());
        UserManager2.getInstance().setFlagIfChanged(data.isVip());
        refreshUserInfo();
    }

    /**
     * Each subscription is tied to this fragment's lifecycle, so LiveEventBus delivers only while
     * the fragment is active and removes the observer when it is destroyed. The first channel only
     * resets the throttle, the next three redraw, and the untyped last one triggers a balance
     * load.
     */
    @Override
    public void initListeners() {
        if (UserManager2.getInstance().isLoggedIn()) {
            UserManager2.getInstance().saveEmail();
        }
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this,
                this::resetSyncTime);
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this,
                this::onAccountChanged);
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this,
                this::onBeanChanged);
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this,
                this::onNoticeChanged);
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this,
                this::onRefreshEvent);
    }

    /**
     * Order matters here. The presenter is attached before any listener can call loadBalance, and
     * the first redraw uses only cached data.
     */
    @Override
    public void initData() {
        presenter.attachView(this);

        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());

        // Pads the toolbar by the status-bar height so its content sits below the status bar in
        // the immersive layout.
        mToolbar.setPadding(0, statusBarHeight, 0, 0);

        ImageLoader.loadResource(getContext(), R.drawable.bg_mine_header, ivTopBg);

        bindViewListeners();

        refreshUserInfo();
    }

    /**
     * Zeroing the stamp makes the next onResume treat the interval as elapsed and reload, rather
     * than loading right away.
     */
    private void resetSyncTime(String data) {
        lastUpdateTime = 0;
    }

    private void onAccountChanged(String s) {
        refreshUserInfo();
    }

    private void onBeanChanged(String s) {
        refreshUserInfo();
    }

    private void onNoticeChanged(String s) {
        refreshUserInfo();
    }

    private void onRefreshEvent(Object o) {
        presenter.loadBalance();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view fields are null before binding or after the binder releases them, and nothing
        // below may touch them in that state.
        if (tv_balance == null) {
            return;
        }

        if (!UserManager2.getInstance().isLoggedIn()) {
            return;
        }

        // Example: with lastUpdateTime at 0 the difference equals the current epoch time, so a
        // signed-in user reloads unless SYNC_INTERVAL is larger still. The stamp is set before
        // loading, so a quick second resume is not counted as due.
        if (System.currentTimeMillis() - lastUpdateTime > Constants.SYNC_INTERVAL) {
            lastUpdateTime = System.currentTimeMillis();
            presenter.loadBalance();
        }
    }
}

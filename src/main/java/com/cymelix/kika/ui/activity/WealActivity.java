/*
 * Runs a rewards screen with a seven-column daily check-in grid, a daily task list, a reading-time
 * task strip with a progress bar, an optional newcomer task list, and native and rewarded ads. The
 * activity acts as the WealView for WealCenterPresenter: it asks the presenter to load or claim
 * things, and the presenter's show… callbacks rebuild the backing lists, notify the adapters and
 * restyle the buttons. The gift-center payload is the main source of state, and it is reloaded on
 * every resume, retry and successful check-in. Ads only load after the consent manager allows it,
 * and MobileAds is initialised once through initMobileAds.
 */
package com.cymelix.kika.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.GoogleMobileAdsConsentManager;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.FormError;
import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;
import com.cymelix.kika.ads.RemoteConfigManager;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.bean.wealCenter.HCheckInBean;
import com.cymelix.kika.bean.wealCenter.HDailyCheckBean;
import com.cymelix.kika.bean.wealCenter.HGiftCenterBean;
import com.cymelix.kika.bean.wealCenter.HWealBean;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.cymelix.kika.view.dialog.LoadingDialogV2;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.image.CustomerServiceHelper;
import app.image.UserManager2;
import adapters.CheckInAdapter;
import adapters.GiftLevelAdapter;
import adapters.WealCenterAdapter;
import adapters.WealTaskAdapter;
import ads.AdListener2;
import ads.AdPlatform;
import common.Constants;
import listener.ItemClickListener2;
import listener.SafeClickListener;
import app.view.WealView;
import codec.StringDecoder;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import ads.nativead.NativeAdManager;
import app.presenter.WealCenterPresenter;
import app.support.DateUtils;
import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.support.ToastUtils;
import app.support.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Screen state is rebuilt from presenter callbacks and is not kept across recreation. Task rows
 * and the read button branch on a completion state code: 1 runs the task's action, 2 sends a claim
 * to the presenter, and 3 is finished.
 */
public class WealActivity extends HBaseActivity implements WealView {

    public static final String TAG = WealActivity.class.getCanonicalName();

    @Inject
    WealCenterPresenter presenter;

    /**
     * Seconds between rewarded ads. The 1800 default applies until showGiftCenter replaces it with
     * the server value; showRewardAd divides it by 60 for its toast, so 1800 shows 30.
     */
    public int rewardAdInterval = 1800;

    @BindView(R.id.recyclerview_checkin_days)
    RecyclerView recyclerview_checkin_days;

    @BindView(R.id.rv_daily_task)
    RecyclerView rvDailyTask;

    @BindView(R.id.rv_read_task)
    RecyclerView rvReadTask;

    @BindView(R.id.tv_check_in_button)
    TextView tv_check_in_button;

    @BindView(R.id.ll_new_comer)
    LinearLayout ll_new_comer;

    @BindView(R.id.rc_new_comer)
    RecyclerView rc_new_comer;

    @BindView(R.id.ad_view_parent)
    RelativeLayout adViewParent;

    @BindView(R.id.ll_read_task)
    LinearLayout llReadTask;

    @BindView(R.id.pg_read_progress)
    ProgressBar pgReadProgress;

    @BindView(R.id.tv_read_go)
    TextView tvReadGo;

    @BindView(R.id.tv_continue_days)
    TextView tvContinueDays;

    @BindView(R.id.tv_wealTitle)
    TextView tvWealTitle;

    @BindView(R.id.tv_wealDes)
    TextView tvWealDes;

    @BindView(R.id.admob_view)
    TemplateView admobView;

    @BindView(R.id.fb_native_ad_layout)
    NativeAdLayout fbNativeAdLayout;

    /**
     * Backing lists are owned here and handed to the adapters by reference. They are cleared and
     * refilled in place, so each adapter sees new data after a notify call.
     */
    private List<HCheckInBean> checkInDays = new ArrayList<>();
    private List<HWealBean> dailyTasks = new ArrayList<>();
    private List<HWealBean> newComerTasks = new ArrayList<>();
    private WealTaskAdapter dailyTaskAdapter;
    /**
     * Read from prefs in initViews before loadData runs. When true, the newcomer section stays
     * hidden, its adapter is never created, and refreshData does not request newcomer tasks.
     */
    private boolean isNewUser;
    private WealCenterAdapter newComerAdapter;
    /**
     * Set after a rewarded ad fails to load, which lets the next showRewardAd skip the cooldown
     * check. It is cleared once a reward is granted.
     */
    private boolean rewardAdFailed = false;
    private LoadingDialog loadingDialog;
    private LoadingDialogV2 loadingDialogV2;

    private List<HWealBean> readTasks = new ArrayList<>();
    private CheckInAdapter checkInAdapter;
    private GiftLevelAdapter readTaskAdapter;
    /**
     * Recomputed by updateCheckInButton, and read only by updateContinueDays, which must run after
     * it.
     */
    private int continueDays = 0;
    /**
     * Stays null until the first showGiftCenter, so the read button's click handler returns early
     * before that. It is filled by presenter.fillReadTasks and supplies read tasks, read time and
     * state code.
     */
    private HWealBean wealBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, WealActivity.class);
        context.startActivity(intent);
    }

    /**
     * Intentionally empty. Loading dialogs are dismissed directly in each result and error
     * callback instead.
     */
    @Override
    public void hideLoading() {
    }

    /**
     * Reached only through the newcomer load that refreshData starts when isNewUser is false. In
     * that case setupNewComerList has already created newComerAdapter.
     */
    @Override
    public void showWealList(List<HWealBean> wealTemplateList) {
        if (isNewUser) {
            ll_new_comer.setVisibility(View.GONE);
        } else {
            ll_new_comer.setVisibility(View.VISIBLE);
        }
        newComerTasks.clear();
        newComerTasks.addAll(wealTemplateList);
        newComerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGiftCenterError(int code) {
        // Uses state 1, which differs from the 2 set on success and the 0 set when retrying in
        // onPrimaryAction.
        DialogUtils.dismiss(loadingDialog);
        setState(1);
        handleErrorCode(context, code);
    }

    /**
     * After a check-in, the gift center and newcomer tasks are reloaded so the grid and button
     * reflect the new day. Gift code 1006 also clears a per-user boolean preference.
     */
    @Override
    public void showDailyCheck(HDailyCheckBean dailyCheckBean) {
        presenter.loadGiftCenter();
        refreshData();
        DialogUtils.dismiss(loadingDialog);
        if (dailyCheckBean.getGiftCode() == 1006) {
            PrefsManager.getInstance().putUserBoolean(StringDecoder.decode("", ""), false);
        }
        applyCheckInReward(dailyCheckBean);
    }

    @Override
    public void showDailyCheckResult(HDailyCheckBean dailyCheckBean) {
        DialogUtils.dismiss(loadingDialog);
        presenter.loadGiftCenter();
        applyCheckInReward(dailyCheckBean);
    }

    /**
     * Steps are ordered: updateCheckInButton computes continueDays before updateContinueDays
     * prints it, and wealBean must be filled by fillReadTasks before the read list, progress and
     * button read it.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showGiftCenter(HGiftCenterBean data) {
        DialogUtils.dismiss(loadingDialog);
        setState(2);
        checkInDays.clear();
        checkInDays.addAll(data.getDailyCheckList());
        checkInAdapter.notifyDataSetChanged();
        updateCheckInButton(data);
        updateContinueDays();
        // Server value overrides the 1800-second default used by showRewardAd.
        rewardAdInterval = data.getRewardAdInterval();
        wealBean = new HWealBean();
        List<HWealBean> tasks = presenter.fillReadTasks(data.getDailyGiftList(), wealBean);

        dailyTasks.clear();
        dailyTasks.addAll(tasks);
        dailyTaskAdapter.notifyDataSetChanged();

        readTasks.clear();
        // A blank HWealBean goes first, so the real read tasks start in the second column of the
        // five-column grid and the list is never empty. That keeps the section visible.
        readTasks.add(new HWealBean());
        readTasks.addAll(wealBean.getReadTasks());
        readTaskAdapter.notifyDataSetChanged();
        llReadTask.setVisibility(readTasks.isEmpty() ? View.GONE : View.VISIBLE);
        updateReadProgress(wealBean.getReadTime());
        updateReadGoButton();
    }

    @Override
    public void showError(int code) {
        DialogUtils.dismiss(loadingDialog);
        handleErrorCode(context, code);
    }

    /**
     * Checking in requires login. A guest is sent to LoginActivity, and nothing is sent to the
     * presenter.
     */
    private void checkIn(View view) {
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
        } else {
            DialogUtils.show(loadingDialog);
            presenter.checkIn();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealcenter;
    }

    @Override
    public void setStatusBar() {
    }

    @Override
    public void initViews() {
        // Hands this view to the presenter through onSuccess. onDestroy calls the matching
        // onFailure.
        presenter.onSuccess(this);
        isNewUser = PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("", ""), false);
    }

    /**
     * First step of the native-ad chain: consent form, then requestAdsAfterConsent, then
     * initMobileAds, then showNativeAd.
     */
    private void showInitialConsent() {
        GoogleMobileAdsConsentManager.getInstance(KiKaApplication.getAppContext())
                .showConsent(this, this::requestAdsAfterConsent);
    }

    /**
     * Consent callbacks can arrive after the screen closes, hence the lifecycle guard. A consent
     * error is only logged, and ads still load if the manager reports that ads may be requested.
     */
    private void requestAdsAfterConsent(FormError consentFormError) {
        if (isDestroyed() || isFinishing()) return;
        if (consentFormError != null) {
            LogUtils.logDebug(String.format(StringDecoder.decode("", ""), consentFormError.getErrorCode(), consentFormError.getMessage()));
        }
        if (GoogleMobileAdsConsentManager.getInstance(KiKaApplication.getAppContext()).canRequestAds()) {
            initMobileAds(this::showNativeAd);
        }
    }

    /**
     * The container is made visible before the request. NativeAdManager receives both the Facebook
     * and AdMob views and chooses where the ad is placed.
     */
    private void showNativeAd(InitializationStatus status) {
        if (isDestroyed() || isFinishing()) return;
        if (NativeAdManager.getInstance().canShowAds()) {
            adViewParent.setVisibility(View.VISIBLE);
            NativeAdManager.getInstance().showTemplateAd(
                    this,
                    Constants.nativeAdSpace,
                    fbNativeAdLayout,
                    admobView,
                    adViewParent,
                    null,
                    this
            );
        }
    }

    /**
     * Status-bar styling is done here through ImmersionBar, which is why setStatusBar is left
     * empty.
     */
    @Override
    public void initToolbar() {
        setToolbarTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_weal_close);
        ImmersionBar.with(this).transparentStatusBar()
                .titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void loadData() {
        RemoteConfigManager.getInstance().fetchRemoteConfig(this, false);
        // On screens narrower than 720 pixels, the header title and description are shrunk to 22
        // and 16.
        if (DisplayUtils.getScreenWidthPixels() < 720) {
            tvWealTitle.setTextSize(22);
            tvWealDes.setTextSize(16);
        }
        // Adapters must exist before any presenter callback notifies them. The lists are therefore
        // built here, and onResume starts the first data load afterwards.
        initCheckInDays();
        initDailyTaskList();
        initReadTaskList();
        setupNewComerList();
        tv_check_in_button.setOnClickListener(this::checkIn);

        // SafeClickListener wraps the click, and the read-task button follows the same state codes
        // as task rows. Code 1 posts a bus event and opens MainActivity to read, code 2 claims all
        // read tasks as an EveryDayTask, and code 3 does nothing.
        tvReadGo.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (wealBean == null) {
                    return;
                }
                if (wealBean.getCompleteStateCode() == 1) {
                    LiveEventBus.get(StringDecoder.decode("", "")).post(null);
                    Intent intent = new Intent(WealActivity.this, MainActivity.class);
                    startActivity(intent);
                } else if (wealBean.getCompleteStateCode() == 2) {
                    if (!UserManager2.getInstance().isLoggedIn()) {
                        LoginActivity.start(WealActivity.this);
                    } else {
                        DialogUtils.show(loadingDialog);
                        presenter.executeTasks(wealBean.getReadTasks(), HEventEnums.EveryDayTask);
                    }
                }
            }
        });

        // The dialogs are created here. The click handlers look them up only when they fire, so
        // building them after the listeners are attached is fine.
        loadingDialog = new LoadingDialog(this);
        loadingDialogV2 = new LoadingDialogV2(this);
        showInitialConsent();
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder()
                .activityModule(activityModule)
                .build().injectWealActivity(this);
    }

    /**
     * Retry path: resets the view state to 0, then reloads the gift center and newcomer data.
     */
    @Override
    protected void onPrimaryAction() {
        setState(0);
        presenter.loadGiftCenter();
        refreshData();
    }

    @Override
    public void onDestroy() {
        // Ads and dialogs are released and the presenter is detached before super.onDestroy, so
        // late callbacks find nothing to update.
        NativeAdManager.getInstance().releaseAll(this);
        DialogUtils.dismiss(loadingDialog);
        DialogUtils.dismiss(loadingDialogV2);
        if (presenter != null) {
            presenter.onFailure();
        }
        super.onDestroy();
    }

    /**
     * Every return to the screen, for example after login or a purchase, reloads all data so task
     * and check-in states stay current.
     */
    @Override
    public void onResume() {
        presenter.loadGiftCenter();
        refreshData();
        super.onResume();
    }

    /**
     * Stores the returned coupon balance, bid balance and VIP flag in preferences, then posts a
     * bus event so other screens can react. Finally it toasts the added count.
     */
    private void applyCheckInReward(HDailyCheckBean dailyCheckBean) {
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), dailyCheckBean.getCouponBalance());
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), dailyCheckBean.getBidBalance());
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), dailyCheckBean.isVip());
        LiveEventBus.get(StringDecoder.decode("", "")).post("");
        showAddCountToast(dailyCheckBean.getAddCount());
    }

    private void refreshData() {
        if (!isNewUser) {
            presenter.loadNewUserGift();
        }
    }

    /**
     * Keeps a per-day coin counter in UserPrefs keyed by date string. Yesterday's entry is removed
     * if it is nonzero, but older dates are left alone. For example, with 3 stored for today,
     * addCoins(1) writes 4.
     */
    public static void addCoins(int coins) {
        String todayDate = DateUtils.getTodayDate();
        String yesterday = DateUtils.getYesterdayDate();
        int value = UserPrefs.getInstance().getInt(yesterday + "", 0);
        if (value != 0) {
            UserPrefs.getInstance().removeWithSeparator(yesterday + "");
        }
        int dayCount = UserPrefs.getInstance().getInt(todayDate + "", 0);
        int coinCount = dayCount + coins;
        UserPrefs.getInstance().putInt(todayDate, coinCount);
    }

    /**
     * Maps the read-task state to a button style. State codes other than 1, 2 and 3 leave the
     * button as it was.
     */
    private void updateReadGoButton() {
        if (wealBean.getCompleteStateCode() == 1) {
            tvReadGo.setBackgroundResource(R.drawable.bg_read_go);
            tvReadGo.setText(context.getResources().getString(R.string.start_reading));
            tvReadGo.setClickable(true);
            tvReadGo.setTextColor(ContextCompat.getColor(context, com.cymelix.kika.R.color.white));
        } else if (wealBean.getCompleteStateCode() == 2) {
            tvReadGo.setBackgroundResource(R.drawable.bg_get_reward);
            tvReadGo.setText(context.getResources().getString(R.string.to_get_reward));
            tvReadGo.setClickable(true);
            tvReadGo.setTextColor(ContextCompat.getColor(context, com.cymelix.kika.R.color.white));
        } else if (wealBean.getCompleteStateCode() == 3) {
            tvReadGo.setBackgroundResource(R.drawable.bg_read_complete);
            tvReadGo.setText(context.getResources().getString(R.string.has_completed));
            tvReadGo.setClickable(false);
            tvReadGo.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
        }
    }

    /**
     * The intent action, extra keys and MIME type come from decoded strings. The text is the share
     * message, a decoded separator and the package name. The preference flag is set once the
     * chooser starts, whether or not anything is shared.
     */
    private void shareApp() {
        Intent shareIntent = new Intent(StringDecoder.decode("", ""));
        shareIntent.putExtra(StringDecoder.decode("", ""),
                getResources().getString(R.string.share_app_title));
        String shareText = context.getResources().getString(R.string.share_app_content) +
                StringDecoder.decode("", "") +
                context.getPackageName();
        shareIntent.putExtra(StringDecoder.decode("", ""), shareText);
        shareIntent.setType(StringDecoder.decode("", ""));
        startActivity(Intent.createChooser(
                shareIntent, getResources().getString(com.cymelix.kika.R.string.app_name)));
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), true);
    }

    /**
     * Builds the URI from a decoded prefix and the package name. If startActivity throws, for
     * instance when no app handles the intent, the error is logged and the flag is not set.
     */
    private void rateApp() {
        try {
            Uri uri = Uri.parse(StringDecoder.decode("", "") + context.getPackageName());
            startActivity(new Intent(StringDecoder.decode("", ""), uri));
            PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), true);
        } catch (Exception e) {
            LogUtils.logDebugWithTag(TAG, e.toString());
        }
    }

    /**
     * Used for tasks whose action is only logging in. A logged-in user gets no feedback.
     */
    private void requireLogin() {
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
        }
    }

    private void openPurchase() {
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
            return;
        }
        HPurchaseActivity.startSimple(this);
    }

    private void openSearch() {
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
            return;
        }
        SearchActivity.start(this, "");
    }

    /**
     * The flag is set only after the customer-service screen opens for a logged-in user.
     */
    private void openCustomerService() {
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
        } else {
            CustomerServiceHelper.getInstance().openCustomerService(context);
            PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), true);
        }
    }

    /**
     * Called after a reward is granted. The first daily task with code 1006 becomes state 2, so
     * its row offers a claim, and a per-user flag is set to true.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void onRewardAdWatched() {
        for (HWealBean wealBean : dailyTasks) {
            if (wealBean.getCode() == 1006) {
                wealBean.setCompleteStateCode(2);
                break;
            }
        }
        PrefsManager.getInstance().putUserBoolean(StringDecoder.decode("", ""), true);
        dailyTaskAdapter.notifyDataSetChanged();
    }

    /**
     * One instance per list, so each list knows which task type to send with claims: NewUserTask
     * for newcomers and EveryDayTask for daily tasks.
     */
    private class TaskClickListener implements ItemClickListener2<HWealBean> {
        private final HEventEnums taskType;

        public TaskClickListener(HEventEnums taskType) {
            this.taskType = taskType;
        }

        /**
         * State 1 runs the task's action through handleTaskCode. State 2 claims the reward, which
         * needs login and shows a loading dialog until the presenter answers. Any other state
         * ignores the tap.
         */
        @Override
        public void onItemClick(View v, int position, HWealBean data) {
            int code = data.getCode();
            if (data.getCompleteStateCode() == 1) {
                handleTaskCode(code);
            } else if (data.getCompleteStateCode() == 2) {
                if (!UserManager2.getInstance().isLoggedIn()) {
                    LoginActivity.start(WealActivity.this);
                } else {
                    DialogUtils.show(loadingDialog);
                    presenter.executeTask(code, taskType);
                }
            }
        }

    }

    /**
     * Maps a task code to its action. 1003 and 2002 both open purchase, and 2000 and 2003 only
     * require login. Code 1006 starts the consent, ads-initialisation and rewarded-ad chain. Any
     * unknown code closes the screen.
     */
    private void handleTaskCode(int code) {
        if (code == 2000) {
            requireLogin();
        } else if (code == 2008) {
            openCustomerService();
        } else if (code == 1003) {
            openPurchase();
        } else if (code == 2002) {
            openPurchase();
        } else if (code == 2003) {
            requireLogin();
        } else if (code == 2004) {
            shareApp();
        } else if (code == 2006) {
            rateApp();
        } else if (code == 2005) {
            openSearch();
        } else if (code == 1006) {
            if (!UserManager2.getInstance().isLoggedIn()) {
                LoginActivity.start(this);
            } else {
                showConsentForm();
            }
        } else {
            finish();
        }
    }

    /**
     * Uses a custom toast layout, filling toast_patten with the added count.
     */
    private void showAddCountToast(int count) {
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.layout_kash_toast, null);
        TextView tvHCoins = toastView.findViewById(R.id.tv_hcoins);
        tvHCoins.setText(getString(R.string.toast_patten, count));
        ToastUtils.showViewToast(toastView, Toast.LENGTH_SHORT);
    }

    /**
     * The adapter is created only for users whose isNewUser flag is false. For others the section
     * is hidden and newComerAdapter stays null.
     */
    private void setupNewComerList() {
        if (isNewUser) {
            ll_new_comer.setVisibility(View.GONE);
            return;
        }
        ll_new_comer.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_new_comer.setLayoutManager(linearLayoutManager);
        newComerAdapter = new WealCenterAdapter(context, newComerTasks, new TaskClickListener(HEventEnums.NewUserTask));
        rc_new_comer.setAdapter(newComerAdapter);
    }

    /**
     * continueDays becomes one more than the index of the last checked entry seen up to today. The
     * loop stops at today's entry. Example: entries 0 to 2 checked and entry 3 being today gives
     * 3. If no entry is today, the whole list is scanned and the button is unchanged.
     */
    private void updateCheckInButton(HGiftCenterBean data) {
        continueDays = 0;
        List<HCheckInBean> checkInList = data.getDailyCheckList();
        for (int i = 0; i < checkInList.size(); i++) {
            HCheckInBean checkInBean = checkInList.get(i);
            if (checkInBean.isHasCheck()) {
                continueDays = i + 1;
            }
            if (!checkInBean.isToday()) {
                continue;
            }
            if (checkInBean.isHasCheck()) {
                tv_check_in_button.setBackgroundResource(R.drawable.bg_word_read_histroy);
                tv_check_in_button.setTextColor(ContextCompat.getColor(this, R.color.black));
                tv_check_in_button.setText(getString(R.string.checked_today));
                tv_check_in_button.setEnabled(false);
            } else {
                tv_check_in_button.setEnabled(true);
                // An unchecked day with isPresentValid shows the watch-ad label. Otherwise it
                // shows the plain check-in label on the same background.
                if (data.isPresentValid()) {
                    tv_check_in_button.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_daily_free_check));
                    tv_check_in_button.setTextColor(getResources().getColor(com.cymelix.kika.R.color.white));
                    tv_check_in_button.setText(getString(R.string.watch_ad_check));
                } else {
                    tv_check_in_button.setBackgroundResource(R.drawable.bg_daily_free_check);
                    tv_check_in_button.setTextColor(getResources().getColor(com.cymelix.kika.R.color.white));
                    tv_check_in_button.setText(getString(R.string.check_in_today));
                }
            }
            break;
        }
    }

    private void updateContinueDays() {
        // The singular string is used for zero or one day, and the plural form for two or more.
        tvContinueDays.setText(getString(continueDays <= 1 ? R.string.read_days : R.string.read_days_text1, continueDays));
    }

    /**
     * Piecewise mapping from read time to a 0–100 percentage. Each band from 25 to 100 moves the
     * bar end one grid column to the right. Traced values: 450000 gives 5, 900000 gives 25,
     * 1800000 gives 37, 2700000 gives 50, 5400000 gives 75, and anything from 9000000 up gives
     * 100.
     */
    private void updateReadProgress(float readTime) {
        float progress = 0;
        if (readTime > 9000000) {
            progress = 100;
        } else {
            if (readTime >= 5400000) {
                progress = 75 + 25 * ((readTime - 5400000) / 3600000f);
            } else if (readTime >= 2700000) {
                progress = 50 + 25 * ((readTime - 2700000) / 2700000f);

            } else if (readTime >= 900000) {
                progress = 25 + 25 * ((readTime - 900000) / 1800000f);
            } else {
                progress = 100 * (readTime / 9000000);
            }
        }
        pgReadProgress.setProgress((int) progress);
    }

    private void initDailyTaskList() {
        rvDailyTask.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        dailyTaskAdapter = new WealTaskAdapter(this, dailyTasks, new TaskClickListener(HEventEnums.EveryDayTask));
        rvDailyTask.setAdapter(dailyTaskAdapter);
    }

    /**
     * The bar is inset by half a column on each side, so it runs from the first column's centre to
     * the fifth's and 25% equals one column. Example: 1080 px width with 40 dp at 120 px gives 192
     * px columns and a 96 px margin. The cast needs the bar's parent to be a RelativeLayout.
     */
    private void initReadTaskList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rvReadTask.setLayoutManager(gridLayoutManager);
        readTaskAdapter = new GiftLevelAdapter(context, readTasks);
        rvReadTask.setAdapter(readTaskAdapter);
        rvReadTask.setHasFixedSize(true);
        int screenWidthPix = DisplayUtils.getScreenWidthPixels();
        int width = (screenWidthPix - DisplayUtils.dpToPx(40)) / 5;
        int sideMargin = width / 2;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pgReadProgress.getLayoutParams();
        params.setMarginStart(sideMargin);
        params.setMarginEnd(sideMargin);
        pgReadProgress.setLayoutParams(params);
    }

    /**
     * Seven columns, one per entry of the daily check-in list.
     */
    private void initCheckInDays() {
        recyclerview_checkin_days.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        recyclerview_checkin_days.setLayoutManager(layoutManager);
        checkInAdapter = new CheckInAdapter(context, checkInDays);
        recyclerview_checkin_days.setAdapter(checkInAdapter);
        recyclerview_checkin_days.setHasFixedSize(true);
    }

    /*
     * ---------------------  AdMob Consent Method  ---------------------------
     * */
    private void showConsentForm() {
        // Loading dialog V2 covers the consent, initialisation and rewarded-ad steps.
        // onConsentResult or onAdsInitialized dismisses it.
        DialogUtils.show(loadingDialogV2);
        GoogleMobileAdsConsentManager.getInstance(KiKaApplication.getAppContext())
                .showConsent(this, this::onConsentResult);
    }

    /**
     * On a consent error the dialog is dismissed and a toast shown. Even so, the rewarded ad is
     * still attempted if the manager allows ad requests.
     */
    private void onConsentResult(FormError consentFormError) {
        if (isDestroyed() || isFinishing()) return;
        if (consentFormError != null) {
            LogUtils.logDebug(String.format(StringDecoder.decode("", ""), consentFormError.getErrorCode(), consentFormError.getMessage()));
            DialogUtils.dismiss(loadingDialogV2);
            ToastUtils.showLongToast(getString(R.string.consent_error_msg));
        }
        if (GoogleMobileAdsConsentManager.getInstance(KiKaApplication.getAppContext()).canRequestAds()) {
            initMobileAds(this::onAdsInitialized);
        }
    }

    private void onAdsInitialized(@NonNull InitializationStatus initializationStatus) {
        if (isDestroyed() || isFinishing()) return;
        DialogUtils.dismiss(loadingDialogV2);
        showRewardAd();
    }

    /**
     * The consent manager singleton holds a flag so MobileAds.initialize runs at most once. Later
     * calls invoke the listener at once with an empty adapter-status map. The flag is set before
     * initialize, so a call made during initialisation also takes the immediate path.
     */
    private void initMobileAds(@NonNull OnInitializationCompleteListener listener) {
        if (GoogleMobileAdsConsentManager.getInstance(KiKaApplication.getAppContext()).getIsMobileAdsInitializeCalled()) {
            listener.onInitializationComplete(new InitializationStatus() {
                @Override
                public Map<String, AdapterStatus> getAdapterStatusMap() {
                    return new HashMap<>();
                }
            });
            return;
        }
        GoogleMobileAdsConsentManager.getInstance(KiKaApplication.getAppContext()).setIsMobileAdsInitializeCalled(true);
        MobileAds.initialize(this, listener);
    }

    /**
     * Within the cooldown, judged by isAdStale with rewardAdInterval and skipped after a failed
     * load, a toast shows the full interval in minutes. Otherwise a full-screen ad is requested,
     * shown as soon as it loads, and on reward adds one coin to today's count and marks task 1006
     * claimable.
     */
    public void showRewardAd() {
        if (isDestroyed() || isFinishing()) return;
        if (!NativeAdManager.getInstance().isAdStale(Constants.rewardAdSpace, rewardAdInterval) && !rewardAdFailed) {
            int value = rewardAdInterval / 60;
            ToastUtils.showLongToast(String.format(getResources().getString(R.string.minute_title_text), value));
            return;
        }
        DialogUtils.show(loadingDialog);
        NativeAdManager.getInstance().requestFullScreenAd(this, Constants.rewardAdSpace, new AdListener2() {
            @Override
            public void onAdStarted() {
            }

            @Override
            public void onAdLoaded(AdPlatform platform) {
                DialogUtils.dismiss(loadingDialog);
                platform.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode, AdPlatform platform) {
                rewardAdFailed = true;
                DialogUtils.dismiss(loadingDialog);
                ToastUtils.showLongToast(getString(R.string.reward_ad_failed_load));
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdRewarded(AdPlatform platform) {
                rewardAdFailed = false;
                WealActivity.addCoins(1);
                onRewardAdWatched();
            }
        });
    }
}

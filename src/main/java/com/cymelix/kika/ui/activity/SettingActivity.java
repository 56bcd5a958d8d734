/*
 * Runs the settings screen: auto-buy switch, page-flip style, cache size and cleanup, language and
 * about links, the ads privacy form, logout and account deletion. Logout sends the stored token to
 * the presenter, which answers through showDialog, showError, hideLoading or dismissDialog.
 * dismissDialog signs out through AuthUI, and only a successful sign-out clears user data and
 * closes the screen. Cache sizes are computed on background threads and posted back to the UI
 * thread. Both loading dialogs are created in loadData and shared with the click handlers.
 */
package com.cymelix.kika.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.firebase.ui.auth.AuthUI;
import com.google.android.ads.nativetemplates.GoogleMobileAdsConsentManager;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.FormError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.cymelix.kika.view.dialog.LoadingDialogV2;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.CacheManager;
import app.image.UserManager2;
import app.presenter.TokenPresenter;
import codec.StringDecoder;
import app.support.AdNetworkChecker;
import app.support.CacheCleaner;
import app.support.DialogUtils;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.support.ToastUtils;
import app.view.DialogView;

import javax.inject.Inject;

/**
 * 设置
 */

public class SettingActivity extends HBaseActivity implements DialogView {


    @BindView(R.id.mTvFlipStyle)
    TextView mTvFlipStyle;
    @BindView(R.id.mTvCacheSize)
    TextView mTvCacheSize;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;
    @BindView(R.id.tv_europeanAdsPolicy)
    TextView tvEuropeanAdsPolicy;
    @Inject
    TokenPresenter settingPresenter;
    @BindView(R.id.mSwitchAuto)
    SwitchCompat mSwitchAuto;

    /**
     * Shown while the presenter checks the token during logout, and dismissed by each of its
     * callbacks.
     */
    private LoadingDialog loadingDialog;
    /**
     * Shown only while the ads privacy form is opening; onPrivacyFormResult dismisses it.
     */
    private LoadingDialogV2 loadingDialogV2;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    /**
     * The dialog is shown before the form request, and the result callback is the one place that
     * dismisses it.
     */
    @OnClick(R.id.tv_europeanAdsPolicy)
    public void changeEuropeanAdsPolicy() {
        DialogUtils.show(loadingDialogV2);
        GoogleMobileAdsConsentManager.getInstance(KiKaApplication.getAppContext())
                .showPrivacyOptionsForm(this, this::onPrivacyFormResult);
    }


    /**
     * Returns silently when nobody is logged in. Anonymous users get a dialog offering login
     * instead of a sign-out. Other users start the token check, whose outcome arrives through the
     * presenter callbacks.
     */
    @OnClick(R.id.tv_log_out)
    public void logOut() {
        if (!UserManager2.getInstance().isLoggedIn()){
            return;
        }
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null && currentUser.isAnonymous()) {
            // 匿名用户未登录，提示登录
            DialogUtils.show(new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.haveNoAccount))
                    .setMessage(getResources().getString(R.string.haveNoAccountProblem))
                    .setPositiveButton(getResources().getString(R.string.goLogin), this::goToLogin)
                    .setNegativeButton(getResources().getString(R.string.cancel), SettingActivity::onCancelLogout)
                    .create());
        } else {
            DialogUtils.show(loadingDialog);
            String token = PrefsManager.getInstance().getString(
                    StringDecoder.decode("", ""));
            settingPresenter.checkToken(token);
        }


    }

    /**
     * Returns before touching any view if the activity is already destroyed or finishing. An error
     * is logged with its code and message and then shown as a long toast.
     */
    private void onPrivacyFormResult(FormError error) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        DialogUtils.dismiss(loadingDialogV2);
        if (error != null) {
            LogUtils
                    .logDebug(
                            String.format(
                                    StringDecoder.decode("", ""),
                                    error.getErrorCode(), error.getMessage()));
            ToastUtils.showLongToast(getString(R.string.msg_failed_to_pre_fetch_consent_result));
        }
    }

    @OnClick(R.id.ll_clean_cache)
    public void onClickCleanCache() {
        // Runs off the main thread because Glide's clearDiskCache must not run on it. The size is
        // read again after clearing, and only the text update is posted back to the UI thread.
        new Thread(() -> {
            CacheCleaner.getInstance().clear();
            com.bumptech.glide.Glide.get(AdNetworkChecker.getContext()).clearDiskCache();
            String cacheSize = CacheManager.getInstance().getCacheSize();
            runOnUiThread(() -> updateCacheSize(cacheSize));
        }).start();
    }

    private void updateCacheSize(String cacheSize) {
        mTvCacheSize.setText(cacheSize);
    }

    @OnClick(R.id.tv_delete_account)
    public void onClickDeleteAccount() {
        // Account deletion only starts for a logged-in user; anyone else gets a toast.
        if (!UserManager2.getInstance().isLoggedIn()) {
            ToastUtils.showShortToast(getString(R.string.msg_account_not_login));
            return;
        }
        HAccountDeleteFirstActivity.start(SettingActivity.this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that was never injected.
        if (settingPresenter != null) settingPresenter.onFailure();
    }

    /**
     * Presenter callback that closes the loading dialog and shows the url_required message.
     */
    @Override
    public void showDialog() {
        DialogUtils.dismiss(loadingDialog);
        ToastUtils.showShortToast(getString(R.string.url_required));
    }

    @Override
    public void showError(int code) {
        DialogUtils.dismiss(loadingDialog);
        handleErrorCode(this, code);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismiss(loadingDialog);
    }

    @Override
    public void dismissDialog() {
        signOut();
        DialogUtils.dismiss(loadingDialog);
        ToastUtils.showShortToast(getString(R.string.delete_acc));
    }

    private void signOut() {
        AuthUI.getInstance().signOut(this)
                .addOnCompleteListener(this::onLogoutComplete);
    }

    private void onLogoutComplete(Task<Void> task) {
        // On failure the user data stays and the screen remains open, with no message.
        if (task.isSuccessful()) {
            HBaseActivity.clearUserData();
            finish();
        }
    }
    @Override
    public void initViews() {
        // The cache size is read on a new thread and posted back. The bus observer is tied to this
        // activity's lifecycle.
        settingPresenter.attachView(this);
        new Thread(this::refreshCacheSize).start();
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, object ->
                onLoginStateChanged(object));
    }

    private void refreshCacheSize() {
        String cacheSize = CacheManager.getInstance().getCacheSize();
        runOnUiThread(() -> setCacheSizeText(cacheSize));
    }

    @Override
    public void loadData() {
        // The dialogs exist only from here on, and the logout and privacy handlers depend on them.
        loadingDialog = new LoadingDialog(this);
        loadingDialogV2 = new LoadingDialogV2(this);
        // 设置自动购买开关的状态
        mSwitchAuto.setChecked(UserManager2.getInstance().isFlagEnabled());
        // The listener is attached after setChecked, so setting the initial state neither writes
        // the flag nor logs an event.
        mSwitchAuto.setOnCheckedChangeListener(SettingActivity::onAutoPayChanged);
        // INVISIBLE keeps the row's space in the layout, unlike GONE.
        tvLogOut.setVisibility(UserManager2.getInstance().isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
        // 更新翻页模式显示
        String flipStyle
                = getResources().getStringArray(R.array.flip_style)[
                PrefsManager.getInstance().getIntOrDefault(StringDecoder.decode("", ""), 0)];
        // The stored index, defaulting to 0, selects the label from flip_style, so it must lie
        // within that array.
        mTvFlipStyle.setText(flipStyle);
        // If privacy options are already required, the row is shown at once; otherwise the consent
        // manager is asked and updateAdsPolicyVisibility sets the row from its answer.
        if (GoogleMobileAdsConsentManager.getInstance(KiKaApplication.getAppContext())
                .isPrivacyOptionsRequired()) {
            tvEuropeanAdsPolicy.setVisibility(View.VISIBLE);
        } else {
            GoogleMobileAdsConsentManager.getInstance(KiKaApplication.getAppContext())
                    .requestPrivacyOption(this, this::updateAdsPolicyVisibility);
        }


    }

    /**
     * Writes the flag on every toggle but logs an event only when it is switched on.
     */
    private static void onAutoPayChanged(CompoundButton buttonView, boolean isChecked) {
        UserManager2.getInstance().setFlagValue(isChecked);
        if (isChecked) {
            // 记录开启自动购买事件
            EventLogger.logEnumEvent(HEventEnums.OpenAutoPay);
        }
    }

    /**
     * Skips the update when the activity is gone, because the consent answer may arrive late.
     */
    private void updateAdsPolicyVisibility(boolean visible) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        tvEuropeanAdsPolicy.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().injectSettingActivity(SettingActivity.this);

    }
    /**
     * 切换语言
     */
    @OnClick(R.id.ll_switch_language)
    public void onClickChangeLang() {
        HLanguageSelectActivity.start(this);
    }

    /**
     * 点击事件 - 点击翻页样式
     */
    @OnClick(R.id.ll_flip)
    public void onClickFlipStyle() {
        // The choice dialog preselects the stored index, or 0 if none is stored; the tapped index
        // goes to onFlipStyleSelected.
        DialogUtils.show(new AlertDialog.Builder(context)
                .setTitle(
                        getResources().getString(R.string.t_reader_choose_slide_mode))
                .setSingleChoiceItems(getResources().getStringArray(R.array.flip_style),
                        PrefsManager.getInstance().getIntOrDefault(
                                StringDecoder.decode("", ""),
                                0),
                        (dialog, which) -> {
                            onFlipStyleSelected(dialog, which);
                        })
                        .create());
    }

    private void onFlipStyleSelected(DialogInterface dialog, int which) {
        // 更新UI
        mTvFlipStyle.setText(getResources().getStringArray(R.array.flip_style)[which]);
        // 保存设置
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), which);
        // The dialog closes only after the label and preference are both updated.
        DialogUtils.dismissDialogInterface(dialog);

    }

    /**
     * 点击事件 - 关于我们
     */
    @OnClick(R.id.ll_about_us)
    public void aboutUs() {
        HAboutActivity.start(SettingActivity.this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Any event on the bus hides the logout row; the payload is ignored.
     */
    private void onLoginStateChanged(Object object) {
        tvLogOut.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getResources().getString(R.string.setting));
    }

    private void setCacheSizeText(String cacheSize) {
        mTvCacheSize.setText(cacheSize);
    }

    /**
     * Does nothing; AlertDialog's button handling closes the dialog on its own.
     */
    private static void onCancelLogout(DialogInterface dialog, int which) {

    }

    private void goToLogin(DialogInterface dialog, int which) {
        // Opens login without finishing this screen, so settings stay beneath it.
        LoginActivity.start(SettingActivity.this);
    }
}

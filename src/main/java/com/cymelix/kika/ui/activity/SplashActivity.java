/*
 * Decides where the app goes at launch. initViews hides the bars and records a first-launch time
 * once. loadData either handles a relaunch of a non-root task directly or schedules
 * checkAgreementAndStart 200 ms later. That check runs at most once: it shows the agreement dialog
 * if the agreement flag is unset, and otherwise forwards the launch intent to MainActivity.
 * Agreeing stores the flag and opens HGenderActivity instead.
 */
package com.cymelix.kika.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.applinks.AppLinkData;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.ui.discover.HAgreeDialog;

import java.util.Calendar;

import codec.StringDecoder;
import app.di.ActivityModule;
import app.support.AdNetworkChecker;
import app.support.DialogUtils;
import app.support.LogUtils;
import app.support.PrefsManager;

/**
 * app start page
 */
public class SplashActivity extends HBaseActivity implements HAgreeDialog.AgreeListener {

  /**
   * Set by the first checkAgreementAndStart and by onDestroy, so the delayed start cannot run
   * twice or after the screen is gone.
   */
  private boolean started = false;
  private Runnable startRunnable;

  HAgreeDialog agreeDialog;

  @Override
  public void setStatusBar() {
    super.setStatusBar();
  }

  /**
   * 隐藏状态栏
   */
  private void hideStatusBar() {
    // Failures from the bar library are only logged, so the splash still starts without going
    // fullscreen.
    try {
      ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    } catch (Throwable e) {
      LogUtils.logDebug(e.toString());
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  protected void setupComponent(ActivityModule activityModule) {
  }

  @Override
  public void initViews() {
    hideStatusBar();
    // The -1 default marks a missing value, so the timestamp is written on the first launch only
    // and kept after that.
    if (PrefsManager.getInstance().getLongOrDefault(StringDecoder.decode("", ""), -1L) == -1) {
      long current = Calendar.getInstance().getTimeInMillis();
      PrefsManager.getInstance().putLong(StringDecoder.decode("", ""), current);
    }
  }

  @Override
  public void initToolbar() {
  }

  private void startMainActivity() {
    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
    // Copies the launch extras and, when the intent carries app link data, its target URI, so
    // MainActivity receives what opened the app.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      intent.putExtras(extras);
    }

    AppLinkData appLinkData =
        AppLinkData.createFromAlApplinkData(getIntent());
    if (appLinkData != null) {
      intent.putExtra(StringDecoder.decode("", ""),
          appLinkData.getTargetUri());
    }
    startActivity(intent);
    SplashActivity.this.finish();
  }

  /**
   * Being synchronized together with the started flag means a second call, even from another
   * thread, returns without showing a second dialog or starting MainActivity again.
   */
  private synchronized void checkAgreementAndStart() {
    if (started) {
      return;
    }
    started = true;
    boolean agreementShown = PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("", ""), false);
    if (!agreementShown) {
      agreeDialog = new HAgreeDialog(this, this);
      DialogUtils.show(agreeDialog);
      return;
    }
    startMainActivity();
  }

  @Override
  public void loadData() {
    // A non-root splash with the matched category and action is treated as a relaunch into an
    // existing task. It goes straight to MainActivity when the extras hold the checked key and
    // otherwise just closes, skipping the delay and the agreement check.
    if (!isTaskRoot()) {
      Intent startIntent = getIntent();
      if (startIntent != null) {
        String action = startIntent.getAction();
        if (startIntent.hasCategory(StringDecoder.decode("", ""))
            && StringDecoder.decode("", "").equals(action)) {
          Bundle bundle = getIntent().getExtras();
          if (bundle != null && bundle.containsKey(StringDecoder.decode("", ""))) {
            startMainActivity();
          } else {
            finish();
          }
          return;
        }
      }
    }
    // The runnable is kept in startRunnable so that onDestroy can cancel it if the screen closes
    // within the 200 ms.
    AdNetworkChecker.postDelayed(startRunnable = () -> {
      checkAgreementAndStart();
    }, 200L);
  }

  @Override
  protected void onDestroy() {
    if (agreeDialog != null) {
      agreeDialog = null;
    }
    // Makes a runnable that already escaped removeCallbacks return before starting anything.
    started = true;
    AdNetworkChecker.removeCallbacks(startRunnable);
    super.onDestroy();
  }

  @Override
  public void onAgree() {
    // Stored only on agreement, so onCancel leaves the flag unset and the dialog shows again on
    // the next launch.
    PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), true);
    startActivity(new Intent(this, HGenderActivity.class));
    finish();
  }

  @Override
  public void onCancel() {
    finish();
  }
}

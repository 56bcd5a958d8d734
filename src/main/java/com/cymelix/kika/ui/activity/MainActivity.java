/*
 * Runs the app's main screen: four tab fragments in a swipeable pager kept in step with a bottom
 * navigation bar, while serving as the view for a book presenter and an update presenter. The
 * base-class hooks divide the setup. setupComponent injects the presenters, and initViews routes
 * notification extras and builds the fragment list. setStatusBar starts the ad and crash SDKs.
 * loadData attaches the presenters, wires the pager and nav bar, and registers event-bus
 * observers. loadData needs initViews and setupComponent to have run first, because it uses
 * pagerAdapter and both presenters. Book links arrive from the launch intent, a deferred app link
 * or the clipboard; they are stored in preferences and, for one action, sent to linkBook, whose
 * reply comes back through showBookLink.
 */
package com.cymelix.kika.ui.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.applinks.AppLinkData;
import com.firebase.ui.auth.AuthUI;
import com.google.android.ads.nativetemplates.GoogleMobileAdsConsentManager;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;
import com.cymelix.kika.ads.AdConfigManager;
import com.cymelix.kika.ads.RemoteConfigManager;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.BookLinkBean;
import com.cymelix.kika.bean.HAppUpdateInfoBean;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.network.module.HEventManger;
import com.cymelix.kika.ui.discover.HBookLinkDialog;
import com.cymelix.kika.ui.discover.HStoreFragment;
import com.cymelix.kika.ui.labrary.LabraryFragment;
import com.cymelix.kika.ui.mine.MineFragment;
import com.cymelix.kika.ui.ranking.HRankingFragment;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.HomeScrollPager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import adapters.FragmentPageAdapter;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.BookComponent;
import app.image.BookshelfStore;
import app.image.PurchaseManager;
import app.image.SearchHistory;
import app.image.UserManager2;
import app.presenter.AppUpdatePresenter;
import app.presenter.BookPresenter;
import app.support.AdNetworkChecker;
import app.support.AppUtils;
import app.support.ChapterDecryptor;
import app.support.DialogUtils;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.support.ToastUtils;
import app.view.AppUpdateView;
import app.view.BookLinkView;
import codec.StringDecoder;
import common.Constants;
import constants.IntentKeys;
import listener.SafeClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both presenters: BookPresenter replies through showBookLink and
 * showHomeBooks, and AppUpdatePresenter through showAppUpdate.
 */
public class MainActivity extends HBaseActivity implements BookLinkView, AppUpdateView {

    // ViewPager holding the four main tab fragments
    @BindView(R.id.view_pager)
    HomeScrollPager mViewPager;

    // Bottom navigation bar
    @BindView(R.id.nav_view)
    BottomNavigationView navView;

    /**
     * Stays null until setupComponent injects it, which is why onDestroy checks it before
     * detaching.
     */
    @Inject
    BookPresenter homePresenter;

    @Inject
    AppUpdatePresenter updatePresenter;

    public static final String CLASS_NAME = MainActivity.class.getName();
    /**
     * Tag used in onDestroy to cancel any WorkManager jobs that carry it.
     */
    private static final String WORK_TAG = StringDecoder.decode("", "");
    /**
     * Time of the last back press in milliseconds. The starting value of zero makes the first
     * press always count as more than two seconds later.
     */
    private long lastBackTime = 0L;
    // Fragment pager adapter holding home/store/ranking/me tabs
    private FragmentPageAdapter pagerAdapter;
    /**
     * Static, so it persists across activity instances in the same process. Only
     * scheduleClipboardCheck sets it to true; once set, onResume stops posting its event.
     */
    private static boolean clipboardChecked = false;
    /**
     * The last String this activity posted from the observer in loadData. The observer compares by
     * reference, so it can tell its own fresh instance apart from posts made elsewhere.
     */
    private String reposted;
    /**
     * The dialog most recently built by showUpdateDialog. It is checked so a second dialog is not
     * stacked on top, and dismissed in onDestroy.
     */
    private AlertDialog updateDialog;

    /**
     * getIntent() still returns the first launch intent because setIntent is not called here, so
     * only the notification routing sees the new intent; handleLaunchLinks does not.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-route notifications intents if app is already running
        routeNotificationIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HEventManger.getInstance().resume();

        // Open a book from a pending notification message
        showPendingMessage();

        // Post the event unless the clipboard was checked or this is the first run
        if (!clipboardChecked && !PrefsManager.getInstance().getBooleanOrDefault(Constants.FIRST_RUN_KEY, true)) {
            // The first-run flag defaults to true, so this runs only after that flag has been
            // stored as false and before any clipboard check has set clipboardChecked.
            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            LiveEventBus.get(StringDecoder.decode("", "")).post("");
        }
    }

    @Override
    protected void onDestroy() {
        // Disconnect the purchase manager
        PurchaseManager.getInstance().disconnect();

        // Detach presenters
        if (homePresenter != null) {
            // Both presenters are detached through onFailure. The null checks cover the case where
            // injection never happened.
            homePresenter.onFailure();
        }
        if (updatePresenter != null) {
            updatePresenter.onFailure();
        }

        // Clean up remaining background tasks
        HEventManger.getInstance().release();
        WorkManager.getInstance().cancelAllWorkByTag(WORK_TAG);

        // Close open dialogs to prevent window leaks
        DialogUtils.dismissDialog(updateDialog);

        // Release remaining shared resources
        ChapterDecryptor.resetCipher();
        // super.onDestroy is called only after every presenter, singleton and dialog has been
        // released.
        BookComponent.getInstance().release();

        super.onDestroy();
    }

    /**
     * The event value is ignored. Index 1 is HStoreFragment in the list built by initViews.
     */
    private void onTabResetEvent(Object value) {
        // Switch to the Store tab
        selectTab(1);
    }

    private void onUpdateEvent(Object value) {
        checkAppUpdate();
    }

    /**
     * A missing preference yields null, and then nothing happens; an empty string is still
     * forwarded. The presenter's answer arrives through showBookLink.
     */
    private void loadStoredLink() {
        String bookLink = PrefsManager.getInstance().getStringOrDefault(
                StringDecoder.decode("", ""), null);

        if (bookLink != null) {
            // Stored link exists - forward it to the presenter
            homePresenter.linkBook(bookLink);
        }
    }

    /**
     * The token request is asynchronous, so the result is handled later in onFcmTokenResult on
     * completion.
     */
    private void registerFcmToken() {
        // Request the current FCM push token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            this.onFcmTokenResult(task);
        });
    }

    /**
     * On failure it only logs, and nothing is stored or uploaded. On success it stores the token
     * and uploads it with the joined search keywords; getToken yields a String, so the cast holds.
     */
    private void onFcmTokenResult(Task task) {
        if (!task.isSuccessful()) {
            LogUtils.logVerboseWithTag(CLASS_NAME, StringDecoder.decode("", ""));
            return;
        }
        // Store the token and upload it
        String token = (String) task.getResult();
        PrefsManager.getInstance().putString(StringDecoder.decode("", ""), token);
        homePresenter.uploadToken(token, SearchHistory.getInstance().joinKeywords());
        LogUtils.logVerboseWithTag(CLASS_NAME, StringDecoder.decode("", ""));
    }

    private void onSignOutEvent(Object value) {
        // The hidden event keys are empty here: the sign-out's own post reaches this again, so it stops when no one is signed in
        if (!UserManager2.getInstance().isLoggedIn()) return;
        // Sign-out is asynchronous; onSignOutResult clears local user data only if it succeeds.
        AuthUI.getInstance().signOut(this).addOnCompleteListener(task -> {
            this.onSignOutResult(task);
        });
    }

    /**
     * Does nothing unless the ad config reports an update for the current version. The dialog
     * itself is built through runOnUiThread.
     */
    private void showRemoteUpdateDialog() {
        if (!AdConfigManager.getInstance().hasUpdateForCurrentVersion()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String updateTitle = AdConfigManager.getInstance().getUpdateTitle();
                // A null or empty configured title falls back to the generic new-version string
                // resource.
                if (updateTitle == null || updateTitle.length() == 0) {
                    updateTitle = getResources().getString(R.string.h_has_version_new);
                }

                AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getResources().getString(R.string.h_new_version))
                        .setMessage(updateTitle)
                        .setPositiveButton(getResources().getString(R.string.h_go_update), (dialog1, which) -> onPositiveClick(dialog1, which))
                        .setNegativeButton(getResources().getString(R.string.h_cancel), (dialog1, which) -> onNegativeClick(dialog1, which)).create();

                DialogUtils.showDialog(dialog);
            }

            private void onPositiveClick(DialogInterface dialog, int id) {
                // Opens a decoded URL prefix followed by the package name through openUrl, which
                // swallows any failure to start an activity.
                openUrl(StringDecoder.decode("", "") + MainActivity.this.context.getPackageName());
            }

            // The cancel button does nothing extra; an AlertDialog button dismisses the dialog by
            // itself.
            private void onNegativeClick(DialogInterface dialog, int id) {
            }
        });
    }

    /**
     * The message is treated as a book id. It is cleared before the detail page opens, so the next
     * onResume does not open the same book again.
     */
    private void showPendingMessage() {
        String pendingMessage = PrefsManager.getInstance().getStringOrDefault(Constants.PENDING_MESSAGE_KEY, null);

        if (pendingMessage != null && pendingMessage.length() > 0) {
            PrefsManager.getInstance().putString(Constants.PENDING_MESSAGE_KEY, null);

            // Log opening the book detail page
            EventLogger.logEnumEvent(HEventEnums.MsgNotif);

            // Open the book detail page
            HBookDetailActivity.start(this, pendingMessage);
        }
    }

    /**
     * Ignores null responses or responses without data. Otherwise it converts the linked book,
     * schedules a dialog and adds the book to the bookshelf.
     */
    @Override
    public void showBookLink(HNet<BookLinkBean> bookLinkBeanHNet) {
        if (bookLinkBeanHNet == null || bookLinkBeanHNet.getData() == null) {
            return;
        }

        // Reset the stored flag
        PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), false);

        // Convert the BookLinkBean into the standard bookshelf bean HReco$RecommendBooks
        BookLinkBean bookLinkBean = bookLinkBeanHNet.getData();
        HReco$RecommendBooks homeBook = new HReco$RecommendBooks();
        homeBook.title = bookLinkBean.getBookTitle();
        // The numeric id becomes a string by concatenation, so a bookId of 42 becomes "42". The
        // updated field likewise becomes the current time in milliseconds as text.
        homeBook._id = "" + bookLinkBean.getBookId();
        homeBook.cover = bookLinkBean.getBookCover();
        homeBook.bookCompleteState = bookLinkBean.getBookCompleteState();
        homeBook.updated = "" + System.currentTimeMillis();
        homeBook.isJoinCollection = true;
        homeBook.lastReadChapter = getResources().getString(R.string.h_15_tag);
        homeBook.shortIntro = bookLinkBean.getBookDesc();
        homeBook.showRefresh = false;

        // Store the book title
        PrefsManager.getInstance().putString(StringDecoder.decode("", ""), homeBook.title);

        // Show the book info dialog slightly delayed
        HBookLinkDialog dialog = new HBookLinkDialog();
        Bundle data = new Bundle();
        data.putSerializable(StringDecoder.decode("", ""), homeBook);

        // A Handler built with no arguments uses the current thread's Looper, and the dialog is
        // shown 500 ms later. Showing a fragment dialog after the activity state is saved throws,
        // which the catch absorbs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    dialog.setArguments(data);
                    dialog.show(MainActivity.this.getSupportFragmentManager(), HBookLinkDialog.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500L);

        // Add the book to the bookshelf
        saveRecommendBook(homeBook);
    }

    /**
     * Called from setStatusBar. The Crashlytics user id key is set only for a signed-in user. The
     * country key uses the stored value, falling back to the SIM country when the stored value is
     * null or empty.
     */
    private void initThirdPartySdks() {
        // Initialize Google Mobile Ads consent
        GoogleMobileAdsConsentManager googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(KiKaApplication.getAppContext());
        googleMobileAdsConsentManager.prepareConsent(this, null);

        // Initialize Facebook Audience Network
        AudienceNetworkAds.initialize(this);

        // Configure Firebase Crashlytics and custom keys
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        if (UserManager2.getInstance().isLoggedIn())
            FirebaseCrashlytics.getInstance().setCustomKey(
                    StringDecoder.decode("", ""),
                    UserManager2.getInstance().getUid());

        String country = PrefsManager.getInstance().getString(StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(country)) {
            country = AppUtils.getSimCountry();
        }
        FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode("", ""), country);
    }

    /**
     * The flag is set before the delayed check is posted, so onResume stops posting its event even
     * if the check never runs.
     */
    private void scheduleClipboardCheck() {
        try {
            clipboardChecked = true;

            // Schedule the clipboard check slightly delayed
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                MainActivity.this.checkClipboardLink();
            }, 500L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every tap uploads pending events first. The menu ids map to pager indices in the order
     * initViews builds the list: 0 library, 1 store, 2 ranking, 3 mine. Unknown ids switch
     * nothing.
     */
    private boolean onNavItemSelected(MenuItem item) {
        HEventManger.getInstance().uploadEvents();
        int id = item.getItemId();

        // Switch to the tab selected on the bottom navigation bar
        if (id == R.id.navigation_home) {
            // Library / shelf tab
            selectTab(0);
        } else if (id == R.id.navigation_store) {
            // Discover / recommendation store tab
            selectTab(1);
        } else if (id == R.id.navigation_my) {
            // Personal center tab
            selectTab(3);
        } else if (id == R.id.navigation_ranking) {
            // Rankings tab
            selectTab(2);
        }

        // The checked state is synced by the page change listener
        return false;
    }

    /**
     * A failed sign-out is silent and local data is kept.
     */
    private void onSignOutResult(Task task) {
        if (task.isSuccessful()) {
            // Clear local data after success
            clearUserData();
            ToastUtils.showShortToast(getString(R.string.h_signin_success));
        }
    }

    /**
     * The intent action is decoded at runtime. Any exception, such as having no activity to handle
     * the Uri, is printed and ignored.
     */
    public void openUrl(String url) {
        try {
            // Open the given url in an external app
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(StringDecoder.decode("", ""), uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update type 0 shows nothing, and type 1 shows once per version name. Type 2 always shows and
     * cannot be dismissed. Any other type leaves show false.
     */
    private void showUpdateDialog(HAppUpdateInfoBean info) {

        if (info == null) {
            return;
        }

        HAppUpdateInfoBean.HUpdateInfoBean upgradeInfo = info.getUpgrade();

        if (upgradeInfo == null) {
            return;
        }

        // Type set to 0 - abort the update prompt
        if (upgradeInfo.getType() == 0) {
            return;
        }

        boolean show = false;
        boolean force = false;

        // Type == 1 - show the update dialog only once
        if (upgradeInfo.getType() == 1) {
            // The flag key is a decoded prefix plus the version name. For version name V, the
            // first call reads false and shows the dialog, the flag is then stored true, and later
            // calls for V skip it until the version name changes.
            show = !PrefsManager.getInstance().getBooleanOrDefault(
                    StringDecoder.decode("", "") + AdNetworkChecker.getVersionName(), false);
        } else if (upgradeInfo.getType() == 2) {
            // Type == 2 - forced update required to continue
            show = true;
            force = true;
        }

        // Only show if the update dialog is not already showing
        if (show && !DialogUtils.isDialogShowing(updateDialog)) {

            // Record that the update has been surfaced
            PrefsManager.getInstance().putBoolean(StringDecoder.decode("", "") + AdNetworkChecker.getVersionName(), true);

            // Build the standard update dialog UI
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(upgradeInfo.getTitle())
                    .setMessage(upgradeInfo.getDetail())
                    .setPositiveButton(getResources().getString(R.string.h_go_update), null);

            // A forced update gets no cancel button, and below it can't be cancelled by back or by
            // an outside touch.
            if (!force) {
                builder.setNegativeButton(getResources().getString(R.string.h_cancel), null);
            }

            // Show the update dialog
            updateDialog = builder.create();

            // Cancelable when not a forced update
            updateDialog.setCancelable(!force);
            updateDialog.setCanceledOnTouchOutside(!force);

            DialogUtils.showDialog(updateDialog);

            // The positive button exists only after the dialog is shown, so its listener is
            // replaced here. A listener set this way doesn't auto-dismiss, which lets a forced
            // update stay open. If the button is null, the resulting exception is logged.
            try {
                // Click the 'go update' button to open the upgrade link
                boolean finalForce = force;
                updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        openUrl(upgradeInfo.getAppStoreUrl());

                        // Keep the dialog open for a forced update
                        if (!finalForce) {
                            DialogUtils.dismissDialog(MainActivity.this.updateDialog);
                        }
                    }
                });
            } catch (Exception e) {
                LogUtils.logDebug(e.toString());
            }
        }
    }

    /**
     * The check time is stored per version name and is only written by showAppUpdate. A version
     * never checked reads 0, so the elapsed time exceeds the interval and the server is asked.
     * Within the interval the cached object is shown; a null cached object makes showUpdateDialog
     * return.
     */
    private void checkAppUpdate() {
        if (System.currentTimeMillis() - PrefsManager.getInstance().getLongOrDefault(
                StringDecoder.decode("", "") + AdNetworkChecker.getVersionName(), 0L) <= Constants.UPDATE_CHECK_INTERVAL) {
            // Read the cached server update info and display it
            showUpdateDialog(PrefsManager.getInstance().getObject(StringDecoder.decode("", "") + AdNetworkChecker.getVersionName(), HAppUpdateInfoBean.class));
        } else {
            // Cached info expired - re-check with the server
            updatePresenter.checkAppUpdate();
        }
    }

    // Handle deep-link data from the launch intent and Facebook's
    // deferred app link lookup.
    public void handleLaunchLinks() {
        // The Uri extra is handled synchronously. The deferred lookup then completes later through
        // the callback, so both paths can run for one launch.
        Uri uri = getIntent().getParcelableExtra(StringDecoder.decode("", ""));
        if (uri != null) {
            handleAppLinkUri(uri);
        }
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData) {
                handleDeferredAppLink(appLinkData);
            }
        });
    }

    /**
     * When no target Uri is found, it logs the no-link event and stores a flag as true; otherwise
     * the target goes through the same handling as a launch Uri.
     */
    private void handleDeferredAppLink(AppLinkData data) {
        if (data == null || data.getTargetUri() == null) {
            // No deferred deep link data was found
            EventLogger.logEnumEvent(HEventEnums.UserNoneAppLink);
            PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), true);
        } else {
            handleAppLinkUri(data.getTargetUri());
        }
    }

    /**
     * Stores the full link and its query as JSON, then requires both the value and action
     * parameters to be non-empty. It stores the value, posts an event, and calls loadStoredLink
     * only for one action. Any throwable is logged at debug level.
     */
    private void handleAppLinkUri(Uri uri) {
        // Deep-link attribution succeeded - log HEventEnums.UserFromAppLink
        EventLogger.logEnumEvent(HEventEnums.UserFromAppLink);
        try {
            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

            // Store the full link
            PrefsManager.getInstance().putString(StringDecoder.decode("", ""), uri.toString());
            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), uri + StringDecoder.decode("", ""));

            // parseQueryToJson returns "{}" for a query with no usable pairs, which is not empty,
            // so it is still stored. Only a null query, which gives "", skips the store.
            String parameterString = MainActivity.parseQueryToJson(uri.getQuery());
            if (!TextUtils.isEmpty(parameterString)) {
                PrefsManager.getInstance().putString(StringDecoder.decode("", ""), parameterString);
            }

            String linkValue = uri.getQueryParameter(StringDecoder.decode("", ""));
            String linkAction = uri.getQueryParameter(StringDecoder.decode("", ""));

            if (TextUtils.isEmpty(linkValue) || TextUtils.isEmpty(linkAction)) {
                // Parameters are missing - log the failed deep-link attempt
                EventLogger.logEnumPair(HEventEnums.AppLinkFail, StringDecoder.decode("", ""), uri.toString());
                return;
            }
            PrefsManager.getInstance().putString(StringDecoder.decode("", ""), linkValue);
            LiveEventBus.get(StringDecoder.decode("", "")).post("");
            EventLogger.logEnumEvent(HEventEnums.AppLinkSucc);

            if (linkAction.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                // Link the stored book for this action
                loadStoredLink();
            }
        } catch (Throwable throwable) {
            LogUtils.logDebug(throwable.toString());
        }
    }

    /**
     * Copies newChaptersCount into chaptersCount before the book is added to the shelf; a null
     * book is ignored.
     */
    private void saveRecommendBook(HReco$RecommendBooks recommendBooks) {
        if (recommendBooks != null) {
            recommendBooks.chaptersCount = recommendBooks.newChaptersCount;
            BookshelfStore.getInstance().addRecommendBook(recommendBooks);
        }
    }

    /**
     * clearPrimaryClip exists from API 28 (P). Older versions overwrite the clip with an empty
     * plain-text clip instead. The log line runs even when no clipboard service is returned.
     */
    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode("", ""));
        if (clipboard != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    clipboard.clearPrimaryClip();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, null));
            }
        }
        LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * Never returns null: missing service, missing clip, zero items or an item without text all
     * leave the empty string. Only the first item's text is read.
     */
    public static String readClipboard(Context context) {
        String clipTextString = "";

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode("", ""));
        // The hidden service name is empty here, so there may be no clipboard: skipped as clearClipboard does
        if (clipboard != null && clipboard.hasPrimaryClip()) {

            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {

                ClipData.Item item = clip.getItemAt(0);
                if (item != null && item.getText() != null) {
                    clipTextString = item.getText().toString();
                    LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + clipTextString);
                } else {
                    LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } else {
                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        } else {
            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        return clipTextString;
    }

    /**
     * readClipboard never returns null, so startsWith is called directly.
     */
    private void checkClipboardLink() {
        LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        String clipText = MainActivity.readClipboard(context);
        if (clipText.startsWith(StringDecoder.decode("", ""))) {

            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            Uri uri = Uri.parse(clipText);

            String linkValue = uri.getQueryParameter(StringDecoder.decode("", ""));
            String linkAction = uri.getQueryParameter(StringDecoder.decode("", ""));
            String linkSource = uri.getQueryParameter(StringDecoder.decode("", ""));

            // Parameters are parsed first, but builds that are not the special version return here
            // without storing anything or clearing the clipboard.
            boolean isSpecialApk = AdConfigManager.getInstance().isSpecialVersion();

            if (!isSpecialApk)
                return;

            // A source parameter is required to store anything. The value and action are optional,
            // but both are needed for the success event and the link lookup. The clipboard is
            // cleared whenever a source was present, so the same text is not handled again.
            if (linkSource != null) {
                PrefsManager.getInstance().putString(StringDecoder.decode("", ""), linkSource);

                if (linkValue != null && linkAction != null) {
                    PrefsManager.getInstance().putString(StringDecoder.decode("", ""), linkValue);
                    EventLogger.logEnumEvent(HEventEnums.Web2NativeShowSuccess);
                    if (linkAction.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                        loadStoredLink();
                    }
                }

                clearClipboard(context);
            }
        }
    }

    /**
     * Splits the query into pairs and each pair into parts. Pairs with fewer than two parts are
     * skipped. Extra parts are rejoined with the decoded separator, so parts a, b, c give key a
     * and value b + separator + c. A repeated key is overwritten by its last value, because
     * JSONObject.put replaces it.
     */
    public static String parseQueryToJson(String query) {
        if (query == null)
            return "";
        String[] params = query.split(StringDecoder.decode("", ""));
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            String[] keyValue = param.split(StringDecoder.decode("", ""));
            if (keyValue.length >= 2) {
                String key = keyValue[0];
                String value = keyValue[1];
                for (int j = 2; j < keyValue.length; j++)
                    value += StringDecoder.decode("", "") + keyValue[j];
                try {
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

    @Override
    public void showError(int errorCode) {

    }

    // App version info returned by the server
    @Override
    public void showAppUpdate(HAppUpdateInfoBean updateInfo) {
        // Cache the server update info together with the current check time
        PrefsManager.getInstance().putLong(StringDecoder.decode("", "") + AdNetworkChecker.getVersionName(), System.currentTimeMillis());
        PrefsManager.getInstance().putObject(StringDecoder.decode("", "") + AdNetworkChecker.getVersionName(), updateInfo);
        showUpdateDialog(updateInfo);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initToolbar() {

    }

    // Main activity layout ID
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    // Build the four main tab fragments and the pager adapter
    @Override
    public void initViews() {
        // Process any notification extras first
        routeNotificationIntent(getIntent());

        List<Fragment> list = new ArrayList<>();
        list.add(new LabraryFragment());
        list.add(new HStoreFragment());
        list.add(new HRankingFragment());
        list.add(new MineFragment());
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), list, null);
    }

    /**
     * Called from initViews on creation and from onNewIntent. The target extra selects one of six
     * destinations; a missing or unknown target opens nothing. Purchase, account and
     * message-center targets send a signed-out user to LoginActivity instead.
     */
    private void routeNotificationIntent(Intent intent) {
        Intent extraIntent = new Intent();
        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            return;
        }

        // Extract the target and its associated bundle values
        String target = bundle.getString(StringDecoder.decode("", ""));

        if (TextUtils.equals(StringDecoder.decode("", ""), target)) {
            extraIntent.setClass(this, HBookDetailActivity.class);
            extraIntent.putExtra(IntentKeys.BOOK_ID, bundle.getString(StringDecoder.decode("", "")));
        } else if (TextUtils.equals(StringDecoder.decode("", ""), target)) {
            extraIntent.setClass(this, HWebViewActivity.class);
            extraIntent.putExtra(StringDecoder.decode("", ""), bundle.getString(StringDecoder.decode("", "")));
            extraIntent.putExtra(StringDecoder.decode("", ""), bundle.getString(StringDecoder.decode("", "")));
        } else if (TextUtils.equals(StringDecoder.decode("", ""), target)) {
            if (UserManager2.getInstance().isLoggedIn()) {
                extraIntent.setClass(this, HPurchaseActivity.class);
            } else {
                extraIntent.setClass(this, LoginActivity.class);
            }
        } else if (TextUtils.equals(StringDecoder.decode("", ""), target)) {
            if (UserManager2.getInstance().isLoggedIn()) {
                extraIntent.setClass(this, HMyAccountActivity.class);
            } else {
                extraIntent.setClass(this, LoginActivity.class);
            }
        } else if (TextUtils.equals(StringDecoder.decode("", ""), target)) {
            extraIntent.setClass(this, HBookListActivity.class);
            extraIntent.putExtra(StringDecoder.decode("", ""), bundle.getString(StringDecoder.decode("", "")));
            extraIntent.putExtra(StringDecoder.decode("", ""), bundle.getString(StringDecoder.decode("", "")));
        } else if (TextUtils.equals(StringDecoder.decode("", ""), target)) {
            if (UserManager2.getInstance().isLoggedIn()) {
                extraIntent.setClass(this, HMessageCenterActivity.class);
            } else {
                extraIntent.setClass(this, LoginActivity.class);
            }
        } else {
            // Unknown page target - no navigation
            return;
        }

        // Open the target page
        startActivity(extraIntent);
    }

    // Configure status bar and integrate third-party SDKs
    @Override
    public void setStatusBar() {
        super.setStatusBar();
        initThirdPartySdks();
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    // Load data and set up page/tab listeners
    @Override
    public void loadData() {
        // Attach presenters to the main view
        homePresenter.onSuccess(this);
        updatePresenter.onSuccess(this);
        // Check for newer app versions
        checkAppUpdate();

        // Fetch remote config
        RemoteConfigManager.getInstance().fetchRemoteConfig(this, false);

        // Populate the ViewPager with the main tab fragments
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps the other three pages alive around the current one, so all four
        // fragments stay created.
        mViewPager.setOffscreenPageLimit(3);

        // Listen for bottom nav item selections
        navView.setOnItemSelectedListener(item -> {
            return this.onNavItemSelected(item);
        });

        // Sync the bottom-nav check state with ViewPager swipes
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // No-op
            }

            @Override
            public void onPageSelected(int position) {
                // Sync the nav checked state with the selected page
                navView.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // No-op
            }
        });

        // Disable bottom-nav icon tinting
        navView.setItemIconTintList(null);
        // Default to showing the second tab (Store / Discover)
        selectTab(1);

        // Upload the stored token together with the search keywords
        LiveEventBus.get(StringDecoder.decode("", ""))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        String token = PrefsManager.getInstance().getString(StringDecoder.decode("", ""));
                        homePresenter.uploadToken(token, SearchHistory.getInstance().joinKeywords());
                    }
                });

        // Switch to the Store tab
        LiveEventBus
                .get(StringDecoder.decode("", ""), Object.class)
                .observe(this, value -> {
                    this.onTabResetEvent(value);
                });
        LiveEventBus
                .get(StringDecoder.decode("", ""), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        // Runs the full token request again; the posted string is not used.
                        registerFcmToken();
                    }
                });
        // Re-post the event and link the stored book
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The hidden event keys are empty here, so this hears its own post: that one is not re-posted
                if (o != reposted) LiveEventBus.get(StringDecoder.decode("", "")).post(reposted = new String(""));
                loadStoredLink();
            }
        });
        // Reload the home books
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                homePresenter.loadHomeBooks();
            }
        });
        LiveEventBus
                .get(StringDecoder.decode("", ""))
                .observe(this, value -> {
                    this.onSignOutEvent(value);
                });
        LiveEventBus.get(StringDecoder.decode("", ""))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        showRemoteUpdateDialog();
                    }
                });
        LiveEventBus.get(StringDecoder.decode("", ""))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        scheduleClipboardCheck();
                    }
                });
        LiveEventBus
                .get(StringDecoder.decode("", ""))
                .observe(this, value -> {
                    this.onUpdateEvent(value);
                });
        // Register the FCM token and handle launch links
        registerFcmToken();
        handleLaunchLinks();
        // Load the home bookshelf data if this isn't the first run
        if (!PrefsManager.getInstance().getBooleanOrDefault(Constants.FIRST_RUN_KEY, true)) {
            homePresenter.loadHomeBooks();
        }

        // Connect the purchase manager
        PurchaseManager.getInstance().connect();
        HEventManger.getInstance().uploadEvents();
    }

    /**
     * Valid indices are 0 to 3, following the list built in initViews.
     */
    public void selectTab(int index) {
        // Jump directly to the requested tab
        mViewPager.setCurrentItem(index);
    }

    // Inject dependencies through the Dagger component
    @Override
    protected void setupComponent(ActivityModule module) {
        DaggerAppInjector.builder()
                .activityModule(module)
                .build()
                .inject(this);
    }

    // Handle system key events; double-tap back to exit the app
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime > 2000L) {
                // First press - consume it; a second press within two seconds exits
                lastBackTime = System.currentTimeMillis();
                return true;
            }
            finish();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showHomeBooks(List<HomeBook> homeBooks) {
        BookshelfStore store = BookshelfStore.getInstance();
        // Replace the stored home books
        store.clearHomeBooks();
        store.saveHomeBooks(homeBooks);
    }
}

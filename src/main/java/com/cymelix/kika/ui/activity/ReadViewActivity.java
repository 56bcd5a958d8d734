/*
 * Runs the full-screen reader for one book: HPageView renders pages through the PageActionListener
 * it returns, a locked side drawer lists chapters, and the top and bottom menus open settings,
 * comments, night mode and offline download. Setup is split between initViews, which reads the
 * intent and fills book views, and loadData, which binds the presenters, builds the page provider
 * and popups, wires callbacks and then loads the chapter table from BookFileStore or the network.
 * Presenter results come back through the ChapterListView and OrderView methods, which write
 * chapter files, update balances and drive the pay, order and batch dialogs. The ascending flag,
 * pageActionListener and the chapter adapter are shared by the list, pay and page-change paths.
 * Leaving goes through saveAndFinish, which saves progress, returns result 101 with the shelf
 * flag, and lets finish release the receiver, handler, presenters and page provider.
 */
package com.cymelix.kika.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import codec.StringDecoder;

import constants.IntentKeys;
import listener.SafeClickListener;

import app.presenter.BatchPresenter;
import app.presenter.ChapterPresenter;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;

import app.image.BookComponent;
import app.image.BookFileStore;
import app.image.BookshelfStore;
import app.image.ImageLoader;
import app.image.RecommendBookStore;
import app.image.UserManager2;

import app.support.AdNetworkChecker;
import app.support.BrightnessUtils;
import app.support.ChapterDecryptor;
import app.support.DateUtils;
import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.support.ThreadPoolManager;
import app.support.ToastUtils;
import app.support.UserPrefs;

import app.view.ChapterListView;
import app.view.OrderView;

import butterknife.BindView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.ads.AdConfigManager;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HBookSeries;
import com.cymelix.kika.bean.bookDetail.HChaptersBean;
import com.cymelix.kika.bean.bookDetail.HTableBean;
import com.cymelix.kika.bean.bookOrder.HBatchContent;
import com.cymelix.kika.bean.bookOrder.HBatchOrderBean;
import com.cymelix.kika.bean.bookOrder.HChapterOrder;
import com.cymelix.kika.bean.bookOrder.HItemConfigBean;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.bean.chapterDetail.HChapterConfig;
import com.cymelix.kika.bean.chapterDetail.HChapterDetail;
import com.cymelix.kika.ui.reader.HBatchChapterDialog;
import com.cymelix.kika.ui.reader.HPageView;
import com.cymelix.kika.ui.reader.HReadCommentPopWindow;
import com.cymelix.kika.ui.reader.PageActionListener;
import com.cymelix.kika.ui.reader.PayChapterDialogH;
import com.cymelix.kika.ui.reader.RSettingPopWindow;
import com.cymelix.kika.ui.reader.ChapterListAdapter;
import com.cymelix.kika.ui.reader.ReadSettings;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.utils.HGPURendererUtils;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.cymelix.kika.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ReadViewActivity extends HBaseActivity implements ChapterListView, OrderView {

    /**
     * Log tag for page-position and observer messages; it holds the fully qualified class name as
     * a literal rather than using getName.
     */
    public static final String TAG = "com.cymelix.kika.ui.activity.ReadViewActivity";

    // ============ UI ============
    @BindView(R.id.abl_top_menu)
    AppBarLayout mAblTopMenu;
    @BindView(R.id.book_read_top)
    RelativeLayout mBookReadTop;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_night_mode)
    TextView mTvNightMode;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tv_book_title)
    TextView mTvBookTitle;
    /**
     * Drawer that holds the chapter list; initViewComponents locks it closed, so a swipe cannot
     * open it and only onCategoryClick opens it in code.
     */
    @BindView(R.id.dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.lv_category)
    ListView mLvCategory;
    /**
     * Page view; its initPageProvider call returns the pageActionListener that nearly every
     * reading action goes through.
     */
    @BindView(R.id.pv_page)
    HPageView mPvPage;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    /**
     * Badge showing commentCount, hidden at zero and capped at 99 by updateCommentBadge.
     */
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.iv_book_cover)
    ImageView ivBookCover;
    /**
     * Sort toggle; its activated state mirrors the ascending field, set in bindCallbacks and
     * flipped in onAscendClick.
     */
    @BindView(R.id.iv_chapter_ascend)
    ImageView ivChapterAscend;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.ll_chapter_layout)
    LinearLayout llChapterLayout;
    @BindView(R.id.tvChapterCount)
    TextView tvChapterCount;
    @BindView(R.id.tv_bookName)
    TextView tvBookName;
    @BindView(R.id.v_chapter_line1)
    View vChapterLine1;
    @BindView(R.id.v_chapter_line2)
    View vChapterLine2;
    @BindView(R.id.tv_bookSeries)
    TextView tvBookSeries;
    /**
     * Add-to-shelf button, visible only while inCollection is false; updateAddShelfButton keeps
     * the two in step.
     */
    @BindView(R.id.tv_book_add_shelf)
    TextView tvBookAddShelf;
    @BindView(R.id.ivOffline_books)
    ImageView ivOffline_books;
    @BindView(R.id.ll_bottom_menu_content)
    LinearLayout llBottomMenuContent;
    /**
     * First-run guide overlay; showGuide shows it once and its OK button hides it.
     */
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.tv_guideOk)
    TextView tvGuideOk;

    // ============ Popups & Dialogs ============
    private RSettingPopWindow settingPopWindow;
    /**
     * Built with the book id, title and cover, so it needs book to be parsed before
     * initPopupWindows runs.
     */
    private HReadCommentPopWindow commentPopWindow;
    /**
     * Pay dialog; showChapterConfig fills it with setChapterData and then sends handler message 3
     * to show and theme it.
     */
    private PayChapterDialogH payDialog;
    private HBatchChapterDialog batchDialog;
    /**
     * Shown while a chapter order or config request is in flight; launchChapter uses isShowing as
     * a busy flag, and its dismissal re-hides the system bars.
     */
    private LoadingDialog loadingDialog;

    // ============ Animations ============
    private Animation topMenuIn;
    /**
     * The four menu animations stay null until the first toggleMenu; loadAnimations treats a null
     * topMenuIn as not loaded and shortens both out animations to 150 ms.
     */
    private Animation topMenuOut;
    private Animation bottomMenuIn;
    private Animation bottomMenuOut;

    // ============ Presenters ============
    @Inject
    ChapterPresenter chapterPresenter;
    /**
     * Both presenters are filled by setupComponent, get this activity as their view in
     * bindPresenters, and are detached and nulled in releaseResources.
     */
    @Inject
    BatchPresenter batchPresenter;

    // ============ Page & Chapter State ============
    private HBookSeries bookSeries = null;
    /**
     * Book from the intent extras; most methods read book._id without a check, while
     * initSystemSettings runs its setup only when it is present.
     */
    private HReco$RecommendBooks book;
    /**
     * Created in initViewComponents and set to null in releaseResources, so handlers that can fire
     * around those points check it for null first.
     */
    private PageActionListener pageActionListener;
    /**
     * Holds the chapter list given by onChaptersLoaded; onAscendClick reverses its items in place,
     * so list positions and chapter indexes differ while ascending is false.
     */
    private ChapterListAdapter chapterAdapter;
    /**
     * Set from the table response in showTable and raised by one for each comment event from the
     * event bus.
     */
    private int commentCount;

    // ============ Internal State ============
    private int startPosition = 0;
    /**
     * Page index inside the current chapter, set by onPageChange, reset to 0 on every chapter
     * change, and sent with the read statistics.
     */
    private int pagePosition = 0;
    /**
     * Chapter index of the latest paid-chapter request, stored by launchChapter.
     */
    private int pendingIndex = 0;
    /**
     * onClick does nothing unless this is 0.
     */
    private int clickGuard = 0;
    /**
     * Time of the last chapter prefetch; requestChapters drops calls that come within 500 ms of
     * it.
     */
    public long lastCacheTime = 0;
    /**
     * Time of the last launchChapter run; calls within 2000 ms of it are ignored so repeated taps
     * cannot stack purchase requests.
     */
    public long lastPayTime = 0;
    /**
     * Time the finish screen was last opened; onBookFinished ignores repeats within 2000 ms.
     */
    public long lastFinishTime = 0;
    /**
     * Start of the reading span not yet counted; set in onStart and after each recordReadTime, so
     * only time while the activity is started is added.
     */
    long sessionStart = 0;

    // ============ Settings & Preferences ============
    private boolean inCollection = false;
    /**
     * Copy of the auto-page setting, read at start and read again when the activity with request
     * code 1 returns.
     */
    private boolean autoPage = false;
    /**
     * Keeps registerSettingsObserver and unregisterSettingsObserver from registering or
     * unregistering twice across onStart and onStop.
     */
    private boolean observerRegistered = false;
    /**
     * Completeness flag from the chapter table, passed on to FinishChapterActivity.
     */
    private boolean completeBook = false;
    /**
     * True when the chapter list is in chapter order; mapIndex, recordBatchOrder and
     * onChapterChange switch their index math on it.
     */
    private boolean ascending = true;

    // ============ Observers & Receivers ============
    private final Uri systemSettingUri = Settings.System.getUriFor(StringDecoder.decode("", ""));
    /**
     * Three Settings.System URIs watched by settingsObserver; onChange compares the reported URI
     * against each one to choose what to do.
     */
    private final Uri brightnessUri = Settings.System.getUriFor(StringDecoder.decode("", ""));
    private final Uri brightnessModeUri = Settings.System.getUriFor(StringDecoder.decode("", ""));
    /**
     * Volatile because cacheChapters reads it on a pool thread; releaseResources sets it so a
     * running scan stops at its next chapter.
     */
    private volatile boolean isDestroyed = false;

    /**
     * Main-thread handler keyed by message code: 1 scrolls the list to the current chapter, 2
     * opens the chapter, 3 shows and themes the pay dialog, and 4 shows the loading dialog.
     * releaseResources clears its queue and nulls it.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mLvCategory.setSelection(pageActionListener.getChapterPos());
                    break;
                case 2:
                    pageActionListener.openChapter();
                    break;
                case 3:
                    // The pay dialog must already hold its chapter data here, which is why
                    // showChapterConfig calls setChapterData before sending message 3.
                    DialogUtils.showDialog(payDialog);
                    payDialog.applyTheme();
                    break;
                case 4:
                    DialogUtils.showDialog(loadingDialog);
                    break;
            }
        }
    };

    /**
     * Registered in registerSystemReceivers for two actions; the first passes its int extra (0
     * when missing) to updateLevel, the second only asks the page provider to refresh its status.
     * It is nulled when unregistered.
     */
    private BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getAction is dereferenced directly, so only intents carrying an action reach here,
            // which the filter ensures.
            if (action.equals(StringDecoder.decode("", ""))) {
                int batteryLevel = intent.getIntExtra(StringDecoder.decode("", ""), 0);
                pageActionListener.updateLevel(batteryLevel);
            } else if (action.equals(StringDecoder.decode("", ""))) {
                pageActionListener.refreshStatus();
            }
        }
    };

    /**
     * Reapplies brightness when the system brightness value or mode changes while the reader is
     * started; its Handler is created when the activity is built.
     */
    private ContentObserver settingsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Forwards with a null URI; null matches none of the three URIs, so such a call
            // changes nothing.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);

            // Changes caused by this observer itself are ignored.
            if (selfChange) {
                return;
            }

            // A change to systemSettingUri does nothing; a brightness value change reapplies the
            // system brightness only in manual mode, and a mode change starts automatic brightness
            // only when it is now on.
            if (!systemSettingUri.equals(uri)) {
                if (brightnessUri.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadViewActivity.this)) {
                    BrightnessUtils.setBrightness(ReadViewActivity.this, BrightnessUtils.getScreenBrightness(ReadViewActivity.this));
                } else if (brightnessModeUri.equals(uri) && BrightnessUtils.isAutoBrightness(ReadViewActivity.this)) {
                    BrightnessUtils.startAutoBrightness(ReadViewActivity.this);
                }
            }
        }
    };

    // ============ Callback Interfaces ============
    public interface ReadViewCallback {
        /**
         * Set on batchDialog in bindCallbacks: onChaptersChanged reruns the download scan through
         * loadChapters(null), and onChaptersPaid goes to recordBatchOrder.
         */
        void onChaptersChanged();

        void onChaptersPaid(int chapterIndex, int count);
    }

    public interface ReaderPayListener {
        void onPayRequested(String chapterId, int chapterIndex);
    }

    /**
     * Must run after initPageProvider, because the setting popup takes pageActionListener and
     * getCurrentChapterId reads it; the batch dialog starts at the intent's start position.
     */
    private void initPopupWindows() {
        settingPopWindow = new RSettingPopWindow(this, pageActionListener);
        commentPopWindow = new HReadCommentPopWindow(this, book._id, book.title, book.cover);
        payDialog = new PayChapterDialogH(this);
        batchDialog = new HBatchChapterDialog(this, batchPresenter);
        loadingDialog = new LoadingDialog(this);
        batchDialog.setBatchStart(startPosition, getCurrentChapterId(), book._id);
    }

    /**
     * From API 33 (TIRAMISU) the overload with RECEIVER_NOT_EXPORTED is used, so only the system
     * or this app can deliver to the receiver; older versions lack that overload.
     */
    private void registerSystemReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode("", ""));
        filter.addAction(StringDecoder.decode("", ""));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(eventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(eventReceiver, filter);
        }
    }

    /**
     * The reader's own brightness setting overrides the system one: auto mode follows the system,
     * otherwise the stored level is applied.
     */
    private void applyBrightnessSettings() {
        if (ReadSettings.getInstance().isAutoBrightness()) {
            BrightnessUtils.startAutoBrightness(this);
        } else {
            BrightnessUtils.setBrightness(this, ReadSettings.getInstance().getBrightness());
        }
    }

    /**
     * Fills the toolbar title, drawer header and cover, using a default cover as placeholder while
     * loading.
     */
    private void setupUI() {
        mTvBookTitle.setText(book.title);
        tvBookName.setText(book.title);
        tvAuthorName.setText(book.author);
        ImageLoader.loadWithPlaceholder(context, book.cover, R.drawable.cover_default, ivBookCover);
        updateAddShelfButton();
    }

    /**
     * The observer is bound to this activity's lifecycle, so the event bus drops it when the
     * activity is destroyed; each event adds one to the comment count.
     */
    private void setupEventBus() {
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, o -> onCommentAdded(o));
    }

    /**
     * inCollection becomes true if either the book's own flag or the shelf store says so. History
     * is recorded only when startPosition is not -1, with the long extra as its time and 0 when
     * missing; the static starters always pass -1 and startWithPosition records history itself.
     */
    private void prepareData() {
        inCollection = book.isJoinCollection;
        RecommendBookStore.getInstance().addBook(book);

        if (BookshelfStore.getInstance().containsBook(book._id)) {
            inCollection = true;
        }

        if (startPosition != -1) {
            BookFileStore.getInstance().recordHistory(startPosition, book._id, getIntent().getLongExtra(StringDecoder.decode("", ""), 0), book.cover, book.title);
        }
    }

    // ============ Lifecycle & Setup ============

    @Override
    protected void onStart() {
        // Registration comes before the session mark so brightness changes while reading are seen
        // from the start.
        registerSettingsObserver();
        sessionStart = System.currentTimeMillis();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Reading time is banked before the observer is removed and the activity stops.
        recordReadTime();
        unregisterSettingsObserver();
        super.onStop();
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        // Fills the @Inject presenters, which bindPresenters then uses in loadData.
        DaggerAppInjector.builder().activityModule(activityModule).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_view;
    }

    /**
     * Runs window flags, intent parsing and book setup in that order, since the setup reads the
     * book parsed just before it.
     */
    @Override
    public void initViews() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and
        // FLAG_KEEP_SCREEN_ON stops the screen timing out while reading.
        initWindowFlags();
        parseIntentData();
        initSystemSettings();
    }

    @Override
    public void initToolbar() {
    }

    /**
     * The order matters: initViewComponents creates pageActionListener and the dialogs that
     * bindCallbacks and loadLocalChapters then use, and setupFinalState runs last so the bars and
     * guide are set after everything is built.
     */
    @Override
    public void loadData() {
        HGPURendererUtils.oOJQJI(KiKaApplication.getInstance());
        bindPresenters();
        initViewComponents();
        setupBroadcastReceivers();
        setupWindowFeatures();
        bindCallbacks();
        loadLocalChapters();
        setupFinalState();
    }

    @Override
    public void hideLoading() {
    }

    private void bindPresenters() {
        chapterPresenter.onSuccess(this);
        batchPresenter.onSuccess(this);
    }

    /**
     * Locking the drawer closed stops edge swipes from opening it; openDrawer still works in code.
     */
    private void initViewComponents() {
        pageActionListener = mPvPage.initPageProvider(book);
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSlide.setFocusableInTouchMode(false);
        initPopupWindows();
        initChapterList();
        applyTheme();
    }

    /**
     * hideStatusBar is posted to the page view so it runs once the view is attached; the top menu
     * is padded by the status bar height so its content sits below the bar.
     */
    private void setupWindowFeatures() {
        mPvPage.post(this::hideStatusBar);
        applyStatusPadding();
    }

    private void setupBroadcastReceivers() {
        registerSystemReceivers();
        applyBrightnessSettings();
    }

    /**
     * Hides bars, shows the series link when a series came in, shows the first-run guide, and may
     * ask for an in-app review.
     */
    private void setupFinalState() {
        hideStatusBar();
        showSeriesLink();
        showGuide();
        requestReview();
    }

    private void initWindowFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * startPosition defaults to -1 when the extra is missing, which makes prepareData skip
     * recording history; a preference int is also reset to -1 here.
     */
    private void parseIntentData() {
        bookSeries = (HBookSeries) getIntent().getSerializableExtra(StringDecoder.decode("", ""));
        book = (HReco$RecommendBooks) getIntent().getSerializableExtra(StringDecoder.decode("", ""));
        startPosition = getIntent().getIntExtra(StringDecoder.decode("", ""), -1);
        PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), -1);
        autoPage = ReadSettings.getInstance().isAutoPage();
    }

    /**
     * Book-dependent setup runs only when the intent carried a book.
     */
    private void initSystemSettings() {
        if (book != null) {
            prepareData();
            setupUI();
            setupEventBus();
        }
    }

    private void initChapterList() {
        chapterAdapter = new ChapterListAdapter();
        mLvCategory.setAdapter(chapterAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            boolean newAutoPage = ReadSettings.getInstance().isAutoPage();
            if (autoPage != newAutoPage) {
                autoPage = newAutoPage;
            }
        }
    }

    private void updateAddShelfButton() {
        if (inCollection) {
            tvBookAddShelf.setVisibility(View.GONE);
        } else {
            tvBookAddShelf.setVisibility(View.VISIBLE);
        }
    }

    /**
     * chaptersCount is copied from newChaptersCount before the login check, so it changes even
     * when the user is sent to log in. On success the book goes to the server and the local shelf,
     * an event is posted, and inCollection hides the button and skips the exit dialog.
     */
    private void onAddToShelfClick(View v) {
        if (inCollection || book == null) {
            return;
        }
        book.chaptersCount = book.newChaptersCount;
        if (!UserManager2.getInstance().isLoggedIn()) {
            requireLogin();
            return;
        }

        chapterPresenter.addToShelf(book._id);
        BookshelfStore.getInstance().addRecommendBook(book);
        LiveEventBus.get(StringDecoder.decode("", "")).post("");

        String msg = String.format(getString(R.string.added_to_shelf), book.title);
        ToastUtils.showShortToast(msg);
        inCollection = true;
        updateAddShelfButton();
    }

    /**
     * Opens the batch download dialog starting at the chapter being read; logged-out users are
     * sent to login first.
     */
    private void onOfflineClick(View v) {
        if (batchDialog == null || pageActionListener == null) {
            return;
        }
        if (!UserManager2.getInstance().isLoggedIn()) {
            requireLogin();
            return;
        }
        batchDialog.setBatchStart(pageActionListener.getChapterPos(), getCurrentChapterId(), book._id);
        DialogUtils.showDialog(batchDialog);
        batchDialog.applyTheme();
    }

    /**
     * The list position becomes a chapter index through mapIndex, e.g. 10 chapters, descending,
     * tapping position 0 gives chapter 9. Unpaid chapters, and chapters needing login when logged
     * out, go through login or launchChapter; other chapters open straight away with
     * skipToChapter.
     */
    private void onChapterItemClick(AdapterView parent, View view, int position, long id) {
        int targetChapterIndex = mapIndex(position);
        boolean needLogin = pageActionListener.isLoginRequired(targetChapterIndex);
        int payState = pageActionListener.getChapterState(targetChapterIndex);
        batchDialog.setBatchStart(targetChapterIndex, getCurrentChapterId(), book._id);
        boolean loginBlocked = UserManager2.getInstance().isLoggedIn() ? false : needLogin;
        if (payState == HChaptersBean.UNPAID_CHAPTER || loginBlocked) {
            if (!UserManager2.getInstance().isLoggedIn()) {
                requireLogin();
                return;
            }
            mDlSlide.closeDrawer(Gravity.START);
            launchChapter(targetChapterIndex);
        } else {
            mDlSlide.closeDrawer(Gravity.START);
            pageActionListener.skipToChapter(targetChapterIndex);
        }
    }

    /**
     * Reverses the adapter items in place and flips ascending, so later taps and page changes must
     * go through mapIndex; an empty list is left alone.
     */
    private void onAscendClick(View v) {
        if (chapterAdapter.getCount() == 0) {
            return;
        }

        ascending = !ascending;
        ivChapterAscend.setActivated(ascending);
        Collections.reverse(chapterAdapter.getItems());
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * The category button sits in the bottom menu, so toggleMenu here hides the visible menus
     * before the drawer opens and the popups close.
     */
    private void onCategoryClick(View v) {
        if (mLvCategory == null || pageActionListener == null) {
            return;
        }
        if (chapterAdapter.getCount() > 0) {
            mLvCategory.setSelection(pageActionListener.getChapterPos());
        }
        toggleMenu(true);
        mDlSlide.openDrawer(Gravity.START);
        DialogUtils.dismissPopup(settingPopWindow);
        DialogUtils.dismissPopup(commentPopWindow);
    }

    /**
     * A second tap closes the popup; otherwise the comment popup closes first and the setting
     * popup is shown 309 dp above the bottom of the menu content.
     */
    private void onSettingClick(View v) {
        if (settingPopWindow == null) {
            return;
        }
        if (settingPopWindow.isShowing()) {
            DialogUtils.dismissPopup(settingPopWindow);
        } else {
            DialogUtils.dismissPopup(commentPopWindow);
            mTvSetting.setActivated(true);
            settingPopWindow.applyTheme();
            settingPopWindow.showAsDropDown(llBottomMenuContent, 0, -DisplayUtils.dpToPx(309));
        }
    }

    /**
     * The y offset of minus (popup height plus anchor height) puts the popup's bottom on the
     * anchor's top: with a 600 px popup and a 150 px anchor the offset is -750, so the top lands
     * 600 px above the anchor's top.
     */
    private void onCommentClick(View v) {
        if (commentPopWindow == null) {
            return;
        }
        if (commentPopWindow.isShowing()) {
            DialogUtils.dismissPopup(commentPopWindow);
        } else {
            DialogUtils.dismissPopup(settingPopWindow);
            if (mTvComment != null) {
                mTvComment.setActivated(true);
            }
            commentPopWindow.applyTheme();
            commentPopWindow.showAsDropDown(
                    llBottomMenuContent,
                    0,
                    -(commentPopWindow.getHeight() + llBottomMenuContent.getHeight())
            );
        }
    }

    /**
     * Flips the stored night mode, tells the page provider, then rethemes the activity and any
     * popup that is showing.
     */
    private void onNightModeClick(View v) {
        if (pageActionListener == null) {
            return;
        }
        boolean isDarkNow = !ReadSettings.getInstance().isNightMode();
        ReadSettings.getInstance().setNightMode(isDarkNow);
        pageActionListener.setNightMode(isDarkNow);
        applyTheme();
        if (settingPopWindow.isShowing()) {
            settingPopWindow.applyTheme();
        }
        if (commentPopWindow.isShowing()) {
            commentPopWindow.applyTheme();
        }
    }

    /**
     * Opens the batch dialog at the current chapter when clickGuard is 0 and the user is logged
     * in.
     */
    public void onClick(View v) {
        if (clickGuard != 0) {
            return;
        }
        if (!UserManager2.getInstance().isLoggedIn()) {
            requireLogin();
            return;
        }
        batchDialog.setBatchStart(pageActionListener.getChapterPos(), getCurrentChapterId(), book._id);
        DialogUtils.showDialog(batchDialog);
    }

    @Override
    public void showTable(HNet<HTableBean> baseResponse) {
        HTableBean data = baseResponse.getData();
        DialogUtils.dismissDialog(loadingDialog);

        completeBook = data.isCompleteBook();
        List<HChaptersBean> chapters = data.getChapters();
        pageActionListener.getBook().setBookChapters(chapters);
        batchDialog.setChapters(chapters);
        loadChapters(data);

        String chapterCountText = String.format(getResources().getString(R.string.chapter_count), data.getTotal());
        tvChapterCount.setText(chapterCountText);

        commentCount = data.getCommentCount();
        updateCommentBadge();

        if (BookFileStore.isAvailable(book._id)) {
            pageActionListener.openBook();
        } else {
            pageActionListener.refreshBook();
        }
    }

    private void onCommentAdded(Object event) {
        commentCount++;
        updateCommentBadge();
    }

    /**
     * Passes min(commentCount, 99) to the format, so 150 comments shows the value 99.
     */
    private void updateCommentBadge() {
        if (commentCount > 0) {
            String badgeText = String.format(Locale.getDefault(), StringDecoder.decode("", ""), Math.min(commentCount, 99));
            tvCommentCount.setText(badgeText);
            tvCommentCount.setVisibility(View.VISIBLE);
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChapter(HNet<HChapterDetail> response) {
        HChapterDetail detail = response.getData();
        String content = ChapterDecryptor.decryptContent(detail);
        boolean success = BookFileStore.getInstance().writeChapterFile(book._id, detail.getStringId(), content, detail.isEncrypted(), detail.getEncryptType(), detail.getUpdateTs());

        if (success) {
            onChapterLoaded(detail.getStringId());
            loadChapters(null);
        } else {
            pageActionListener.chapterError();
            ToastUtils.showShortToast(getResources().getString(R.string.chapter_load_failed));
        }
    }

    @Override
    public void showChapterConfig(HNet<HChapterConfig> response, int chapterIndex) {
        DialogUtils.dismissDialog(loadingDialog);
        if (response.getCode() == IntentKeys.SUCCESS_CODE) {
            HChapterConfig config = response.getData();
            UserManager2.getInstance().setCouponBalance(config.getCouponBalance());
            UserManager2.getInstance().setBidBalanceAndPost(config.getBidBalance());
            UserManager2.getInstance().setVip(config.getVip());

            if (UserManager2.getInstance().isOptionEnabled()) {
                if (!config.hasEnoughBalance()) {
                    HPurchaseActivity.startSimple(this);
                    finish();
                    return;
                }
                chapterPresenter.loadChapterOrder(config.getStringId(), chapterIndex);
            } else {
                DialogUtils.dismissDialog(loadingDialog);
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + config.getChapterIndex() + "\n");
                payDialog.setChapterData(pageActionListener.getChapter(chapterIndex), config, chapterIndex);
                uiHandler.sendEmptyMessage(3);
            }
        } else if (response.getCode() == IntentKeys.NEED_LOGIN) {
            requireLogin();
        } else if (response.getCode() == IntentKeys.ERROR_HANDLED) {
            handleErrorCode(context, response.getCode());
            EventLogger.logEnumPair(HEventEnums.ChapterConfigFail, StringDecoder.decode("", ""), response.getCode() + "");
        } else {
            ToastUtils.showShortToast(response.getMsg());
            EventLogger.logEnumPair(HEventEnums.ChapterConfigFail, StringDecoder.decode("", ""), response.getCode() + "");
        }
    }

    @Override
    public void showChapterContent(HNet<HChapterDetail> response) {
        HChapterDetail detail = response.getData();
        String decrypted = ChapterDecryptor.decryptContent(detail);
        boolean success = BookFileStore.getInstance().writeChapterFile(book._id, detail.getStringId(), decrypted, detail.isEncrypted(), detail.getEncryptType(), detail.getUpdateTs());

        if (success) {
            batchDialog.onChapterDetail(detail);
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.chapter_load_failed));
        }
    }

    @Override
    public void showError(int errorCode) {
        DialogUtils.dismissDialog(loadingDialog);
        handleErrorCode(context, errorCode);
        if (errorCode == 1001) {
            ToastUtils.showShortToast(getString(R.string.chapter_unavailable));
        } else {
            onPageFailed();
        }
    }

    /**
     * Taps within 2000 ms of the last one are dropped: last call at 10,000 ms and a new one at
     * 11,500 ms gives 1,500 ≤ 2,000 and returns. The mark is set before the login check, so a
     * login redirect also starts the window. A showing loading dialog means a request is already
     * out.
     */
    public void launchChapter(int chapterIndex) {
        if (System.currentTimeMillis() - lastPayTime <= 2000) {
            return;
        }

        LogUtils.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        lastPayTime = System.currentTimeMillis();
        DialogUtils.dismissDialog(loadingDialog);

        if (!UserManager2.getInstance().isLoggedIn()) {
            requireLogin();
            return;
        }

        if (loadingDialog.isShowing()) {
            return;
        }

        DialogUtils.showDialog(loadingDialog);
        pendingIndex = chapterIndex;
        String chapterId = pageActionListener.getChapter(chapterIndex).getStringId();

        if (!UserManager2.getInstance().isLoggedIn()) {
            requireLogin();
            return;
        }

        // With the option enabled the chapter is ordered directly; otherwise its config is fetched
        // first, which leads to the pay dialog in showChapterConfig.
        if (UserManager2.getInstance().isOptionEnabled()) {
            chapterPresenter.loadChapterOrder(chapterId, chapterIndex);
        } else {
            chapterPresenter.loadChapterConfig(chapterId, chapterIndex);
        }
    }

    /**
     * Books not on the shelf get the add-to-shelf dialog before leaving; shelved books leave at
     * once.
     */
    public void onExitRequested() {
        if (!inCollection) {
            showAddShelfDialog();
        } else {
            saveAndFinish();
        }
    }

    /**
     * With no saved table the network result opens the book later in showTable. With a saved table
     * the book opens at once from local data, and when BookFileStore reports it available the
     * table is also fetched again to refresh it.
     */
    protected void loadLocalChapters() {
        HTableBean localBook = BookFileStore.getInstance().readTable(book._id);
        if (localBook == null) {
            chapterPresenter.loadBookTable(book._id);
            return;
        }

        pageActionListener.getBook().setBookChapters(localBook.getChapters());
        batchDialog.setChapters(localBook.getChapters());

        String chapterCountText = String.format(getResources().getString(R.string.chapter_count), localBook.getTotal());
        tvChapterCount.setText(chapterCountText);
        pageActionListener.openBook();

        if (BookFileStore.isAvailable(book._id)) {
            chapterPresenter.loadBookTable(book._id);
        }
    }

    @Override
    public void finish() {
        unregisterEventReceiver();
        releaseResources();
        super.finish();
    }

    /**
     * Only a page still in its loading state is switched to the error state.
     */
    public void onPageFailed() {
        if (pageActionListener.getPageStatus() == PageActionListener.STATUS_LOADING) {
            pageActionListener.chapterError();
        }
    }

    /**
     * onChapterCached is true when the page provider was waiting for this chapter; message 2 then
     * opens it on the handler. The list is refreshed in any case.
     */
    public void onChapterLoaded(String chapterId) {
        if (pageActionListener.onChapterCached(chapterId)) {
            uiHandler.sendEmptyMessage(2);
            LogUtils.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * The chapter title is empty when there is no current chapter; the reader saves and closes
     * after starting the finish screen.
     */
    public void openFinishChapter() {
        HChaptersBean current = pageActionListener.getCurrentChapter();
        String title = current != null ? current.getTitle() : "";
        FinishChapterActivity.start(this, title, book._id, completeBook, book.title, book.cover);
        saveAndFinish();
    }

    @Override
    public void onBackPressed() {
        hideAllPopups();

        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            if (!ReadSettings.getInstance().isAutoPage()) {
                toggleMenu(true);
                return;
            }
        } else if (mDlSlide.isDrawerOpen(Gravity.START)) {
            mDlSlide.closeDrawer(Gravity.START);
            return;
        }

        onExitRequested();
    }

    @Override
    protected void onDestroy() {
        unregisterEventReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isEnabled = ReadSettings.getInstance().isVolumeKeyPaging();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isEnabled) {
                    return pageActionListener.skipToPrevPage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isEnabled) {
                    return pageActionListener.skipToNextPage();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (pageActionListener != null) {
            pageActionListener.saveRecord();
        }
        super.onPause();
    }

    // Adds the time since the last mark to today's reading total and drops yesterday's total.
    private void recordReadTime() {
        long duration = System.currentTimeMillis() - sessionStart;
        String today = DateUtils.getTodayDate();
        String yesterday = DateUtils.getYesterdayDate();

        // The key is the date string itself; yesterday's total is removed when non-zero.
        if (UserPrefs.getInstance().getLong("" + yesterday, 0L) != 0) {
            UserPrefs.getInstance().remove("" + yesterday);
        }

        long todaySum = UserPrefs.getInstance().getLong("" + today, 0L);
        // For example, today's total 600,000 ms plus a 90,000 ms span gives 690,000 ms.
        todaySum += duration;
        UserPrefs.getInstance().putLong("" + today, todaySum);
        // Resetting the mark means the next call, on the next page turn or onStop, counts only
        // time after this one.
        sessionStart = System.currentTimeMillis();

        UserPrefs.getInstance().getLong("" + today, 0L);
    }

    private void loadAnimations() {
        if (topMenuIn != null) return;
        topMenuIn = AnimationUtils.loadAnimation(this, R.anim.top_menu_in);
        topMenuOut = AnimationUtils.loadAnimation(this, R.anim.top_menu_out);
        bottomMenuIn = AnimationUtils.loadAnimation(this, R.anim.bottom_menu_in);
        bottomMenuOut = AnimationUtils.loadAnimation(this, R.anim.bottom_menu_out);
        topMenuOut.setDuration(150);
        bottomMenuOut.setDuration(150);
    }

    /**
     * Shows the system bars with a transparent status bar, dark icons in day mode and a navigation
     * colour matching the theme; failures are logged, not thrown.
     */
    private void updateStatusBar() {
        try {
            boolean isDark = ReadSettings.getInstance().isNightMode();
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(!isDark)
                    .navigationBarColor(isDark ? R.color.read_night_bg : R.color.white)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();
        } catch (Throwable e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * Same bar styling as updateStatusBar but hides the bars; it is called whenever a menu or
     * dialog closes so reading returns to full screen.
     */
    private void hideStatusBar() {
        try {
            boolean isDark = ReadSettings.getInstance().isNightMode();
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(!isDark)
                    .navigationBarColor(isDark ? R.color.read_night_bg : R.color.white)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        } catch (Throwable e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * Restyles the bars without changing whether they are shown, then recolours the views and
     * refreshes the list so its rows take the new mode.
     */
    private void applyTheme() {
        boolean isDark = ReadSettings.getInstance().isNightMode();

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(!isDark)
                .navigationBarColor(isDark ? R.color.read_night_bg : R.color.white)
                .init();

        mTvNightMode.setActivated(isDark);

        if (isDark) {
            applyDarkTheme();
        } else {
            applyLightTheme();
        }

        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors applyLightTheme view by view; a view added to one must be added to the other, or it
     * keeps the previous mode's colours.
     */
    private void applyDarkTheme() {
        llChapterLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.read_night_bg));
        tvChapterCount.setTextColor(ContextCompat.getColor(this, R.color.read_night_hint));
        tvBookName.setTextColor(ContextCompat.getColor(this, R.color.read_night_title));
        tvAuthorName.setTextColor(ContextCompat.getColor(this, R.color.read_night_hint));
        vChapterLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.read_night_line));
        vChapterLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.read_night_line));
        tvBookSeries.setTextColor(ContextCompat.getColor(this, R.color.read_night_title));
        ivChapterAscend.setImageResource(R.drawable.selector_catalog_sort_icon_night);

        llBottomMenuContent.setBackgroundColor(ContextCompat.getColor(this, R.color.read_night_bg));
        mTvCategory.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_read_catalog_night), null, null);
        mTvSetting.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.selector_icon_read_setting_night), null, null);
        mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_read_night_mode_pressed), null, null);
        mTvComment.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.selector_icon_read_comment_night), null, null);
        mTvCategory.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_read_menu_text_night));
        mTvNightMode.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_read_menu_text_night));
        mTvComment.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_read_menu_text_night));
        mTvSetting.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_read_menu_text_night));

        mAblTopMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.read_night_bg));
        mIvBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back_dark));
        mTvBookTitle.setTextColor(ContextCompat.getColor(this, R.color.read_night_toolbar_text));
        ivOffline_books.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_reader_download_night));
    }

    private void applyLightTheme() {
        llChapterLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tvChapterCount.setTextColor(ContextCompat.getColor(this, R.color.read_day_hint));
        tvBookName.setTextColor(ContextCompat.getColor(this, R.color.read_day_title));
        tvAuthorName.setTextColor(ContextCompat.getColor(this, R.color.read_day_hint));
        vChapterLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.read_day_line));
        vChapterLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.read_day_line));
        tvBookSeries.setTextColor(ContextCompat.getColor(this, R.color.read_day_hint));
        ivChapterAscend.setImageResource(R.drawable.selector_catalog_sort_icon);

        llBottomMenuContent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTvCategory.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_read_catalog), null, null);
        mTvSetting.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.selector_icon_read_setting), null, null);
        mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_read_night_mode), null, null);
        mTvComment.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.selector_icon_read_comment), null, null);
        mTvCategory.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_read_menu_text));
        mTvNightMode.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_read_menu_text));
        mTvComment.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_read_menu_text));
        mTvSetting.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_read_menu_text));

        mAblTopMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mIvBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back_normal));
        mTvBookTitle.setTextColor(ContextCompat.getColor(this, R.color.read_day_title));
        ivOffline_books.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_reader_download));
    }

    /**
     * Toggles both menus. Closing hides the setting popup, clears the three activated button
     * states, and hides the bars when isVertical is true; opening shows the bars again.
     */
    private void toggleMenu(boolean isVertical) {
        loadAnimations();

        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            mAblTopMenu.startAnimation(topMenuOut);
            mLlBottomMenu.startAnimation(bottomMenuOut);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);

            DialogUtils.dismissPopup(settingPopWindow);

            if (isVertical) {
                hideStatusBar();
            }

            mTvNightMode.setActivated(false);
            mTvSetting.setActivated(false);
            mTvComment.setActivated(false);
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(topMenuIn);
            mLlBottomMenu.startAnimation(bottomMenuIn);
            updateStatusBar();
        }
    }

    // Converts a list position to a chapter index while the list is shown in reverse order.
    private int mapIndex(int position) {
        // A negative position clamps to the last index. Example with 10 chapters and descending
        // order: position 2 maps to 10 - 1 - 2 = 7, and position 7 maps back to 2.
        return ascending ? position : chapterAdapter.getCount() - 1 - position >= chapterAdapter.getCount() ?
                chapterAdapter.getCount() - 1 :
                chapterAdapter.getCount() - 1 - position;
    }

    @Override
    public void showChapterOrder(HNet<HChapterOrder> response, int index) {
        DialogUtils.dismissDialog(loadingDialog);

        if (response.getCode() == IntentKeys.ORDER_SUCCESS) {
            HChapterOrder order = response.getData();
            UserManager2.getInstance().setCouponBalance(order.getCouponBalance());
            UserManager2.getInstance().setBidBalanceAndPost(order.getBidBalance());
            recordBatchOrder(index, 1);
            pageActionListener.skipToChapter(index);
        } else if (response.getCode() == IntentKeys.BALANCE_NOT_ENOUGH) {
            showPurchaseConfirm();
        } else if (response.getCode() == IntentKeys.NEED_LOGIN) {
            requireLogin();
        } else if (response.getCode() == IntentKeys.ERROR_HANDLED) {
            handleErrorCode(context, response.getCode());
            EventLogger.logEnumPair(HEventEnums.ChapterOrderFail, StringDecoder.decode("", ""), response.getCode() + "");
        } else {
            ToastUtils.showShortToast(response.getMsg());
            EventLogger.logEnumPair(HEventEnums.ChapterOrderFail, StringDecoder.decode("", ""), response.getCode() + "");
        }
    }

    @Override
    public void showBatchContent(HNet<HBatchContent> response) {
        batchDialog.onBatchContentLoaded(response.getData());
    }

    @Override
    public void showPayError(String requestTag, int payCode) {
        batchDialog.onPayError(requestTag, payCode);
    }

    @Override
    public void showBatchOrderResult(HNet<HBatchOrderBean> response) {
        batchDialog.onOrderSuccess(response.getData());
    }

    @Override
    public void showItemConfig(HNet<HItemConfigBean> response) {
        batchDialog.bindItem(response.getData());
    }

    /**
     * Marks chapterCount chapters paid from uiIndex in the store, the page provider and the list;
     * callers must keep the range inside the list. Descending example with 10 chapters, uiIndex 2,
     * count 3: mapIndex gives 7, so positions 7, 6 and 5, which hold chapters 2, 3 and 4, are
     * marked.
     */
    public void recordBatchOrder(int uiIndex, int chapterCount) {
        BookFileStore.getInstance().setChaptersPaid(book._id, uiIndex, chapterCount);

        HBatchOrderBean orderBean = new HBatchOrderBean();
        orderBean.setChapterIndex(uiIndex);
        orderBean.setSize(chapterCount);
        LiveEventBus.get(StringDecoder.decode("", ""), HBatchOrderBean.class).post(orderBean);

        if (ascending) {
            for (int i = uiIndex; i < uiIndex + chapterCount; i++) {
                chapterAdapter.getItem(i).setPayState(HChaptersBean.PAID_CHAPTER);
            }
        } else {
            int mappedIndex = mapIndex(uiIndex);
            for (int i = mappedIndex; i > mappedIndex - chapterCount; i--) {
                if (i < 0) break;
                chapterAdapter.getItem(i).setPayState(HChaptersBean.PAID_CHAPTER);
            }
        }

        pageActionListener.refreshPayState(true);
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after initViewComponents, since it wires the popups, dialogs and page provider made
     * there.
     */
    protected void bindCallbacks() {
        pageActionListener.setPageCallback(new PageActionListener.PageCallback() {
            @Override
            public void onChaptersLoaded(List<HChaptersBean> chapters) {
                chapterAdapter.setItems(chapters);
            }

            @Override
            public void onPageCountChange(int offset) {
            }

            // A repeat call within 2000 ms of the last one is ignored, so the finish screen opens
            // once.
            @Override
            public void onBookFinished() {
                long now = System.currentTimeMillis();
                if (now - lastFinishTime > 2000) {
                    lastFinishTime = System.currentTimeMillis();
                    openFinishChapter();
                }
            }

            @Override
            public void requestChapters(List<HChaptersBean> chapters) {
                // Calls within 500 ms of the last prefetch are dropped, not queued; the log reads
                // the first chapter, so the list must not be empty.
                if (System.currentTimeMillis() - lastCacheTime > 500) {
                    LogUtils.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + chapters.get(0).getOrder());
                    lastCacheTime = System.currentTimeMillis();
                    chapterPresenter.prefetchChapters(chapters);
                } else {
                    LogUtils.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onChapterChange(int position) {
                // The provider reports chapter indexes, which in descending order are turned into
                // list positions before highlighting and scrolling; the statistic is posted 100 ms
                // later with that position.
                position = ascending ? position : mapIndex(position);

                long chapterId = chapterAdapter.getItem(position).getId();
                chapterAdapter.setSelectedChapterId(chapterId);
                mLvCategory.setSelection(position);
                pagePosition = 0;

                int selected = position;
                AdNetworkChecker.postDelayed(() -> {
                    markChapter(selected);
                }, 100);
            }

            @Override
            public boolean onChapterCheck(int payState, int position, boolean needLogin) {
                batchDialog.setBatchStart(position, getCurrentChapterId(), book._id);

                if (UserManager2.getInstance().isUnlimited()) {
                    return true;
                }

                needLogin = UserManager2.getInstance().isLoggedIn() ? false : needLogin;
                if (payState == HChaptersBean.UNPAID_CHAPTER || needLogin) {
                    launchChapter(position);
                    return false;
                }

                return true;
            }

            @Override
            public void onPageChange(int position, int payState) {
                pagePosition = position;
                LogUtils.debug(TAG, StringDecoder.decode("", "") + pagePosition);
            }

            private void markChapter(int position) {
                updateChapterState(position);
            }
        });
        mPvPage.setTouchListener(new HPageView.PageTouchListener() {
            @Override
            public boolean onTouchDown() {
                // When handleBack closed a menu or popup it returns true, so this returns false
                // and the touch is not used as a page gesture.
                return !handleBack();
            }

            @Override
            public void onNextPageRequested() {
                // Every page turn in either direction banks reading time.
                recordReadTime();
            }

            @Override
            public void onCenterClick() {
                toggleMenu(true);
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onPrePageRequested() {
                recordReadTime();
            }
        });
        tvBookAddShelf.setOnClickListener(this::onAddToShelfClick);
        ivOffline_books.setOnClickListener(this::onOfflineClick);
        mLvCategory.setOnItemClickListener(this::onChapterItemClick);
        ivChapterAscend.setActivated(ascending);
        // SafeClickListener wraps the sort toggle, which reverses the whole list on each tap.
        ivChapterAscend.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                onAscendClick(view);
            }
        });
        mTvCategory.setOnClickListener(this::onCategoryClick);
        mTvSetting.setOnClickListener(this::onSettingClick);
        mTvComment.setOnClickListener(this::onCommentClick);
        mTvNightMode.setOnClickListener(this::onNightModeClick);
        mIvBack.setOnClickListener(v -> onExitRequested());
        mTvBookTitle.setOnClickListener(v -> onExitRequested());
        // Popup dismissals clear the activated icon states, and dialog dismissals hide the system
        // bars again.
        settingPopWindow.setOnDismissListener(this::onSettingDismissed);
        commentPopWindow.setOnDismissListener(this::onCommentDismissed);
        payDialog.setOnDismissListener(this::onPayDismissed);
        batchDialog.setOnDismissListener(this::onBatchDismissed);
        loadingDialog.setOnDismissListener(this::onLoadingDismissed);
        // Purchase from the pay dialog goes to onChapterPurchase, which orders the chapter.
        payDialog.setPayListener((chapterId, index) -> {
            onChapterPurchase(chapterId, index);
        });
        batchDialog.setCallback(new ReadViewCallback() {
            @Override
            public void onChaptersChanged() {
                loadChapters(null);
            }

            @Override
            public void onChaptersPaid(int uiIndex, int chapterCount) {
                recordBatchOrder(uiIndex, chapterCount);
            }
        });
        // Lifecycle-bound subscriptions: a string event refreshes balances in open pay dialogs,
        // another reloads the page, and a third reapplies the theme.
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this, this::refreshPayDialogs);
        LiveEventBus.get(StringDecoder.decode("", ""), String.class).observe(this, this::onReloadRequested);
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, this::onThemeChanged);
    }

    /**
     * Asks for an in-app review only when the remote config allows it, a stored eligibility flag
     * is true, and a stored reviewed flag is still false; both flags default to false.
     */
    private void requestReview() {

        final boolean enableRating = AdConfigManager.getInstance().loadConfig().getEnableRating();


        if (!enableRating) {
            return;
        }

        boolean eligible = PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("", ""), false);
        if (!eligible) {
            return;
        }

        boolean hasReviewed = PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("", ""), false);
        if (hasReviewed) {
            return;
        }

        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task ->
                launchReview(manager, task)
        );
    }

    /**
     * A failed review request ends quietly; a successful one launches the flow with its
     * ReviewInfo.
     */
    private void launchReview(ReviewManager manager, Task<ReviewInfo> task) {
        if (!task.isSuccessful()) {
            return;
        }

        ReviewInfo reviewInfo = task.getResult();
        manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(ReadViewActivity::onReviewCompleted);
    }

    /**
     * The Play review API reports that the flow finished, not whether a review was left, so this
     * flag records that the flow ran.
     */
    private static void onReviewCompleted(Task<Void> task) {
        if (task.isSuccessful()) {
            PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), true);
        }
    }

    /**
     * Saves the page record and posts the final statistic for the current chapter with its flag
     * set to true.
     */
    private void saveProgress() {
        if (pageActionListener == null) {
            return;
        }
        pageActionListener.saveRecord();
        HChaptersBean current = pageActionListener.getCurrentChapter();
        if (current != null) {
            BookComponent.getInstance().postReadStatistic(current.getStringId(), pagePosition, true);
            LogUtils.info(TAG, StringDecoder.decode("", "") + pagePosition);
        }
    }

    /**
     * Skipped when position equals the stored int; otherwise the position is stored and a
     * statistic is posted with its flag false.
     */
    private void updateChapterState(int position) {
        if (pageActionListener == null) {
            return;
        }
        if (position == PrefsManager.getInstance().getIntOrDefault(StringDecoder.decode("", ""), -1)) {
            return;
        }
        HChaptersBean current = pageActionListener.getCurrentChapter();
        if (current != null) {
            PrefsManager.getInstance().putInt(StringDecoder.decode("", ""), position);
            BookComponent.getInstance().postReadStatistic(current.getStringId(), pagePosition, false);
            LogUtils.info(TAG, StringDecoder.decode("", "") + pagePosition);
        }
    }

    /**
     * Unregistering first keeps the observer from being attached twice; each URI is watched
     * without descendants, and failures are only logged.
     */
    private void registerSettingsObserver() {
        try {
            if (settingsObserver != null && !observerRegistered) {
                ContentResolver resolver = getContentResolver();
                resolver.unregisterContentObserver(settingsObserver);
                resolver.registerContentObserver(systemSettingUri, false, settingsObserver);
                resolver.registerContentObserver(brightnessUri, false, settingsObserver);
                resolver.registerContentObserver(brightnessModeUri, false, settingsObserver);
                observerRegistered = true;
            }
        } catch (Throwable t) {
            LogUtils.debug(TAG, StringDecoder.decode("", "") + t);
        }
    }

    // ============ Resource Cleanup ============

    private void unregisterSettingsObserver() {
        try {
            if (settingsObserver != null && observerRegistered) {
                ContentResolver resolver = getContentResolver();
                resolver.unregisterContentObserver(settingsObserver);
                observerRegistered = false;
            }
        } catch (Throwable t) {
            LogUtils.debug(TAG, StringDecoder.decode("", "") + t);
        }
    }

    /**
     * The receiver is nulled after unregistering so later calls skip it; exceptions, such as
     * unregistering one never registered, are logged.
     */
    private void unregisterEventReceiver() {
        try {
            if (eventReceiver != null) {
                unregisterReceiver(eventReceiver);
                eventReceiver = null;
            }
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * The flag is set first so a running cacheChapters scan stops; then queued handler messages
     * are dropped, the book is closed, the presenters are detached, and the popups are dismissed
     * and released.
     */
    private void releaseResources() {
        isDestroyed = true;

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (pageActionListener != null) {
            pageActionListener.closeBook();
            pageActionListener = null;
        }

        if (chapterPresenter != null) {
            chapterPresenter.onFailure();
            chapterPresenter = null;
        }

        if (batchPresenter != null) {
            batchPresenter.onFailure();
            batchPresenter = null;
        }

        DialogUtils.dismissPopup(settingPopWindow);

        if (commentPopWindow != null) {
            commentPopWindow.release();
            DialogUtils.dismissPopup(commentPopWindow);
        }
    }

    /**
     * Runs the scan on the pool; the table is written to disk only when a non-null table is
     * passed.
     */
    public void loadChapters(HTableBean hTableBean) {
        ThreadPoolManager.getInstance().execute(() -> cacheChapters(hTableBean));
    }

    /**
     * For each chapter that is not unpaid and not yet marked, isDownload is set from whether a
     * stored file matches its id and update time. The scan stops on destroy or at a null chapter,
     * refreshes the list on the main thread, and then saves the table.
     */
    private void cacheChapters(HTableBean hTableBean) {
        try {
            if (pageActionListener == null) {
                return;
            }
            HReco$RecommendBooks bookDetail = pageActionListener.getBook();
            if (bookDetail == null) {
                return;
            }
            List<HChaptersBean> chapters = bookDetail.getBookChapters();
            if (chapters == null || chapters.isEmpty()) {
                return;
            }
            for (int i = 0; i < chapters.size(); i++) {
                if (isDestroyed) {
                    return;
                }

                HChaptersBean chapter = chapters.get(i);
                if (chapter == null) {
                    return;
                }

                boolean isLocked = chapter.getPayState() == HChaptersBean.UNPAID_CHAPTER;
                if (!isLocked && !chapter.isDownload) {
                    chapter.isDownload = BookFileStore.hasStoredFile(book._id, chapter.getStringId(), chapter.getUpdateTs());
                }
            }
            runOnUiThread(this::refreshChapterList);
            if (hTableBean != null) {
                BookFileStore.getInstance().writeTable(hTableBean, book._id);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * Each starter uses request code 101, which saveAndFinish also uses as its result code, and
     * passes -1 as the start position.
     */
    public static void startReading(Activity activity, HReco$RecommendBooks books) {
        activity.startActivityForResult(new Intent(activity, ReadViewActivity.class).putExtra(StringDecoder.decode("", ""), books).putExtra(StringDecoder.decode("", ""), -1), 101);
    }

    public static void startWithPosition(Activity activity, HReco$RecommendBooks books, int position, long time) {
        // History is recorded here before launch, because the -1 start position makes prepareData
        // skip it.
        BookFileStore.getInstance().recordHistory(position, books._id, time, books.cover, books.title);
        activity.startActivityForResult(new Intent(activity, ReadViewActivity.class).putExtra(StringDecoder.decode("", ""), books).putExtra(StringDecoder.decode("", ""), -1), 101);
    }

    public static void startWithSeries(Activity activity, HReco$RecommendBooks books, HBookSeries series) {
        activity.startActivityForResult(new Intent(activity, ReadViewActivity.class).putExtra(StringDecoder.decode("", ""), books).putExtra(StringDecoder.decode("", ""), series).putExtra(StringDecoder.decode("", ""), -1), 101);
    }

    private void applyStatusPadding() {
        mAblTopMenu.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
    }

    private void refreshChapterList() {
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when it closed the top menu or the setting popup, false when there was nothing
     * to close; the bars are hidden either way.
     */
    private boolean handleBack() {
        hideStatusBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        }
        if (settingPopWindow.isShowing()) {
            DialogUtils.dismissPopup(settingPopWindow);
            return true;
        }
        return false;
    }

    /**
     * Width is the screen minus 48 dp: with 48 dp at 144 px on a 1080 px screen the dialog is 936
     * px wide. The null background lets the layout's own shape show, and only night mode recolours
     * views because the layout holds the day colours.
     */
    private void showAddShelfDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_read_add_shelf, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        DialogUtils.showDialog(dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.getScreenWidthPixels() - DisplayUtils.dpToPx(48);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        TextView tv = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        LinearLayout llMain = view.findViewById(R.id.ll_main);
        TextView tvExit = view.findViewById(R.id.tv_exit);
        TextView tvAdd = view.findViewById(R.id.tv_book_add_shelf);
        if (ReadSettings.getInstance().isNightMode()) {
            llMain.setBackgroundResource(R.drawable.shape_black_4_20r);
            tv.setTextColor(getResources().getColor(R.color.read_night_title));
            tvContent.setTextColor(getResources().getColor(R.color.read_night_title));
            tvExit.setTextColor(getResources().getColor(R.color.read_night_hint));
            tvExit.setBackgroundResource(R.drawable.shape_border_white5_8r);
        }
        tvExit.setOnClickListener(v -> onExitConfirmed(dialog, v));
        tvAdd.setOnClickListener(v -> onAddShelfConfirmed(dialog, v));
    }

    private void onExitConfirmed(AlertDialog dialog, View v) {
        DialogUtils.dismissDialog(dialog);
        saveAndFinish();
    }

    /**
     * When login is needed the method returns before dismissing, so the dialog stays open behind
     * the login screen.
     */
    private void onAddShelfConfirmed(AlertDialog dialog, View v) {
        if (book != null) {
            if (!UserManager2.getInstance().isLoggedIn()) {
                requireLogin();
                return;
            }
            chapterPresenter.addToShelf(book._id);
            inCollection = true;
            BookshelfStore.getInstance().addRecommendBook(book);
            updateAddShelfButton();
            String msg = String.format(getString(R.string.added_to_shelf), book.title);
            ToastUtils.showShortToast(msg);
        }
        DialogUtils.dismissDialog(dialog);
    }

    /**
     * Saves progress, then returns result code 101 with the shelf flag so the caller can update
     * its state.
     */
    private void saveAndFinish() {
        saveProgress();
        Intent result = new Intent();
        result.putExtra(StringDecoder.decode("", ""), inCollection);
        setResult(101, result);
        finish();
    }

    /**
     * Returns 0 when the provider has no current chapter.
     */
    private long getCurrentChapterId() {
        HChaptersBean current = pageActionListener.getCurrentChapter();
        return current == null ? 0L : current.getId();
    }

    /**
     * Confirm opens the purchase screen; cancel only closes the dialog.
     */
    private void showPurchaseConfirm() {
        DialogUtils.showDialog(new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.purchase_confirm_title))
                .setMessage(getResources().getString(R.string.purchase_confirm_message))
                .setPositiveButton(getResources().getString(R.string.dialog_confirm), (dialog, which) -> onPurchaseConfirmed(dialog, which))
                .setNegativeButton(getResources().getString(R.string.dialog_cancel), (dialog, which) -> ignoreClick(dialog, which))
                .create());
    }

    /**
     * The series link appears only when a series came with the intent and opens that series' list.
     */
    private void showSeriesLink() {
        if (bookSeries == null) {
            return;
        }
        tvBookSeries.setVisibility(View.VISIBLE);
        tvBookSeries.setText(bookSeries.getTitle());
        tvBookSeries.setOnClickListener(this::onSeriesClick);
    }

    /**
     * The flag defaults to true and is cleared before the guide is shown, so it appears only on
     * the first run.
     */
    private void showGuide() {
        if (PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("", ""), true)) {
            PrefsManager.getInstance().putBoolean(StringDecoder.decode("", ""), false);
            llGuide.setVisibility(View.VISIBLE);
            tvGuideOk.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    llGuide.setVisibility(View.GONE);
                }
            });
        }
    }

    private void hideAllPopups() {
        DialogUtils.dismissPopup(settingPopWindow);
        DialogUtils.dismissPopup(commentPopWindow);
        mTvNightMode.setActivated(false);
        mTvSetting.setActivated(false);
        mTvComment.setActivated(false);
    }

    private static void ignoreClick(DialogInterface dialog, int which) {
        // no-op
    }

    private void onPurchaseConfirmed(DialogInterface dialog, int which) {
        HPurchaseActivity.startSimple(this);
    }

    /**
     * The loading dialog is shown through handler message 4, and the order result arrives in
     * showChapterOrder.
     */
    private void onChapterPurchase(String chapterId, int index) {
        DialogUtils.dismissDialog(payDialog);
        uiHandler.sendEmptyMessage(4);
        chapterPresenter.loadChapterOrder(chapterId, index);
    }

    /**
     * Only dialogs that are showing refresh their balance views.
     */
    private void refreshPayDialogs(String msg) {
        if (payDialog.isShowing()) payDialog.refreshViews();
        if (batchDialog.isShowing()) batchDialog.updateBalanceUi();
    }

    /**
     * Shows the loading dialog while the page provider reloads the current page.
     */
    private void onReloadRequested(String msg) {
        DialogUtils.showDialog(loadingDialog);
        pageActionListener.reloadPage();
    }

    private void onThemeChanged(Object event) {
        applyTheme();
    }

    private void onSeriesClick(View v) {
        HSeriesListActivity.start(this, String.valueOf(bookSeries.getSid()), bookSeries.getTitle());
    }

    private void onSettingDismissed() {
        mTvSetting.setActivated(false);
    }

    private void onCommentDismissed() {
        mTvComment.setActivated(false);
    }

    private void onPayDismissed(DialogInterface dialog) {
        hideStatusBar();
    }

    private void onBatchDismissed(DialogInterface dialog) {
        hideStatusBar();
    }

    private void onLoadingDismissed(DialogInterface dialog) {
        hideStatusBar();
    }

    private void requireLogin() {
        LoginActivity.start(this);
    }

}

package com.cymelix.kika.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.BookshelfStore;
import app.image.ImageLoader;
import app.image.UserManager2;
import app.presenter.BookDetailPresenter;
import app.presenter.BookSeriesPresenter;
import app.presenter.ReportPresenter;
import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.TextLineCounter;
import app.support.ToastUtils;
import app.view.BookDetailView;
import app.view.BookSeriesView;
import app.view.ProgressView;

import adapters.CommentAdapter;
import adapters.HomeBookAdapter2;
import adapters.HomeBookGridAdapter;
import adapters.HomeBookListAdapter;
import adapters.HomeBookSimpleAdapter;
import adapters.TagAdapter;

import decoration.GridSpacingDecoration;
import codec.StringDecoder;
import constants.IntentKeys;
import listener.ItemClickListener;
import listener.ItemClickListener2;
import listener.SafeClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HBookSeries;
import com.cymelix.kika.bean.bookDetail.HBookTag;
import com.cymelix.kika.bean.bookDetail.HComment;
import com.cymelix.kika.bean.bookDetail.HCommentListBean;
import com.cymelix.kika.bean.bookDetail.HCopyrightInfo;
import com.cymelix.kika.bean.bookDetail.HDataBean;
import com.cymelix.kika.bean.bookDetail.HTableBean;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.ui.report.HReportContextDialog;
import com.cymelix.kika.ui.report.HReportUserDialog;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.CopyrightPopup;
import com.cymelix.kika.view.dialog.HSendGiftsDialog;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HBookDetailActivity extends HBaseActivity implements BookDetailView, ProgressView, BookSeriesView {

    /**
     * Filled by setupComponent, so all three presenters are null until injection runs; finish
     * checks each one for null before detaching it.
     */
    @Inject
    BookDetailPresenter bookDetailPresenter;
    @Inject
    ReportPresenter reportPresenter;
    @Inject
    BookSeriesPresenter seriesPresenter;

    /**
     * Set from the intent extra in initViews, then passed to every detail, shelf, gift and ranking
     * request made from this screen.
     */
    private String bookId = null;
    /**
     * Tracks whether the shelf button shows the added state. It is written by showAddShelfState
     * and markAddedToShelf, copied into currentBook when the book is built, and it stops repeat
     * taps in onClickJoinCollection.
     */
    private boolean inShelf = false;
    /**
     * Replaced with a new object on every detail response by buildCurrentBook.
     */
    private HReco$RecommendBooks currentBook;
    /**
     * The tag and comment adapters hold these exact list instances, so showTags and showComments
     * clear and refill them in place and then notify the adapter, rather than assigning new lists.
     */
    private List<HBookTag> tagList = new ArrayList<>();
    private List<HomeBook> similarBookList = new ArrayList<>();
    private List<HComment> commentList = new ArrayList<>();
    /**
     * Flipped on each intro tap; starts true, so the first tap takes the branch that shows the
     * full text.
     */
    private boolean introCollapsed = true;
    private TagAdapter tagsAdapter;
    private HomeBookListAdapter hotBookAdapter;
    private HomeBookGridAdapter similarBooksAdapter;
    private HomeBookSimpleAdapter seriesAdapter;
    private HomeBookAdapter2 popularBooksAdapter;
    private LoadingDialog loadingDialog;
    private CommentAdapter commentsAdapter;
    /**
     * Set by showSeries from each response. Null hides the series row and disables its click, and
     * the value is handed to the reader as is.
     */
    private HBookSeries bookSeries = null;
    /**
     * An empty value leaves the author row untouched and makes author taps do nothing.
     */
    private String authorId = null;
    /**
     * The comment picked in the report context dialog. After a successful report with code 3,
     * removeSelectedComment matches on its uid.
     */
    private HComment selectedComment = null;
    private HReportUserDialog reportUserDialog;
    private HReportContextDialog reportContextDialog;
    /**
     * Starts at -1, which the ratio of an absolute offset to a range never equals, so the first
     * offset callback is never skipped.
     */
    private float lastScrollRatio = -1f;
    /**
     * A negative margin of 22dp. The content overlaps by this full amount while the app bar is
     * fully expanded (ratio 0), and by zero once it is fully collapsed (ratio 1).
     */
    private final int collapsedTopMargin = -DisplayUtils.dpToPx(22);
    private String dmcaEmail;

    @BindView(R.id.mIvBookCover)
    ImageView mIvBookCover;//封面
    @BindView(R.id.mTvBookTitle)
    TextView mTvBookTitle;//书名
    @BindView(R.id.tv_book_series)
    TextView tv_book_series;
    @BindView(R.id.iv_detail_bg)
    ImageView iv_detail_bg;
    @BindView(R.id.tagStatus)
    TextView tagStatus;//状态
    @BindView(R.id.tvCatalog)
    TextView tvCatalog;//目录
    @BindView(R.id.tvComment)
    TextView tvComment;//评论
    @BindView(R.id.tvLongIntro)
    TextView tvLongIntro;//简介
    @BindView(R.id.rvTags)
    RecyclerView rvTags;//标签
    @BindView(R.id.rvSeriesBook)
    RecyclerView rvSeriesBook;
    @BindView(R.id.tvHotBookList)
    TextView tvHotBookList;//热门书籍
    @BindView(R.id.rvHotBookList)
    RecyclerView rvHotBookList;//热门推荐
    @BindView(R.id.tvSimilarBooksTitle)
    TextView tvSimilarBooksTitle;//推荐
    @BindView(R.id.rvSimilarBooks)
    RecyclerView rvSimilarBooks;
    @BindView(R.id.tvPopularBooksTitle)
    TextView tvPopularBooksTitle;//人气书籍
    @BindView(R.id.rvPopularBooks)
    RecyclerView rvPopularBooks;
    @BindView(R.id.rvComments)
    RecyclerView rvComments;//评论
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvEmptyComment)
    TextView tvEmptyComment;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.nslContent)
    NestedScrollView nslContent;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;

    @BindView(R.id.ivAuthorPic)
    ImageView ivAuthorPic;
    @BindView(R.id.tvAddShelf)
    TextView tvAddShelf;

    @BindView(R.id.llCommentDetail)
    LinearLayout llCommentDetail;
    @BindView(R.id.rlAuthor)
    RelativeLayout rlAuthor;
    @BindView(R.id.rlSeries)
    RelativeLayout rlSeries;

    @BindView(R.id.ivAuthorReport)
    ImageView ivAuthorReport;
    @BindView(R.id.llFansTop)
    LinearLayout llFansTop;

    @BindView(R.id.ivIntroExpand)
    ImageView ivIntroExpand;
    @BindView(R.id.ll_bottom_content)
    LinearLayout ll_bottom_content;

    private HCopyrightInfo copyrightInfo;
    private CopyrightPopup copyrightPopup = null;

    /**
     * Reads the home book list from the BookshelfStore singleton only once, during loadData; later
     * detail responses do not refresh this row. A null or empty list hides both its title and its
     * row.
     */
    private void loadHotBookList() {
        List<HomeBook> homeBooks = BookshelfStore.getInstance().getHomeBooks();
        if (homeBooks == null || homeBooks.isEmpty()) {
            tvHotBookList.setVisibility(View.GONE);
            rvHotBookList.setVisibility(View.GONE);
        } else {
            tvHotBookList.setVisibility(View.VISIBLE);
            rvHotBookList.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The series, similar and popular rows use the same 14dp item spacing and 17dp edge
            // values; the tags row uses 10dp and 20dp.
            GridSpacingDecoration decoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
            decoration.setEdgeSpacing(true, DisplayUtils.dpToPx(17));
            rvHotBookList.addItemDecoration(decoration);
            rvHotBookList.setLayoutManager(linearLayoutManager);
            hotBookAdapter = new HomeBookListAdapter(context, homeBooks);
            rvHotBookList.setAdapter(hotBookAdapter);
            rvHotBookList.setHasFixedSize(true);
            hotBookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts with an empty list; showPopularBooks later fills it through the adapter's clear and
     * addData.
     */
    private void initPopularBooks() {
        popularBooksAdapter = new HomeBookAdapter2(context, new ArrayList<>());
        rvPopularBooks.setHasFixedSize(true);
        LinearLayoutManager popularLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPopularBooks.setLayoutManager(popularLayoutManager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
        decoration.setEdgeSpacing(true, DisplayUtils.dpToPx(17));
        rvPopularBooks.addItemDecoration(decoration);
        rvPopularBooks.setAdapter(popularBooksAdapter);
    }

    /**
     * Starts empty; showBookSeries fills it once the series presenter answers.
     */
    private void initSeriesBooks() {
        rvSeriesBook.setHasFixedSize(true);
        LinearLayoutManager seriesLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSeriesBook.setLayoutManager(seriesLayoutManager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
        decoration.setEdgeSpacing(true, DisplayUtils.dpToPx(17));
        rvSeriesBook.addItemDecoration(decoration);
        seriesAdapter = new HomeBookSimpleAdapter(this, new ArrayList<>());
        rvSeriesBook.setAdapter(seriesAdapter);
    }

    private void initSimilarBooks() {
        rvSimilarBooks.setHasFixedSize(true);
        LinearLayoutManager similarBooksLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSimilarBooks.setLayoutManager(similarBooksLayoutManager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
        decoration.setEdgeSpacing(true, DisplayUtils.dpToPx(17));
        rvSimilarBooks.addItemDecoration(decoration);
        // Wraps similarBookList, but showSimilarBooks refills it through the adapter's clear and
        // addData rather than by touching the list directly.
        similarBooksAdapter = new HomeBookGridAdapter(context, similarBookList);
        rvSimilarBooks.setAdapter(similarBooksAdapter);
    }

    private void initTags() {
        LinearLayoutManager tagsLayoutManager = new LinearLayoutManager(this);
        tagsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTags.setLayoutManager(tagsLayoutManager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(DisplayUtils.dpToPx(10));
        decoration.setEdgeSpacing(true, DisplayUtils.dpToPx(20));
        rvTags.addItemDecoration(decoration);
        tagsAdapter = new TagAdapter(context, tagList);
        rvTags.setAdapter(tagsAdapter);
        rvTags.setHasFixedSize(true);
    }

    /**
     * Must run once only, after view binding: addOnOffsetChangedListener adds a listener, so a
     * second call would apply the margin twice per scroll.
     */
    private void bindListeners() {
        appBarLayout.addOnOffsetChangedListener(
                (layout, vOffset) -> onAppBarOffsetChanged(layout, vOffset));
        tvCatalog.setOnClickListener(v -> onCatalogClick(v));
        tvComment.setOnClickListener(v -> onCommentClick(v));
        rlSeries.setOnClickListener(v -> onSeriesClick(v));
        rlAuthor.setOnClickListener(v -> onAuthorClick(v));
        ivAuthorReport.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                showCopyrightPopup();
            }
        });
    }

    // Shifts the content's top margin as the app bar collapses
    private void onAppBarOffsetChanged(AppBarLayout layout, int vOffset) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) nslContent.getLayoutParams();
        if (params != null) {
            int maxScroll = layout.getTotalScrollRange();
            // Example: with a total scroll range of 300px and an offset of -150, the ratio is 0.5,
            // so the margin becomes half of the negative 22dp.
            float ratio = (float) Math.abs(vOffset) / maxScroll;
            // Repeated ratios are skipped because setLayoutParams requests a new layout each time
            // it is called.
            if (ratio == lastScrollRatio) return;
            lastScrollRatio = ratio;
            params.topMargin = (int) (collapsedTopMargin * (1 - ratio));
            nslContent.setLayoutParams(params);
        }
    }

    private void onCatalogClick(View view) {
        if (currentBook != null) BookCatelogActivity.start(this, currentBook);
    }

    private void onCommentClick(View view) {
        // The login check runs before the book check, so a logged-out user is sent to login even
        // before the detail has loaded.
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
            return;
        }
        if (currentBook == null) return;
        PostCommentActivity.start(this, bookId, currentBook.title, currentBook.cover);
    }

    private void onSeriesClick(View view) {
        if (bookSeries != null)
            HSeriesListActivity.start(this, String.valueOf(bookSeries.getSid()), bookSeries.getTitle());
    }

    private void onAuthorClick(View view) {
        if (TextUtils.isEmpty(authorId)) return;
        HAuthorDetailActivity.start(this, authorId);
    }

    /**
     * Launches only for a non-empty id; for an empty id nothing happens.
     */
    public static void start(Context context, String bookId) {
        if (!bookId.isEmpty()) {
            context.startActivity(new Intent(context, HBookDetailActivity.class).putExtra(IntentKeys.KEY_BOOK_ID, bookId));
        }
    }

    /**
     * Builds an intent whose action, extra keys and type come from StringDecoder. It puts
     * dmcaEmail as a one-element recipient array, the report subject from resources and the
     * address once more, then opens a chooser titled with the app name. The popup is dismissed
     * whether or not an email was sent.
     */
    private void emailCopyrightReport(View view) {
        if (!TextUtils.isEmpty(dmcaEmail)) {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            String[] receiver = new String[]{dmcaEmail};
            intent.putExtra(StringDecoder.decode("", ""), receiver);
            String subject = getResources().getString(R.string.report_email_content);
            intent.putExtra(StringDecoder.decode("", ""), subject);
            intent.putExtra(StringDecoder.decode("", ""), dmcaEmail);
            intent.setType(StringDecoder.decode("", ""));
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
        }
        DialogUtils.dismissPopup(copyrightPopup);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void initViews() {
        // bookId is read before any presenter can issue a request with it.
        bookId = getIntent().getStringExtra(IntentKeys.KEY_BOOK_ID);
        // Passes this activity to each presenter so their callbacks land on the view methods
        // below.
        bookDetailPresenter.onSuccess(this);
        reportPresenter.onSuccess(this);
        seriesPresenter.onSuccess(this);
        // Both event channels reload the whole detail. They are observed with this activity as
        // lifecycle owner, so events are delivered only while the screen's lifecycle allows it.
        LiveEventBus.get(StringDecoder.decode("", ""))
                .observe(this, this::onBookRefreshEvent);
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, this::onShelfRefreshEvent);
    }

    @Override
    public void setupComponent(ActivityModule activityModule) {
        // Builds the Dagger component with the given activity module and injects the three @Inject
        // presenter fields.
        DaggerAppInjector
                .builder()
                .activityModule(activityModule)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail2;
    }

    private void showAuthor(HDataBean data) {
        authorId = data.getAuthorId();
        if (!TextUtils.isEmpty(authorId)) {
            rlAuthor.setVisibility(View.VISIBLE);
            tvAuthorName.setText(data.getBookAuthor());
            ImageLoader.loadCircleImage(this, data.getAuthorAvatar(),
                    R.drawable.ic_avatar_default, ivAuthorPic);
        }
    }

    private void showBookStatus(int bookCompleteState) {
        if (bookCompleteState == HTableBean.BOOK_CONTINUE) {
            tagStatus.setText(context.getResources().getString(R.string.ongoing_str));
        } else if (bookCompleteState == HTableBean.BOOK_FINISH) {
            tagStatus.setText(context.getResources().getString(R.string.completed_str));
        } else {
            tagStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // Makes the status bar transparent with dark icons. That is why the toolbar is padded by
        // the status bar height on the next line, so it does not sit under the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        mToolBar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        // Every adapter and dialog is created here before onPrimaryAction, because the response
        // callbacks use them without null checks.
        initTags();
        initSeriesBooks();
        loadHotBookList();
        initSimilarBooks();
        initPopularBooks();
        initComments();
        bindListeners();
        reportUserDialog = new HReportUserDialog(this);
        reportContextDialog = new HReportContextDialog(this);
        loadingDialog = new LoadingDialog(this);
        onPrimaryAction();
    }

    @Override
    protected void onPrimaryAction() {
        // Sets state 0 before the request; showBookData later sets state 2, and showError with
        // code 2008 sets state 1.
        setState(0);
        bookDetailPresenter.loadBookDetail(bookId);
    }

    /**
     * When the book is in the shelf, the button is disabled and shows the done text in a normal
     * typeface; otherwise it is enabled and bold.
     */
    private void showAddShelfState(boolean isOn) {
        tvAddShelf.setEnabled(!isOn);
        if (isOn) {
            tvAddShelf.setText(getString(R.string.add_shelf_done));
            tvAddShelf.setTypeface(Typeface.DEFAULT);
        } else {
            tvAddShelf.setText(getString(R.string.add_shelf));
            tvAddShelf.setTypeface(Typeface.DEFAULT_BOLD);
        }
        inShelf = isOn;
    }

    /**
     * A null info leaves the report icon's visibility and the previous dmcaEmail unchanged.
     */
    private void showCopyright(HCopyrightInfo info) {
        this.copyrightInfo = info;
        if (this.copyrightInfo != null) {
            ivAuthorReport.setVisibility(View.VISIBLE);
            dmcaEmail = this.copyrightInfo.getDmcaEmail();
        }
    }

    private void showLongIntro(String intro) {
        tvLongIntro.setText(intro);
        // The count comes from a width computed up front, since the TextView may not be laid out
        // yet at this point.
        int lineCount = getIntroLineCount();
        if (lineCount > 4) {
            ivIntroExpand.setVisibility(View.VISIBLE);
            // Truncation is posted so it runs after layout, when getLayout can report where each
            // line ends.
            tvLongIntro.post(() -> truncateIntro());
        } else {
            ivIntroExpand.setVisibility(View.GONE);
        }
    }

    private void showSeries(HBookSeries bookSeries) {
        this.bookSeries = bookSeries;
        if (this.bookSeries == null) {
            rlSeries.setVisibility(View.GONE);
        } else {
            tv_book_series.setText(bookSeries.getTitle());
            //查询该系列相关的所有书
            seriesPresenter.loadBookSeries(String.valueOf(this.bookSeries.getSid()));
        }
    }

    /**
     * getLineEnd(3) gives the character offset where the fourth line ends. The text is cut six
     * characters before that and a decoded suffix is appended. Example: if the fourth line ends at
     * offset 180, the first 174 characters are kept. Any exception is logged, and the text is set
     * back unchanged.
     */
    private void truncateIntro() {
        String content = tvLongIntro.getText().toString();
        try {
            int cutIndex = tvLongIntro.getLayout().getLineEnd(3);
            content = content.substring(0, cutIndex - 6) + StringDecoder.decode("", "");
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        tvLongIntro.setText(content);
    }

    private void showSimilarBooks(List<HomeBook> listBooks) {
        // A null or empty list hides the similar-books title and row; the adapter keeps its
        // previous items.
        if (listBooks == null || listBooks.isEmpty()) {
            tvSimilarBooksTitle.setVisibility(View.GONE);
            rvSimilarBooks.setVisibility(View.GONE);
            return;
        }
        tvSimilarBooksTitle.setVisibility(View.VISIBLE);
        rvSimilarBooks.setVisibility(View.VISIBLE);
        similarBooksAdapter.clear();
        similarBooksAdapter.addData(listBooks);
    }

    private void showTags(List<HBookTag> bookTags) {
        // Cleared first, so a response without tags also removes the tags left from an earlier
        // response.
        tagList.clear();
        if (bookTags != null && !bookTags.isEmpty()) {
            rvTags.setVisibility(View.VISIBLE);
            tagList.addAll(bookTags);
        } else {
            rvTags.setVisibility(View.GONE);
        }
        tagsAdapter.notifyDataSetChanged();
    }

    private void showComments(List<HComment> comments) {
        if (comments == null || comments.isEmpty()) {
            tvEmptyComment.setVisibility(View.VISIBLE);
            rvComments.setVisibility(View.GONE);
        } else {
            tvEmptyComment.setVisibility(View.GONE);
            rvComments.setVisibility(View.VISIBLE);
            commentList.clear();
            // Keeps at most the first three comments. addAll copies them out of the subList view
            // into commentList.
            if (comments.size() > 3) {
                comments = comments.subList(0, 3);
            }
            commentList.addAll(comments);
            commentsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBookData(HNet<HDataBean> net) {
        // The order of the steps below matters. showAddShelfState runs before buildCurrentBook so
        // the new book gets the fresh inShelf, and buildCurrentBook runs before showSeries and
        // before any intro tap can read currentBook.
        HDataBean bean = net.getData();
        ImageLoader.loadWithPlaceholder(context, bean.getCover(), R.drawable.icon_no_default, mIvBookCover);
        showAddShelfState(bean.isHasAddShelf());
        mTvBookTitle.setText(bean.getBookName());//书名
        // The catalog label is a formatted string that includes the chapter count.
        tvCatalog.setText(getString(R.string.book_catalog_count, bean.getChapterSize()));//目录
        showLongIntro(bean.getIntro());//简介
        showBookStatus(bean.getBookCompleteState());//状态
        buildCurrentBook(bean);
        showTags(bean.getTags());//标签
        showFansTop(bean.getPresentTopList());
        showSeries(bean.getBookSeries());//系列
        showSimilarBooks(bean.getRecommendBooks());//get相似的书
        showPopularBooks(bean.getEditorBooks());//人气书籍
        showComments(bean.getComments());//评论
        showAuthor(bean);//作者
        showCopyright(bean.getCopyrightInfo());
        // Sets state 2 only after every section has been filled.
        setState(2);
    }

    @Override
    public void showAddedToShelf(HNet net) {

    }

    /**
     * Puts the button in the same state as showAddShelfState(true), and also marks the current
     * book as collected.
     */
    public void markAddedToShelf() {
        tvAddShelf.setEnabled(false);
        inShelf = true;
        tvAddShelf.setText(getString(R.string.add_shelf_done));
        tvAddShelf.setTypeface(Typeface.DEFAULT);
        if (currentBook != null) {
            currentBook.isJoinCollection = true;
        }
    }

    @OnClick(R.id.tvLongIntro)
    public void toggleIntro() {
        // Does nothing unless the expand icon is visible, which only happens for intros longer
        // than four lines.
        if (ivIntroExpand.getVisibility() == View.GONE) return;
        // Each tap first restores the full intro from currentBook. A collapsed flag then clears
        // the icon image and leaves the full text; otherwise the icon shows the arrow and
        // truncation is posted again.
        tvLongIntro.setText(currentBook.shortIntro);
        if (introCollapsed) {
            ivIntroExpand.setImageResource(0);
        } else {
            ivIntroExpand.setImageResource(R.drawable.ic_arrow_less);
            tvLongIntro.post(() -> truncateIntro());
        }
        introCollapsed = !introCollapsed;
    }

    @OnClick(R.id.ivBack)
    public void closeActivity() {
        finish();
    }

    @Override
    public void finish() {
        // Calls onFailure on each injected presenter, then dismisses and drops every dialog and
        // popup before the base finish runs.
        if (bookDetailPresenter != null) bookDetailPresenter.onFailure();
        if (reportPresenter != null) reportPresenter.onFailure();
        if (seriesPresenter != null) seriesPresenter.onFailure();
        DialogUtils.dismiss(reportUserDialog);
        reportUserDialog = null;
        DialogUtils.dismiss(reportContextDialog);
        reportContextDialog = null;
        DialogUtils.dismissPopup(copyrightPopup);
        copyrightPopup = null;
        dismissLoadingDialog();
        loadingDialog = null;

        super.finish();
    }

    @Override
    public void showProgressMessage(int from, String errMsg) {
        // Closes any loading dialog opened for a report and shows the given message.
        dismissLoadingDialog();
        ToastUtils.showShortToast(errMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the book as added only for result code 101 together with a boolean extra that
        // reads true.
        if (resultCode == 101 &&
                (Boolean) data.getSerializableExtra(StringDecoder.decode("", ""))) {
            markAddedToShelf();
        }
    }

    @OnClick({R.id.tvAddShelf})
    public void onClickJoinCollection() {
        if (inShelf) return;
        if (currentBook == null) return;
        // Copies the latest chapter count into chaptersCount before the login check, so the copy
        // happens even when the user is sent to login.
        currentBook.chaptersCount = currentBook.newChaptersCount;
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
            return;
        }
        // When the local store accepts the book, an event with an empty payload is posted and the
        // button is marked. The server request, the marking and the toast below then run whatever
        // the store returned.
        if (BookshelfStore.getInstance().addRecommendBook(currentBook)) {
            LiveEventBus.get(StringDecoder.decode("", "")).post("");
            markAddedToShelf();
        }
        bookDetailPresenter.addToShelf(bookId);
        markAddedToShelf();
        String msg = String.format(getString(R.string.add_bookmark_success), currentBook.title);
        ToastUtils.showLongToast(msg);
    }

    @OnClick(R.id.tvRead)
    public void onClickRead() {
        if (currentBook == null) return;
        // Logs the open-read event before the reader starts; bookSeries may be null here.
        EventLogger.logEnumEvent(HEventEnums.OpenRead);
        ReadViewActivity.startWithSeries(this, currentBook, bookSeries);
    }

    private void showCopyrightPopup() {
        if (copyrightPopup == null) {
            copyrightPopup = new CopyrightPopup(this, copyrightInfo, view -> emailCopyrightReport(view));
        }
        copyrightPopup.show(ivAuthorReport);
    }

    private void buildCurrentBook(HDataBean bean) {
        currentBook = new HReco$RecommendBooks();
        currentBook.title = bean.getBookName();
        // The numeric id is turned into a string by concatenation; updated is set to the current
        // time in milliseconds, also as a string.
        currentBook._id = bean.getBookId() + "";
        currentBook.cover = bean.getCover();
        currentBook.lastChapter = bean.getLastUpdateChapterName();
        currentBook.updated = System.currentTimeMillis() + "";
        currentBook.isJoinCollection = inShelf;
        currentBook.lastReadChapter = getResources().getString(R.string.lastReadChapter);
        currentBook.chaptersCount = bean.getChapterSize();
        currentBook.shortIntro = bean.getIntro();
        // Both chapter counts start out equal; onClickJoinCollection copies newChaptersCount into
        // chaptersCount.
        currentBook.newChaptersCount = bean.getChapterSize();
        currentBook.showRefresh = false;
    }

    private void showPopularBooks(List<HomeBook> popularBooks) {
        if (popularBooks == null || popularBooks.isEmpty()) {
            tvPopularBooksTitle.setVisibility(View.GONE);
            rvPopularBooks.setVisibility(View.GONE);
        } else {
            tvPopularBooksTitle.setVisibility(View.VISIBLE);
            rvPopularBooks.setVisibility(View.VISIBLE);
            popularBooksAdapter.clear();
            popularBooksAdapter.addData(popularBooks);
        }
    }

    private void initComments() {
        LinearLayoutManager commentsLayoutManager =
                new LinearLayoutManager(this);
        commentsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setLayoutManager(commentsLayoutManager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(DisplayUtils.dpToPx(15));
        decoration.setEdgeSpacing(true, DisplayUtils.dpToPx(12));
        // setLastSpacing(false) is set only on the comments list, among all the decorations on
        // this screen.
        decoration.setLastSpacing(false);
        rvComments.addItemDecoration(decoration);
        commentsAdapter = new CommentAdapter(this, commentList, new CommentActionListener());
        rvComments.setAdapter(commentsAdapter);
    }

    class CommentActionListener implements ItemClickListener<HComment> {
        @Override
        public void onItemClick(View view, int position, int action, HComment comment) {
            // Action 1 opens the report-user dialog and chains the next step through
            // CommentLongClickListener. Any other action toggles the like, choosing by the
            // comment's current like flag.
            if (action == 1) {
                reportUserDialog.setReportData(comment, new CommentLongClickListener());
                DialogUtils.show(reportUserDialog);
            } else {
                if (comment.getILike()) {
                    bookDetailPresenter.unlikeComment(comment.getCommentId());
                } else {
                    bookDetailPresenter.likeComment(comment.getCommentId());
                }
            }
        }
    }

    class CommentLongClickListener implements ItemClickListener2<HComment> {
        @Override
        public void onItemClick(View view, int position, HComment comment) {
            // Passes the item position on to the context dialog so the report request can carry
            // it.
            reportContextDialog.setReportData(comment, position, new CommentItemClickListener());
            DialogUtils.show(reportContextDialog);
        }
    }

    class CommentItemClickListener implements ItemClickListener<HComment> {
        @Override
        public void onItemClick(View view, int position, int action, HComment comment) {
            // Keeps the comment so a successful result can remove it, shows the loading dialog,
            // then sends the chosen action with the comment id and position.
            selectedComment = comment;
            showLoading();
            reportPresenter.reportUserAction(action, comment.getCommentId(), position);
        }
    }

    @Override
    public void showError(int from) {
        // A comment-post failure closes the loading dialog and shows a toast. Code 2008 sets state
        // 1, and every other code goes to the base class handler.
        if (from == IntentKeys.ACTION_POST_COMMENT) {
            dismissLoadingDialog();
            ToastUtils.showShortToast(getString(R.string.post_comment_failed));
        } else if (from == 2008) {
            setState(1);
        } else {
            HBaseActivity.handleErrorCode(this, from);
        }
    }

    @SuppressLint({"NotifyDataSetChanged", ""})
    private void removeSelectedComment() {
        if (selectedComment == null) return;
        // Removes every shown comment whose uid matches the selected one, ignoring case. It walks
        // backward so a removal does not shift the entries still to be visited. Example: uids a,
        // b, a with a selected leaves only b.
        for (int i = commentList.size() - 1; i >= 0; --i) {
            if (commentList.get(i).getUid().equalsIgnoreCase(selectedComment.getUid())) {
                commentList.remove(i);
            }
        }
        commentsAdapter.notifyDataSetChanged();
        // Once no comments remain, the empty label replaces the list.
        if (commentList.isEmpty()) {
            tvEmptyComment.setVisibility(View.VISIBLE);
            rvComments.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(int from) {
        // Only code 3 removes the selected comment; every code closes the loading dialog and shows
        // the success toast.
        if (from == 3) {
            removeSelectedComment();
        }
        dismissLoadingDialog();
        ToastUtils.showShortToast(getString(R.string.tip_oper_success));
    }

    @Override
    public void showBookSeries(HBookSeries series) {
        // The series row is shown only for a non-empty book list; a null or empty answer leaves it
        // as it was.
        if (series != null && series.getBookList() != null && !series.getBookList().isEmpty()) {
            rlSeries.setVisibility(View.VISIBLE);
            seriesAdapter.clear();
            seriesAdapter.addData(series.getBookList());
        }
    }

    @OnClick({R.id.llSendGift})
    public void showSendGiftDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // The gift dialog is shown as a fragment under a tag taken from StringDecoder.
        HSendGiftsDialog.newInstance(bookId).show(fm, StringDecoder.decode("", ""));
    }

    @OnClick({R.id.rlTopFans})
    public void openFansActivity() {
        // Needs only bookId, so it works even before the detail has loaded.
        HGiftRankingActivity.start(this, bookId);
    }

    @OnClick({R.id.tvBookComments})
    public void openCommentListActivity() {
        if (currentBook == null) return;
        HCommentListActivity.start(this, currentBook._id, currentBook.title, currentBook.cover);
    }

    public void showLoading() {
        DialogUtils.show(loadingDialog);
    }

    public void dismissLoadingDialog() {
        DialogUtils.dismiss(loadingDialog);
    }

    private void onBookRefreshEvent(Object event) {
        // Reloads without calling setState, unlike onPrimaryAction.
        bookDetailPresenter.loadBookDetail(bookId);
    }

    private void onShelfRefreshEvent(Object event) {
        bookDetailPresenter.loadBookDetail(bookId);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showComments(HCommentListBean mData, int page, boolean openList) {

    }

    // Shows the avatars of the top three fans
    private void showFansTop(List<HDataBean.GiftsFansItem> fansTopList) {
        // Old avatars are removed first, so each response rebuilds the row instead of adding to
        // it.
        llFansTop.removeAllViews();
        if (fansTopList == null || fansTopList.isEmpty()) return;
        int childCount = fansTopList.size();
        // Shows at most three fans. Index 0 and index 1 get their own background; index 2 keeps
        // the third background.
        for (int i = 0, min = Math.min(childCount, 3); i < min; ++i) {
            View child = getLayoutInflater().inflate(R.layout.layout_ranking_avatar2, llFansTop, false);
            ImageView ivAvatar = child.findViewById(R.id.ivAvatar);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            // Each avatar gets a 4dp end margin, overriding the margin it was inflated with.
            params.setMarginEnd(DisplayUtils.dpToPx(4));
            child.setLayoutParams(params);
            llFansTop.addView(child);
            int resId = R.drawable.ranking_avatar_3;//3rd
            if (i == 0) {
                resId = R.drawable.ranking_avatar_1;
            } else if (i == 1) {
                resId = R.drawable.ranking_avatar_2;
            }
            child.setBackground(ResourcesCompat.getDrawable(getResources(), resId, null));
            ImageLoader.loadCircleImage(context, fansTopList.get(i).getAvatar(),
                    R.drawable.ic_avatar_default, ivAvatar);
        }
    }

    private int getIntroLineCount() {
        int vHorizontalMargin = DisplayUtils.dpToPx(40);
        // Assumes the intro spans the screen width minus 40dp. Example: on a screen where 40dp is
        // 120px, a 1080px width gives 960px to measure against.
        int textViewWidth = DisplayUtils.getScreenWidthPixels() - vHorizontalMargin;
        return TextLineCounter.countLines(tvLongIntro, textViewWidth);
    }
}

/*
 * Shows the screen reached at the end of a book. It reads the book id, name, cover and a finished
 * flag from the launching Intent, sets status texts on both the recommendation layout and the
 * empty-state layout, then asks BookDetailPresenter2 for a recommendation list. showRebookList
 * fills a banner of recommended books; when the response carries a non-empty series, it starts a
 * second request whose result showSeries appends to a horizontal RecyclerView. The page callback
 * and the initial fill both keep currentRecommendBook in step with the selected banner page, and
 * the read button opens that book.
 */
package com.cymelix.kika.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.presenter.BookDetailPresenter2;

import adapters.HomeBookCoverAdapter;

import banner.RecommendBookBannerAdapter;
import codec.StringDecoder;
import decoration.GridSpacingDecoration;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import constants.IntentKeys;
import app.support.DisplayUtils;
import app.support.EventLogger;
import app.support.ToastUtils;
import app.view.RebookView;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.bean.bookDetail.HBookSeries;
import com.cymelix.kika.bean.bookDetail.HReBookBean;
import com.cymelix.kika.bean.bookDetail.HRebookList;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.HLastChapterBanner;
import com.cymelix.kika.view.ScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FinishChapterActivity extends HBaseActivity implements RebookView {
    /**
     * Intent extra keys decoded at class load; start writes values under both keys, and initViews
     * reads only EXTRA_IS_FINISHED back.
     */
    public static String EXTRA_IS_FINISHED = StringDecoder.decode("", "");
    public static String EXTRA_BOOK_ID = StringDecoder.decode("", "");
    /**
     * Injected by setupComponent and first used in initViews, so injection has to run before the
     * view setup.
     */
    @Inject
    BookDetailPresenter2 presenter;

    private String bookId;

    private String bookName;

    private String coverUrl;

    @BindView(R.id.tv_book_status)
    TextView tvBookStatus;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_current_recommend_book_name)
    TextView tvCurrentRecommendBookName;
    @BindView(R.id.tv_current_recommend_book_first_chapter)
    TextView tvCurrentRecommendBookFirstChapter;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.tv_read_recommend)
    TextView tvReadRecommend;
    @BindView(R.id.bannerRecommendBook)
    HLastChapterBanner bannerRecommendBook;
    @BindView(R.id.tv_hasten_author)
    TextView tvHastenAuthor;

    @BindView(R.id.rv_series)
    RecyclerView rvSeries;

    @BindView(R.id.tv_no_recommend_content)
    TextView tvNoRecommendContent;
    @BindView(R.id.tv_no_recommend_title)
    TextView tvNoRecommendTitle;
    @BindView(R.id.tv_no_recommend_comment)
    TextView tvNoRecommendComment;
    @BindView(R.id.tv_no_recommend_hasten_author)
    TextView tvNoRecommendHastenAuthor;
    @BindView(R.id.ll_no_recommend_container)
    LinearLayout llNoRecommendContainer;
    @BindView(R.id.ll_recommend_container)
    LinearLayout llRecommendContainer;

    /**
     * Backing list shared with the banner adapter built in initRecommendBanner; it is refilled in
     * place so the adapter keeps the same reference, and onPageSelected indexes into it by page
     * position.
     */
    private final List<HReBookBean> recommendBooks = new ArrayList<>();
    /**
     * Book on the selected banner page; it stays null until a non-empty list arrives, which is why
     * onReadRecommendClick checks it.
     */
    private HReBookBean currentRecommendBook = null;

    /**
     * Backing list for seriesAdapter; showSeries appends to it.
     */
    private final List<HomeBook> seriesBooks = new ArrayList<>();
    private HomeBookCoverAdapter seriesAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_finish_chapter;
    }

    @Override
    public void initViews() {
        // start stores bookName under IntentKeys.AUTHOR_ID and coverUrl under
        // IntentKeys.CHAPTER_ID, so they are read back from those keys here; all three values go
        // on to the comment list screen.
        bookId = getIntent().getStringExtra(IntentKeys.BOOK_ID);
        bookName = getIntent().getStringExtra(IntentKeys.AUTHOR_ID);
        coverUrl = getIntent().getStringExtra(IntentKeys.CHAPTER_ID);
        // Hands this activity to the presenter before loadData sends any request through it.
        presenter.onSuccess(this);

        // Defaults to true when the extra is missing, so the completed-book texts are shown and
        // both hasten-author buttons are hidden.
        boolean isFinished = getIntent().getBooleanExtra(EXTRA_IS_FINISHED, true);
        // Both layouts get the same texts because which one ends up visible is decided only when
        // the recommendation list arrives.
        if (isFinished) {
            tvBookStatus.setText(getResources().getString(R.string.you_finished));
            tvDesc.setText(getResources().getString(R.string.book_completed));
            tvHastenAuthor.setVisibility(View.GONE);

            tvNoRecommendTitle.setText(getResources().getString(R.string.you_finished));
            tvNoRecommendContent.setText(getResources().getString(R.string.book_completed));
            tvNoRecommendHastenAuthor.setVisibility(View.GONE);

        } else {
            tvBookStatus.setText(getResources().getString(R.string.you_have_read));
            tvDesc.setText(getResources().getString(R.string.waiting_for_the_updates));
            tvHastenAuthor.setVisibility(View.VISIBLE);

            tvNoRecommendTitle.setText(getResources().getString(R.string.you_have_read));
            tvNoRecommendContent.setText(getResources().getString(R.string.waiting_for_the_updates));
            tvNoRecommendHastenAuthor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initToolbar() {
        setToolbarTitle("");
    }

    @Override
    public void loadData() {
        // The adapters are attached before onPrimaryAction sends the request, so showRebookList
        // can notify the banner adapter and showSeries can use seriesAdapter.
        initSeriesList();
        initRecommendBanner();

        tvComments.setOnClickListener(this::onCommentsClick);
        tvNoRecommendComment.setOnClickListener(this::onNoRecommendCommentClick);
        tvReadRecommend.setOnClickListener(this::onReadRecommendClick);
        tvHastenAuthor.setOnClickListener(this::onHastenAuthorClick);
        tvNoRecommendHastenAuthor.setOnClickListener(this::onNoRecommendHastenAuthorClick);

        // Lets the sample paragraph scroll inside its TextView; scrollTo(0, 0) starts it at the
        // top.
        tvCurrentRecommendBookFirstChapter.setMovementMethod(ScrollingMovementMethod.getInstance());//设置滚动方式
        tvCurrentRecommendBookFirstChapter.scrollTo(0, 0);

        onPrimaryAction();
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder()
                .activityModule(activityModule)
                .build()
                .injectFinishChapterActivity2(this);
    }

    private void initSeriesList() {
        rvSeries.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(20));
        rvSeries.addItemDecoration(itemDecoration);

        seriesAdapter = new HomeBookCoverAdapter(this, seriesBooks);
        rvSeries.setAdapter(seriesAdapter);
    }

    private void initRecommendBanner() {
        ViewGroup.LayoutParams bannerParams = bannerRecommendBook.getLayoutParams();
        // Height comes from the screen width: at 1080 px wide, 1080 × 0.31 = 334.8, and × 1.304 ≈
        // 436.6, which the cast turns into 436 px.
        bannerParams.height = (int) (DisplayUtils.getScreenWidthPixels() * 0.31 * 1.304);
        bannerRecommendBook.setLayoutParams(bannerParams);

        // The gallery effect uses 0.62 of the screen width (669 px on a 1080 px screen, twice the
        // 0.31 factor above) with a 14 dp gap. Autoplay is off, so pages change only by swiping or
        // by tapping a page, and six offscreen pages are kept.
        bannerRecommendBook.setAutoPlay(false)
                .setOffscreenPageLimit(6)
                .setGalleryEffect(0, (int) (DisplayUtils.getScreenWidthPixels() * 0.62), DisplayUtils.dpToPx(14))
                .setPageTransformer(new ScalePageTransformer(0.82f))
                .addPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // Keeps currentRecommendBook, the name and the sample text in step with
                        // the page that was swiped to.
                        currentRecommendBook = recommendBooks.get(position);
                        tvCurrentRecommendBookName.setText(currentRecommendBook.getBookName());
                        tvCurrentRecommendBookFirstChapter.setText(currentRecommendBook.getSampleParagraph());
                    }
                })
                .setAdapter(new RecommendBookBannerAdapter(this, recommendBooks, this::onRecommendBannerPageClick));

        bannerRecommendBook.getViewPager2().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    protected void onPrimaryAction() {
        // Sets state 0 before requesting by bookId; showRebookList later sets 1 for null data or 2
        // otherwise, and showError sets 1 for code 2010.
        setState(0);
        presenter.loadRebookList(bookId);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showRebookList(HRebookList data) {
        if (data == null) {
            setState(1);
            return;
        }
        setState(2);

        HBookSeries bookSeries = data.getBookSeries();
        // A series counts only when it is present with a positive book count. Its id is turned
        // into a String for the second request, whose result comes back through showSeries.
        boolean hasSeries = bookSeries != null && bookSeries.getBookCount() > 0;
        if (hasSeries) {
            presenter.loadBookSeries(String.valueOf(bookSeries.getSid()));
        }

        List<HReBookBean> rebooks = data.getRecommendBooks();
        boolean hasRebooks = rebooks != null && !rebooks.isEmpty();
        // The list is copied into recommendBooks in place and the banner is notified. The first
        // book is then shown directly instead of waiting for a page callback.
        if (hasRebooks) {
            llRecommendContainer.setVisibility(View.VISIBLE);
            recommendBooks.clear();
            recommendBooks.addAll(rebooks);
            bannerRecommendBook.getAdapter().notifyDataSetChanged();

            currentRecommendBook = recommendBooks.get(0);
            tvCurrentRecommendBookName.setText(currentRecommendBook.getBookName());
            tvCurrentRecommendBookFirstChapter.setText(currentRecommendBook.getSampleParagraph());
        } else {
            // With no recommendations, the banner section and the read button are both hidden.
            llRecommendContainer.setVisibility(View.GONE);
            tvReadRecommend.setVisibility(View.GONE);
        }

        // The empty-state layout appears only when neither a series nor recommendations came back.
        // For example, a series of 3 books with no recommendations leaves it hidden.
        if (!hasSeries && !hasRebooks) {
            llNoRecommendContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSeries(HBookSeries data) {
        // A null or empty list returns with no change, so rvSeries keeps its layout visibility.
        // Otherwise the books are appended to seriesBooks and the whole adapter is redrawn.
        List<HomeBook> books = data.getBookList();
        if (books == null || books.isEmpty()) {
            return;
        }
        rvSeries.setVisibility(View.VISIBLE);
        seriesBooks.addAll(books);
        seriesAdapter.notifyDataSetChanged();
    }

    private void onCommentsClick(View view) {
        HCommentListActivity.start(this, bookId, bookName, coverUrl);
    }

    private void onNoRecommendCommentClick(View view) {
        HCommentListActivity.start(this, bookId, bookName, coverUrl);
    }

    /**
     * Builds an HReco$RecommendBooks from the selected book's name, string id and cover for
     * ReadViewActivity.startReading; nothing happens while no book is selected.
     */
    private void onReadRecommendClick(View view) {
        if (currentRecommendBook != null) {
            HReco$RecommendBooks book = new HReco$RecommendBooks();
            book.title = currentRecommendBook.getBookName();
            book._id = currentRecommendBook.getBookStringId();
            book.cover = currentRecommendBook.getCover();
            ReadViewActivity.startReading(this, book);
        }
    }

    /**
     * Both hasten-author buttons call the presenter's removeFromShelf with this book's id.
     */
    private void onHastenAuthorClick(View view) {
        presenter.removeFromShelf(bookId);
    }

    private void onNoRecommendHastenAuthorClick(View view) {
        presenter.removeFromShelf(bookId);
    }

    /**
     * Tapping a banner page scrolls to it with animation; the onPageSelected that follows updates
     * the selection.
     */
    private void onRecommendBannerPageClick(View view, int position, HReBookBean bean) {
        bannerRecommendBook.setCurrentItem(position, true);
    }

    @Override
    public void showError(int errorCode) {
        // Only error code 2010 changes the state, to 1; every code is also passed to
        // HBaseActivity.handleErrorCode.
        if (errorCode == 2010) {
            setState(1);
        }
        HBaseActivity.handleErrorCode(context, errorCode);
    }

    @Override
    public void hideLoading() {
        // Logs rebookListSucc every time the presenter calls hideLoading.
        EventLogger.logEnumEvent(HEventEnums.rebookListSucc);
    }

    @Override
    public void showSeriesEmpty() {
        ToastUtils.showShortToast(getResources().getString(R.string.book_cannot_be_empty));
    }

    /**
     * chapterTitle is stored under EXTRA_BOOK_ID. bookName and coverUrl go under the AUTHOR_ID and
     * CHAPTER_ID keys that initViews reads.
     */
    public static void start(Context context, String chapterTitle, String bookId, boolean isFinished, String bookName, String coverUrl) {
        context.startActivity(new Intent(context, FinishChapterActivity.class)
                .putExtra(EXTRA_IS_FINISHED, isFinished)
                .putExtra(IntentKeys.BOOK_ID, bookId)
                .putExtra(IntentKeys.AUTHOR_ID, bookName)
                .putExtra(IntentKeys.CHAPTER_ID, coverUrl)
                .putExtra(EXTRA_BOOK_ID, chapterTitle));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the presenter's onFailure after teardown; the null check covers a field that
        // injection never set.
        if (presenter != null)
            presenter.onFailure();
    }
}

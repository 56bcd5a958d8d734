/*
 * Binds the book-detail screen's views from a source view into an HBookDetailActivity's fields,
 * wires seven clickable views to activity methods, and undoes all of it in unbind. The constructor
 * looks up each id with ButterKnife's required-view helpers, which throw if the id is missing from
 * source or the view has the wrong type, so the layout must contain every id listed here. Views
 * that only carry a click handler are kept in this object's own fields so unbind can remove their
 * listeners later. unbind may run once per binding, and afterwards every activity field the
 * constructor set is null.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cymelix.kika.R;

import codec.StringDecoder;

public class HBookDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled and also serves as the bound flag: unbind clears
     * it and throws if it is already null.
     */
    private HBookDetailActivity target;
    /**
     * The seven click-wired views are kept so unbind can detach their listeners; addShelf and
     * longIntro are also stored on the activity as TextViews, while the other five exist only in
     * these fields.
     */
    private View addShelfView;
    private View closeView;
    private View longIntroView;
    private View giftView;
    private View readView;
    private View commentsView;
    private View fansView;

    /**
     * Must run on the main thread. Each listener captures the final activity parameter, not
     * this.target, so clicks keep reaching the activity after target is cleared until the listener
     * itself is removed. DebouncingOnClickListener drops further clicks until the main thread has
     * finished handling the current one, so a fast double tap on a button calls its activity
     * method only once.
     */
    @UiThread
    public HBookDetailActivity_ViewBinding(final HBookDetailActivity activity, View source) {
        this.target = activity;
        // The first missing or mistyped id throws and aborts construction, leaving the fields
        // assigned before it set and the later ones unset.
        activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode("", ""), Toolbar.class);
        activity.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, StringDecoder.decode("", ""), AppBarLayout.class);

        activity.nslContent = Utils.findRequiredViewAsType(source, R.id.ns_content, StringDecoder.decode("", ""), NestedScrollView.class);
        activity.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, StringDecoder.decode("", ""), ImageView.class);
        activity.iv_detail_bg = Utils.findRequiredViewAsType(source, R.id.iv_detail_bg, StringDecoder.decode("", ""), ImageView.class);
        activity.mTvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, StringDecoder.decode("", ""), TextView.class);
        // The lookup is split into findRequiredView and castView so the untyped View can be kept
        // for listener removal while the activity still receives a TextView; castView throws if
        // the view under this id is not a TextView.
        View addShelf = Utils.findRequiredView(source, R.id.tv_add_shelf, StringDecoder.decode("", ""));
        activity.tvAddShelf = Utils.castView(addShelf, R.id.tv_add_shelf, StringDecoder.decode("", ""), TextView.class);
        this.addShelfView = addShelf;
        this.addShelfView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Tapping the add-to-shelf text delegates to onClickJoinCollection.
                activity.onClickJoinCollection();
            }
        });
        View longIntro = Utils.findRequiredView(source, R.id.tv_long_intro, StringDecoder.decode("", ""));
        activity.tvLongIntro = Utils.castView(longIntro, R.id.tv_long_intro, StringDecoder.decode("", ""), TextView.class);
        this.longIntroView = longIntro;
        // Tapping the long intro text calls toggleIntro; the ivIntroExpand icon bound below gets
        // no listener in this binding.
        this.longIntroView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toggleIntro();
            }
        });
        activity.tvSimilarBooksTitle = Utils.findRequiredViewAsType(source, R.id.tv_similar_books_title, StringDecoder.decode("", ""), TextView.class);
        activity.rlAuthor = Utils.findRequiredViewAsType(source, R.id.rl_author, StringDecoder.decode("", ""), RelativeLayout.class);
        activity.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, StringDecoder.decode("", ""), TextView.class);
        activity.ivAuthorPic = Utils.findRequiredViewAsType(source, R.id.iv_author_pic, StringDecoder.decode("", ""), ImageView.class);
        activity.tagStatus = Utils.findRequiredViewAsType(source, R.id.tag_status, StringDecoder.decode("", ""), TextView.class);
        activity.ivIntroExpand = Utils.findRequiredViewAsType(source, R.id.iv_intro_expand, StringDecoder.decode("", ""), ImageView.class);
        activity.rvSimilarBooks = Utils.findRequiredViewAsType(source, R.id.rv_similar_books, StringDecoder.decode("", ""), RecyclerView.class);
        activity.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, StringDecoder.decode("", ""), TextView.class);
        activity.ll_bottom_content = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, StringDecoder.decode("", ""), LinearLayout.class);
        activity.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, StringDecoder.decode("", ""), RecyclerView.class);
        activity.llCommentDetail = Utils.findRequiredViewAsType(source, R.id.ll_comment_detail, StringDecoder.decode("", ""), LinearLayout.class);
        activity.tvEmptyComment = Utils.findRequiredViewAsType(source, R.id.tv_empty_comment, StringDecoder.decode("", ""), TextView.class);
        activity.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, StringDecoder.decode("", ""), RecyclerView.class);
        activity.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, StringDecoder.decode("", ""), TextView.class);
        activity.rvHotBookList = Utils.findRequiredViewAsType(source, R.id.rv_hot_book_list, StringDecoder.decode("", ""), RecyclerView.class);
        activity.rvPopularBooks = Utils.findRequiredViewAsType(source, R.id.rv_popular_books, StringDecoder.decode("", ""), RecyclerView.class);
        activity.rvSeriesBook = Utils.findRequiredViewAsType(source, R.id.rv_series_book, StringDecoder.decode("", ""), RecyclerView.class);
        activity.rlSeries = Utils.findRequiredViewAsType(source, R.id.rl_series, StringDecoder.decode("", ""), RelativeLayout.class);
        activity.tv_book_series = Utils.findRequiredViewAsType(source, R.id.tv_book_series, StringDecoder.decode("", ""), TextView.class);
        activity.tvHotBookList = Utils.findRequiredViewAsType(source, R.id.tv_hot_book_list, StringDecoder.decode("", ""), TextView.class);
        activity.tvPopularBooksTitle = Utils.findRequiredViewAsType(source, R.id.tv_popular_books_title, StringDecoder.decode("", ""), TextView.class);
        activity.llFansTop = Utils.findRequiredViewAsType(source, R.id.ll_fans_top, StringDecoder.decode("", ""), LinearLayout.class);
        activity.ivAuthorReport = Utils.findRequiredViewAsType(source, R.id.iv_author_report, StringDecoder.decode("", ""), ImageView.class);
        // The read, close, fans, see-all-comments and gift targets are looked up only as plain
        // View with no cast, so any widget type may carry these ids.
        this.readView = Utils.findRequiredView(source, R.id.tv_read, StringDecoder.decode("", ""));
        this.readView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickRead();
            }
        });
        // The author close view is mapped to closeActivity.
        this.closeView = Utils.findRequiredView(source, R.id.iv_author_close, StringDecoder.decode("", ""));
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.closeActivity();
            }
        });
        // The fans row opens the fans screen through openFansActivity.
        this.fansView = Utils.findRequiredView(source, R.id.rl_fans, StringDecoder.decode("", ""));
        this.fansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.openFansActivity();
            }
        });
        // The see-all-comments view opens the comment list through openCommentListActivity.
        this.commentsView = Utils.findRequiredView(source, R.id.tv_see_all_comments, StringDecoder.decode("", ""));
        this.commentsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.openCommentListActivity();
            }
        });
        // The author gift icon shows the gift dialog through showSendGiftDialog.
        this.giftView = Utils.findRequiredView(source, R.id.iv_author_gift, StringDecoder.decode("", ""));
        this.giftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.showSendGiftDialog();
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target was cleared on the first call; the
     * check fails before the already-null listener fields could be dereferenced.
     */
    @Override
    @CallSuper
    public void unbind() {
        HBookDetailActivity activity = this.target;
        if(activity == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        } else {
            // Cleared first so this binding stops referencing the activity and any later unbind
            // call hits the exception above.
            this.target = null;
            // Nulling each view field drops the activity's references into the view hierarchy; the
            // list mirrors the constructor's assignments field for field.
            activity.mToolBar = null;
            activity.appBarLayout = null;
            activity.nslContent = null;
            activity.mIvBookCover = null;
            activity.iv_detail_bg = null;
            activity.mTvBookTitle = null;
            activity.tvAddShelf = null;
            activity.tvLongIntro = null;
            activity.tvSimilarBooksTitle = null;
            activity.rlAuthor = null;
            activity.tvAuthorName = null;
            activity.ivAuthorPic = null;
            activity.tagStatus = null;
            activity.ivIntroExpand = null;
            activity.rvSimilarBooks = null;
            activity.tvCatalog = null;
            activity.ll_bottom_content = null;
            activity.rvTags = null;
            activity.llCommentDetail = null;
            activity.tvEmptyComment = null;
            activity.rvComments = null;
            activity.tvComment = null;
            activity.rvHotBookList = null;
            activity.rvPopularBooks = null;
            activity.rvSeriesBook = null;
            activity.rlSeries = null;
            activity.tv_book_series = null;
            activity.tvHotBookList = null;
            activity.tvPopularBooksTitle = null;
            activity.llFansTop = null;
            activity.ivAuthorReport = null;
            // Setting each listener to null drops the anonymous listener, which holds the
            // activity, so views that outlive the binding no longer keep the activity reachable;
            // the view reference is then cleared as well.
            this.addShelfView.setOnClickListener(null);
            this.addShelfView = null;
            this.longIntroView.setOnClickListener(null);
            this.longIntroView = null;
            this.readView.setOnClickListener(null);
            this.readView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.fansView.setOnClickListener(null);
            this.fansView = null;
            this.commentsView.setOnClickListener(null);
            this.commentsView = null;
            this.giftView.setOnClickListener(null);
            this.giftView = null;
        }
    }
}

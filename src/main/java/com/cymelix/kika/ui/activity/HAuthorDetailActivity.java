/*
 * Shows one author's profile: avatar, name, a collapsible introduction, book and follower counts,
 * a follow toggle and a vertical list of the author's books. start() puts the author id in the
 * intent, initViews reads it and attaches this view to the injected AuthorPresenter, and loadData
 * prepares the status bar and the book list before onPrimaryAction requests the author. The
 * presenter answers through showAuthor or showAuthorError, and answers follow requests through
 * showFollowed or showUnfollowed. After the first load, hasFollowed and followerCount are kept
 * locally and adjusted by those callbacks rather than reloaded.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.bean.bookDetail.HAuthorBean;
import com.cymelix.kika.bean.homeData.HomeBook;

import adapters.HomeBookAdapter;
import codec.StringDecoder;
import decoration.GridSpacingDecoration;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.ImageLoader;
import app.image.UserManager2;
import listener.ItemClickListener2;
import app.presenter.AuthorPresenter;
import app.support.DisplayUtils;
import app.support.LogUtils;
import app.support.TextFormatUtils;
import app.support.TextLineCounter;
import app.support.ToastUtils;
import app.view.AuthorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity for the author that is clicked
 */

public class HAuthorDetailActivity extends HBaseActivity implements AuthorView, ItemClickListener2<Object> {

    /**
     * Intent extra key shared by start() and initViews(), so the author id only round-trips when
     * both use this field.
     */
    public static String EXTRA_AUTHOR_ID = StringDecoder.decode("", "");
    public static String CLASS_NAME = HAuthorDetailActivity.class.getName();
    private String authorId = "";
    /**
     * True while the intro shows its trimmed first four lines; toggleIntro flips it on each click
     * that passes its visibility check.
     */
    private boolean introCollapsed = true;
    /**
     * Backing list handed to bookAdapter in loadData; showAuthor changes it in place and notifies,
     * so this instance must stay the one the adapter holds.
     */
    private final List<HomeBook> bookList = new ArrayList<>();
    private HomeBookAdapter bookAdapter;

    @BindView(R.id.toolbar_home) Toolbar mToolBar;
    @BindView(R.id.tv_author_intro) TextView tvAuthorIntro;
    @BindView(R.id.tv_stories_title) TextView tvStoriesTitle;
    @BindView(R.id.iv_author) ImageView ivAuthor;
    @BindView(R.id.tv_author_name) TextView tvAuthorName;
    @BindView(R.id.tv_stories_value) TextView tvStoriesValue;
    @BindView(R.id.tv_follow_value) TextView tvFollowValue;
    @BindView(R.id.rv_author_books) RecyclerView rvAuthorBooks;
    @BindView(R.id.iv_expand_introduction) ImageView ivExpand;
    @BindView(R.id.iv_follow_status) ImageView ivFollowStatus;
    @BindView(R.id.tv_about_author) TextView tvAboutAuthorTitle;
    @BindView(R.id.rl_about_author) RelativeLayout rlAboutAuthorDetail;

    @Inject AuthorPresenter presenter;
    /**
     * Chooses both the follow icon and whether an avatar click follows or unfollows; set from the
     * author data in showAuthor and changed by the follow callbacks.
     */
    private boolean hasFollowed = false;
    private int followerCount = 0;

    /**
     * Once followed, the icon offers unfollow, and before that it offers follow.
     */
    private void updateFollowIcon() {
        if (hasFollowed) {
            ivFollowStatus.setImageResource(R.drawable.ic_author_unfollow);
        } else {
            ivFollowStatus.setImageResource(R.drawable.ic_author_follow);
        }
    }

    /**
     * Full intro from the last showAuthor; it is set back into the view before each trim because
     * trimIntroToFit cuts whatever text the view currently holds.
     */
    private String introText;

    /**
     * Lines are counted at the screen width minus 40dp rather than the view's measured width; for
     * example, if 40dp is 120px on a 1080px screen, lines are counted at 960px.
     */
    private int getIntroLineCount() {
        int horizontalMargin = DisplayUtils.dpToPx(40);
        int allowedWidth = DisplayUtils.getScreenWidthPixels() - horizontalMargin;
        return TextLineCounter.countLines(tvAuthorIntro, allowedWidth);
    }

    private void showIntro() {
        tvAuthorIntro.setText(this.introText);
        // More than four lines shows the expand arrow and trims the text; the trim is posted
        // because it reads tvAuthorIntro.getLayout(), which exists only after the new text has
        // been laid out.
        if (getIntroLineCount() > 4) {
            ivExpand.setVisibility(View.VISIBLE);
            tvAuthorIntro.post(this::trimIntroToFit);
        } else {
            ivExpand.setVisibility(View.GONE);
        }
    }

    /**
     * Use the text length to substring intro
     */
    private void trimIntroToFit() {
        String shortText = tvAuthorIntro.getText().toString();
        // getLineEnd(3) is the character offset where the fourth line ends; six characters are
        // dropped to leave room for the appended suffix, so a fourth line ending at 180 keeps
        // characters 0 to 173.
        int index = tvAuthorIntro.getLayout().getLineEnd(3) - 6;
        // A negative or too-large index makes substring throw; the exception is only logged, and
        // the full text is set back unchanged.
        try {
            shortText = shortText.substring(0, index);
            shortText += StringDecoder.decode("", "");
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
        }
        tvAuthorIntro.setText(shortText);
    }

    public static void start(final Context context, final String authorId) {
        context.startActivity(new Intent(context, HAuthorDetailActivity.class)
                .putExtra(EXTRA_AUTHOR_ID, authorId));
    }

    @Override
    public void showAuthor(HAuthorBean author) {
        // Replaces the state value set in onPrimaryAction now that the author has arrived;
        // showAuthorError uses a different value.
        setState(2);
        ImageLoader.loadCircleImage(context, author.getAvatar(), R.drawable.ic_manga, ivAuthor);
        tvAuthorName.setText(author.getNickname());
        this.introText = author.getIntro();

        // A null or empty intro hides the whole about-author block, and showIntro is not called.
        if (TextUtils.isEmpty(introText)) {
            hideViews(tvAboutAuthorTitle, rlAboutAuthorDetail);
        } else {
            showIntro();
        }

        tvStoriesValue.setText(TextFormatUtils.formatCount(author.getBookCount()));
        // Stored so the follow callbacks can change the shown count by one without a reload.
        this.followerCount = author.getFollowerCount();
        tvFollowValue.setText(TextFormatUtils.formatCount(followerCount));
        this.hasFollowed = author.getHasFollow();

        updateFollowIcon();

        // An empty list only hides the stories title; bookList and the adapter keep whatever they
        // held before.
        if (author.getBookList().isEmpty()) {
            tvStoriesTitle.setVisibility(View.GONE);
        } else {
            tvStoriesTitle.setVisibility(View.VISIBLE);
            // Clear-then-add keeps the same list instance that the adapter was built with.
            this.bookList.clear();
            this.bookList.addAll(author.getBookList());
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFollowed() {
        this.hasFollowed = true;
        updateFollowIcon();
        this.followerCount += 1;
        tvFollowValue.setText(TextFormatUtils.formatCount(followerCount));
        ToastUtils.showLongToast(getResources().getString(R.string.author_follow));
    }

    @Override
    public void showAuthorError(int errorCode) {
        setState(1);
        handleErrorCode(this, errorCode);
    }

    @Override
    public void showUnfollowed() {
        this.hasFollowed = false;
        updateFollowIcon();
        // Pre-decrement then clamp: a count of 0 becomes -1 and is reset to 0, so a negative
        // number is never shown.
        if (--followerCount < 0) {
            followerCount = 0;
        }
        tvFollowValue.setText(TextFormatUtils.formatCount(followerCount));
        ToastUtils.showLongToast(getResources().getString(R.string.author_unfollow));
    }

    @Override
    public void showError(int errorCode) {
        handleErrorCode(this, errorCode);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_detail;
    }

    @Override
    public void initViews() {
        // Null when the activity was started without the extra; the value is passed as is to
        // loadAuthorDetail and to the follow calls.
        this.authorId = getIntent().getStringExtra(EXTRA_AUTHOR_ID);

        presenter.attachView(this);
    }

    @Override
    public void loadData() {
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // The status bar is made transparent, so the toolbar is padded down by its height to keep
        // its contents below it.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        mToolBar.setPadding(0, statusBarHeight, 0, 0);

        rvAuthorBooks.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
        itemDecoration.setIncludeEdge(false);
        itemDecoration.setEdgeSpacing(true, DisplayUtils
                .dpToPx(17));

        rvAuthorBooks.addItemDecoration(itemDecoration);
        // The adapter must exist before onPrimaryAction runs, since showAuthor calls
        // notifyDataSetChanged on it.
        this.bookAdapter = new HomeBookAdapter(context, this.bookList, this);
        rvAuthorBooks.setAdapter(this.bookAdapter);

        onPrimaryAction();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().injectAuthorDetailActivity2(this);
    }

    @Override
    protected void onPrimaryAction() {
        // Sets a state before the request; showAuthor or showAuthorError replaces it when the
        // presenter answers.
        setState(0);
        presenter.loadAuthorDetail(this.authorId);
    }

    @OnClick(R.id.toolbar_close_home)
    public void closeActivity() {
        finish();
    }

    @OnClick(R.id.tv_author_intro)
    public void toggleIntro() {
        // Only intros longer than four lines can be toggled; shorter ones have the arrow GONE, and
        // their clicks are ignored.
        if (ivExpand.getVisibility() == View.GONE) {
            return;
        }
        // Full text is restored in both branches; the collapsing branch then trims that restored
        // text again.
        tvAuthorIntro.setText(introText);
        if (introCollapsed) {
            // Resource 0 clears the arrow image while the intro is expanded; collapsing puts the
            // up arrow back.
            ivExpand.setImageResource(0);
        } else {
            this.ivExpand.setImageResource(R.drawable.common_arrow_up);
            tvAuthorIntro.post(this::trimIntroToFit);
        }
        this.introCollapsed = !this.introCollapsed;
    }

    /**
     * The avatar image carries the follow click.
     */
    @OnClick(R.id.iv_author)
    public void onClickFollow() {
        // Logged-out users are sent to LoginActivity and no follow request is made.
        if (!UserManager2.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
            return;
        }
        // follow or unfollow the author
        if (this.hasFollowed) {
            presenter.unfollowAuthor(this.authorId);
        } else {
            presenter.followAuthor(this.authorId);
        }
    }

    @Override
    public void onItemClick(View view, int position, Object itemData) {
        // Items that are not HomeBook are ignored; the numeric book id is passed on as a string.
        if (itemData instanceof HomeBook) {
            HBookDetailActivity.start(this, String.valueOf(((HomeBook)itemData).getBookId()));
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against a presenter that was never injected; its onFailure runs before the base
        // class teardown.
        if (presenter != null) {
            presenter.onFailure();
        }
        super.onDestroy();
    }
}

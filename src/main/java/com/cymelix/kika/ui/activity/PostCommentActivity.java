/*
 * Lets the user rate a book and write a comment on it, then sends both to PostCommentPresenter.
 * start() packs the book id, name and cover URL into an Intent; initViews reads them back into
 * fields, and loadData uses them to fill the header and wire up the rating label, character
 * counter, back button and help link. Tapping post runs sendContent, which requires a rating and
 * non-blank text, shows the loading dialog and calls the presenter. The view callbacks
 * showCommentPosted, showError and showErrorMessage each dismiss that dialog, and onDestroy
 * dismisses it once more before dropping it.
 */
package com.cymelix.kika.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.view.ColoredLinkSpan;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import javax.inject.Inject;

import codec.StringDecoder;
import constants.IntentKeys;
import app.view.ErrorView;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.CustomerServiceHelper;
import app.image.ImageLoader;
import app.presenter.PostCommentPresenter;
import app.support.DialogUtils;
import app.support.ToastUtils;

/**
 * Implements ErrorView so the presenter can report back here, and OnEditorActionListener so a
 * keyboard send action can post the comment.
 */
public class PostCommentActivity extends HBaseActivity implements ErrorView, TextView.OnEditorActionListener {
    @BindView(R.id.et_comment) EditText etComment;
    @BindView(R.id.tv_post_count) TextView tv_post_count;
    @BindView(R.id.iv_post_back) ImageView iv_post_back;
    @BindView(R.id.iv_book_cover) ImageView ivBookCover;
    @BindView(R.id.tv_bookName) TextView tvBookName;
    @BindView(R.id.rating_bar) RatingBar ratingBar;
    @BindView(R.id.tv_rate_level) TextView tvRateLevel;
    @BindView(R.id.tv_comment_issue) TextView tv_comment_issue;
    @Inject
    PostCommentPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Set from the Intent in initViews and passed unchanged to postComment.
     */
    public String bookId;
    private String bookName;
    private String coverUrl;
    @Override
    public void initToolbar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_comment;
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds the tip text followed by a clickable help link. The span covers only the appended
     * link: with a 20-character tip and an 8-character link it spans 20 to 28.
     */
    private void setupIssueLink() {
        String text = getString(R.string.post_comment_tip);
        String link = getString(R.string.post_comment_help);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        ssb.append(link);

        int start = text.length();
        int end = start + link.length();
        ssb.setSpan(new ColoredLinkSpan(this, getResources().getColor(R.color.textColorThird), false) {
            @Override
            public void onClick(View widget) {
                CustomerServiceHelper.getInstance().contactService(PostCommentActivity.this);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass touches to the span, and onClick
        // would never fire.
        tv_comment_issue.setMovementMethod(LinkMovementMethod.getInstance());
        tv_comment_issue.setHintTextColor(Color.TRANSPARENT);
        tv_comment_issue.setText(ssb);
    }

    @Override
    public void initViews() {
        // These extras are written by start(); loadData reads the fields, so this must run before
        // it.
        bookId = getIntent().getStringExtra(IntentKeys.EXTRA_BOOK_ID);
        coverUrl = getIntent().getStringExtra(IntentKeys.EXTRA_BOOK_COVER);
        bookName = getIntent().getStringExtra(IntentKeys.EXTRA_BOOK_NAME);
    }

    @Override
    public void loadData() {
        // Passes this activity to the presenter before any comment can be posted; onDestroy calls
        // onFailure on the same presenter.
        presenter.onSuccess(this);
        // Created here and shared by sendContent, which shows it, and the result callbacks, which
        // dismiss it.
        loadingDialog = new LoadingDialog(this);
        tvBookName.setText(bookName);
        ImageLoader.loadWithPlaceholder(this, coverUrl, R.drawable.book_default, ivBookCover);
        ratingBar.setOnRatingBarChangeListener(this::updateRateLevel);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, including leading and trailing spaces that sendContent
                // trims off.
                tv_post_count.setText(String.valueOf(etComment.getText().length()));
            }
        });

        iv_post_back.setOnClickListener(this::onBackClicked);
        setupIssueLink();
    }
    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().injectPostCommentActivity( this);
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where injection never filled the field.
        if (presenter != null) {
            presenter.onFailure();
        }
        // Dismissing before super.onDestroy keeps the dialog from outliving its window; clearing
        // the field stops later callbacks from reaching a stale dialog.
        DialogUtils.dismiss(loadingDialog);
        loadingDialog = null;
        super.onDestroy();
    }

    /**
     * Maps the rating to a label by range: 0 gives level1, 1.5 gives level2, 3.0 gives level3, 4.5
     * gives level4 and 5 gives level5. A value matching none of the ranges leaves the current
     * label unchanged.
     */
    private void updateRateLevel(RatingBar ratingBar, float rate, boolean fromUser) {
        if (rate == 0) {
            tvRateLevel.setText(R.string.level1);
        } else if (rate >= 0.5 && rate <= 2) {
            tvRateLevel.setText(R.string.level2);
        } else if (rate >= 2.5 && rate <= 3.5) {
            tvRateLevel.setText(R.string.level3);
        } else if (rate >= 4 && rate <= 4.5) {
            tvRateLevel.setText(R.string.level4);
        } else if (rate >= 5) {
            tvRateLevel.setText(R.string.level5);
        }
    }

    /**
     * inputBookId must not be null, since isEmpty is called on it directly. An empty id opens
     * nothing.
     */
    public static void start(Context context, String inputBookId, String inputBookName, String inputCoverUrl) {
        if (!inputBookId.isEmpty()) {
            Intent intent = new Intent(context, PostCommentActivity.class)
                    .putExtra(IntentKeys.EXTRA_BOOK_ID, inputBookId)
                    .putExtra(IntentKeys.EXTRA_BOOK_COVER, inputCoverUrl)
                    .putExtra(IntentKeys.EXTRA_BOOK_NAME, inputBookName);
            context.startActivity(intent);
        }
    }

    @Override
    public void showError(int e) {
        DialogUtils.dismiss(loadingDialog);
        ToastUtils.showShortToast(getResources().getString(R.string.network_error));
    }

    @OnClick(R.id.tv_post) public void sendContent() {
        // Rating is checked first, so with no rating and no text the user sees only the rating
        // tip.
        if (ratingBar.getRating() <= 0) {
            ToastUtils.showShortToast(getString(R.string.empty_rating_tip));
            return;
        }
        // Trimming means text made only of spaces counts as empty and is rejected.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(getString(R.string.empty_comment_tip));
            return;
        }
        DialogUtils.show(loadingDialog);
        // The rating is sent on a scale twice that of the rating bar
        int bookRating = (int)(2 * ratingBar.getRating());
        presenter.postComment(bookId, bookRating, content);
    }
    @Override
    public void showErrorMessage(int code, String msg) {
        // Unlike showError, this shows the message text supplied by the caller.
        DialogUtils.dismiss(loadingDialog);
        ToastUtils.showShortToast(msg);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void showCommentPosted() {
        DialogUtils.dismiss(loadingDialog);
        // Posts an event through LiveEventBus so observers of that key are told a comment was
        // added, before this screen closes.
        LiveEventBus.get(StringDecoder.decode("", "")).post("");
        ToastUtils.showShortToast(getString(R.string.post_comment_success));
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for every action, so the editor's default handling never runs, even when
        // the action is not send.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendContent();
        }
        return true;
    }
}

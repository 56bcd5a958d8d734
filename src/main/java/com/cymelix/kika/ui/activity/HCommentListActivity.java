/*
 * Lists a book's comments with hot or new sorting, paged loading, likes and a report flow. The
 * injected BookDetailPresenter delivers pages to showComments, which updates pageIndex and
 * loadedPage so that execute only requests a page after the previous one has arrived.
 * ReportPresenter answers through showProgress and showProgressMessage. Comment actions pass
 * through three nested listeners: CommentActionListener toggles a like or opens the user-report
 * dialog, ReportContextListener opens the context dialog for the chosen report type, and
 * DeleteCommentListener records the comment and sends the report.
 */
package com.cymelix.kika.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.presenter.BookDetailPresenter;
import app.presenter.ReportPresenter;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.ToastUtils;
import app.image.UserManager2;
import app.view.BookDetailView;
import app.view.ProgressView;
import decoration.DividerDecoration;
import constants.IntentKeys;
import listener.ItemClickListener;
import listener.ItemClickListener2;
import codec.StringDecoder;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.base.KikaRVActivity;
import com.cymelix.kika.bean.bookDetail.HComment;
import com.cymelix.kika.bean.bookDetail.HCommentListBean;
import com.cymelix.kika.bean.bookDetail.HDataBean;
import com.cymelix.kika.ui.adapter.HCommentListAdapter;
import com.cymelix.kika.ui.report.HReportContextDialog;
import com.cymelix.kika.ui.report.HReportUserDialog;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import javax.inject.Inject;

public class HCommentListActivity extends KikaRVActivity<HComment> implements BookDetailView, ProgressView {

    @BindView(R.id.btn_post_comment)
    Button btnPostComment;
    @BindView(R.id.cmt_count)
    TextView cmt_count;
    @BindView(R.id.radio_comment)
    RadioGroup radio_comment;
    @BindView(R.id.radio_sort_hot)
    RadioButton radio_sort_hot;
    @BindView(R.id.radio_sort_new)
    RadioButton radio_sort_new;

    /**
     * The last page whose result reached showComments; execute compares it with pageIndex so a
     * second load-more cannot fire before the pending page arrives.
     */
    int loadedPage = 0;
    /**
     * The intent key for the book id, shared by start and initViews.
     */
    public static String bookIdKey = StringDecoder.decode("", "");
    @Inject
    BookDetailPresenter commentPresenter;
    @Inject
    ReportPresenter reportPresenter;
    public String bookId;
    private LoadingDialog loadingDialog;
    private HReportUserDialog reportUserDialog;
    private HReportContextDialog reportContextDialog;
    /**
     * Sort order sent to the presenter: 0 for hot, 1 for new.
     */
    int sortType = 0;
    /**
     * Set by DeleteCommentListener before a report is sent and read by removeSelectedComment when
     * the report result arrives.
     */
    private HComment selectedComment = null;

    @Override
    public void initViews() {
        // onRefresh, paging and the post button all send this id to the presenter or to the next
        // screen.
        bookId = getIntent().getStringExtra(bookIdKey);
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getResources().getString(R.string.title_comments));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    private void onPostCommentClick(View v) {
        if (UserManager2.getInstance().isLoggedIn()) {
            // Forwards the quote extras that start stored, bookName under QUOTE_CONTENT and
            // coverUrl under QUOTE_ID, to the post screen; a user who is not logged in is sent to
            // login instead.
            PostCommentActivity.start(this, bookId, getIntent().getStringExtra(IntentKeys.QUOTE_CONTENT), getIntent().getStringExtra(IntentKeys.QUOTE_ID));
        } else {
            LoginActivity.start(HCommentListActivity.this);
        }
    }

    private void onSortChanged(RadioGroup group, int id) {
        // The loading dialog stays up until showComments or showError dismisses it.
        DialogUtils.show(loadingDialog);
        switch (id) {
            // Both branches reset to page 1 through onRefresh, so switching sort discards the
            // loaded pages; for example, choosing new sets sortType to 1 and reloads page 1 in new
            // order.
            case R.id.radio_sort_hot:
                radio_sort_hot.setChecked(true);
                sortType = 0;
                onRefresh();
                break;
            case R.id.radio_sort_new:
                radio_sort_new.setChecked(true);
                sortType = 1;
                onRefresh();
                break;
        }
    }

    @Override
    public void loadData() {
        // Both presenters are attached and all three dialogs built before any listener or load can
        // reach them, because the click listeners and showComments use these fields without null
        // checks.
        commentPresenter.attachView(this);
        reportPresenter.attachView(this);
        loadingDialog = new LoadingDialog(this);
        reportUserDialog = new HReportUserDialog(this);
        reportContextDialog = new HReportContextDialog(this);
        btnPostComment.setOnClickListener(this::onPostCommentClick);
        radio_comment.setOnCheckedChangeListener(this::onSortChanged);
        // Any event posted on this bus key reloads page 1; the observer is bound to this
        // activity's lifecycle.
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                HCommentListActivity.this.onRefresh();
            }
        });
        initAdapter(HCommentListAdapter.class, true, true, false);
        mRecyclerView.clearItemDecorations();

        // A 1dp light-gray divider inset 20dp on each side separates comments, with no divider
        // after the last one.
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(this, R.color.gray_light), DisplayUtils.dpToPx(1), DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20));
        decoration.setShowLastDivider(false);
        mRecyclerView.addItemDecoration(decoration);
        ((HCommentListAdapter)adapter).setOnCommentActionListener(new CommentActionListener());
        this.onPrimaryAction();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        // Always requests page 1 with the current sortType; the final true marks the result as a
        // refresh, so showComments clears the list first.
        commentPresenter.loadComments(bookId, 1, sortType, 1, true);
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().inject(this);
    }

    @Override
    protected void onPrimaryAction() {
        mRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void showComments(HCommentListBean commentResult, int index, boolean isRefresh) {
        if (isRefresh) {
            adapter.clear();
            pageIndex = 1;
        }

        loadedPage = pageIndex;
        List<HComment> comments = commentResult.getList();
        adapter.addAll(comments);
        adapter.notifyDataSetChanged();
        pageIndex++;
        if (comments.size() < 15) {
            adapter.stopMore();
        }
        // The header shows the server's total count, not the number of loaded rows.
        cmt_count.setText(String.valueOf(commentResult.getTotalSize()));
        mRecyclerView.setRefreshing(false);
        DialogUtils.dismiss(loadingDialog);
    }

    @Override
    public void showBookData(HNet<HDataBean> dataResult) {
    }

    @Override
    public void showAddedToShelf(HNet result) {
    }

    @Override
    public void showProgress(int state) {
        // State 3 removes the reported author's comments from the list; every state then closes
        // the loading dialog and shows the report-success toast.
        if (state == 3) {
            removeSelectedComment();
        }

       dismissLoadingDialog();
       showToast(getResources().getString(R.string.report_success));
    }

    @Override
    public void showProgressMessage(int state, String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    @Override
    public void onDestroy() {
        // Each presenter is checked for null in case injection never ran, and each dialog is
        // dismissed and dropped before the superclass teardown.
        if (commentPresenter != null) {
            commentPresenter.onFailure();
        }
        if (reportPresenter != null) {
            reportPresenter.onFailure();
        }

        DialogUtils.dismiss(loadingDialog);
        loadingDialog = null;
        DialogUtils.dismiss(reportUserDialog);
        reportUserDialog = null;
        DialogUtils.dismiss(reportContextDialog);
        reportContextDialog = null;
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(int errorCode) {
        dismissLoadingDialog();
        // An empty list switches to the full error view, while a failure with rows already shown
        // is treated as a failed load-more.
        if (adapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void execute() {
        super.execute();
        // After showComments, pageIndex is one past loadedPage, so the next page is requested;
        // otherwise no newer result has arrived and load-more is stopped.
        if (pageIndex > loadedPage) {
            commentPresenter.loadComments(bookId, pageIndex, sortType, 1, false);
        } else {
            adapter.stopMore();
        }
    }

    // Drops every listed comment whose author matches the selected comment's author.
    @SuppressLint({"NotifyDataSetChanged", ""})
    private void removeSelectedComment() {
        // Without a recorded comment there is nothing to remove.
        if (selectedComment == null) {
            return;
        }

        // The loop walks backwards so removing a row does not shift the rows still to be checked;
        // authors are matched ignoring case.
        for (int index = adapter.getCount() - 1; index >= 0; index--) {
            if (adapter.getItem(index).getUid().equalsIgnoreCase(selectedComment.getUid())) {
                adapter.remove(index);
            }
        }

        adapter.notifyDataSetChanged();
        // The count now shows the rows left on screen rather than the server total.
        cmt_count.setText(adapter.getCount() + "");
    }

    private void showToast(String msg) {
        ToastUtils.showLongToast(msg);
    }

    /**
     * bookId must not be null, since isEmpty is called on it; an empty id opens nothing. The
     * bookName and coverUrl values are stored under the quote keys that onPostCommentClick reads.
     */
    public static void start(Context context, String bookId, String bookName, String coverUrl) {
        if (!bookId.isEmpty()) {
            context.startActivity(new Intent(context, HCommentListActivity.class).
                    putExtra(bookIdKey, bookId).
                    putExtra(IntentKeys.QUOTE_ID, coverUrl).
                    putExtra(IntentKeys.QUOTE_CONTENT, bookName));
        }
    }

    public void dismissLoadingDialog() {
        DialogUtils.dismiss(loadingDialog);
    }

    public void showLoading() {
        DialogUtils.show(loadingDialog);
    }

    class CommentActionListener implements ItemClickListener<HComment> {

        @Override
        public void onItemClick(View view, int position, int actionType, HComment data) {
            // Every action requires a login; otherwise the login screen opens and nothing else
            // happens.
            if (!UserManager2.getInstance().isLoggedIn()) {
                LoginActivity.start(HCommentListActivity.this);
                return;
            }

            // Action type 1 opens the user-report dialog, and any other type toggles the like
            // according to the comment's current like state.
            if (actionType == 1) {
                reportUserDialog.setReportData(data, new ReportContextListener());
                DialogUtils.show(reportUserDialog);
            } else {
                if (data.getILike()) {
                    commentPresenter.unlikeComment(data.getCommentId());
                } else {
                    commentPresenter.likeComment(data.getCommentId());
                }
            }
        }
    }

    class ReportContextListener implements ItemClickListener2<HComment> {

        @Override
        public void onItemClick(View view, int reportType, HComment data) {
            // The context dialog receives the chosen report type and hands its result to
            // DeleteCommentListener.
            reportContextDialog.setReportData(data, reportType, new DeleteCommentListener());
            DialogUtils.show(reportContextDialog);
        }
    }

    class DeleteCommentListener implements ItemClickListener<HComment> {

        @Override
        public void onItemClick(View v, int position, int actionType, HComment data) {
            // The comment is recorded before the request so showProgress can remove that author's
            // rows once the report succeeds.
            selectedComment = data;
            showLoading();
            reportPresenter.reportUserAction(actionType, data.getCommentId(), position);
        }

    }
}

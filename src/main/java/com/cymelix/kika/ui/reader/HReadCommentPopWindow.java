/*
 * Shows a book's comments in a popup over the reader, with like and unlike, a two-step report
 * flow, and a link to the full comment list. The constructor injects the presenters, sizes the
 * window, binds the layout, then runs attachPresenters, initCommentList and bindClickListeners in
 * that order. The order matters because initCommentList triggers the first load through
 * likePresenter. Presenter results come back through the ProgressView and BookDetailView methods:
 * showComments fills the adapter, and showProgress, showError and showProgressMessage close the
 * loading dialog and give feedback. An event-bus observer registered forever re-runs onRefresh,
 * and release must be called to detach the presenters and remove that observer.
 */
package com.cymelix.kika.ui.reader;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HComment;
import com.cymelix.kika.bean.bookDetail.HCommentListBean;
import com.cymelix.kika.bean.bookDetail.HDataBean;
import com.cymelix.kika.ui.activity.HCommentListActivity;
import com.cymelix.kika.ui.activity.LoginActivity;
import com.cymelix.kika.ui.adapter.HCommentListAdapter;
import com.cymelix.kika.ui.report.HReportContextDialog;
import com.cymelix.kika.ui.report.HReportUserDialog;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.cymelix.kika.view.recyclerview.EasyRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import javax.inject.Inject;

import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.ToastUtils;
import app.image.UserManager2;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.presenter.BookDetailPresenter;
import app.presenter.ReportPresenter;
import app.view.BookDetailView;
import app.view.ProgressView;

import codec.StringDecoder;

import decoration.DividerDecoration;

import listener.ItemClickListener;
import listener.ItemClickListener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HReadCommentPopWindow extends PopupWindow  implements ProgressView, BookDetailView, SwipeRefreshLayout.OnRefreshListener {
    private Activity activity;

    private final  String bookId;
    private final  String bookName;
    private final  String coverUrl;

    @BindView(R.id.ll_comment_bg)
    LinearLayout llCommentBg;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.tv_cmt_name)
    TextView tvCmtName;
    @BindView(R.id.iv_comment_close)
    ImageView ivCommentClose;
    @BindView(R.id.tv_cmt_count)
    TextView tvCmtCount;
    @BindView(R.id.rv_comment)
    EasyRecyclerView rvComment;

    @Inject
    ReportPresenter reportPresenter;

    @Inject
    BookDetailPresenter likePresenter;

    private HCommentListAdapter commentAdapter;
    private HComment selectedComment = null;

    private LoadingDialog loadingDialog;

    private HReportUserDialog reportUserDialog;
    private HReportContextDialog reportContextDialog;
    private Observer<Object> liveEventObserver;
    /**
     * Both counters are reset on every refresh. pageIndex grows by one for each batch shown, while
     * loadedCount is only ever reset.
     */
    int loadedCount = 0;
    int pageIndex = 1;
    public HReadCommentPopWindow(Activity activity, String bookId, String bookName, String coverUrl) {
        super(activity);
        // Injection runs first because attachPresenters uses the injected presenters.
        injectComponent(KiKaApplication.getInstance().getAppComponent());

        setBackgroundDrawable(null);


        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // The height is the adaptive screen height minus 66dp and the status bar, and on long
        // screens also minus the navigation bar. For example, 2340px minus 198px (66dp at density
        // 3) minus a 72px status bar gives 2070px.
        int popupHeight = DisplayUtils.getAdaptiveHeight(activity) - DisplayUtils.dpToPx(66) - ImmersionBar.getStatusBarHeight(activity);
        if (DisplayUtils.isLongScreen()) {
            popupHeight -= ImmersionBar.getNavigationBarHeight(activity);
        }

        setHeight(popupHeight);

        setOutsideTouchable(false);
        this.activity = activity;
        this.bookId = bookId;
        this.bookName = bookName;
        this.coverUrl = coverUrl;

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_read_comment, null);
        setContentView(view);
        // Binding must come before the later steps, which all use the bound views.
        ButterKnife.bind(this, view);
        attachPresenters();
        initCommentList();
        bindClickListeners();
    }
    private void bindClickListeners() {
        flBg.setOnClickListener(this::onBackgroundClick);
        tvCmtCount.setOnClickListener(this::onCountClick);
        ivCommentClose.setOnClickListener(this::onCloseClick);
    }

    private void attachPresenters() {
        reportPresenter.attachView(this);
        likePresenter.attachView(this);
        liveEventObserver = this::onEventRefresh;
        // observeForever keeps a reference to this popup until release removes the observer.
        LiveEventBus.get(StringDecoder.a("", "")).observeForever(liveEventObserver);
    }
    private void initCommentList() {
        commentAdapter = new HCommentListAdapter(activity);
        commentAdapter.setOnCommentActionListener(new CommentClickListener());

        rvComment.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvComment.setAdapter(commentAdapter);
        rvComment.setAdapterWithProgress(commentAdapter);

        loadingDialog = new LoadingDialog(activity);

        reportUserDialog = new HReportUserDialog(activity);
        reportContextDialog = new HReportContextDialog(activity);


        rvComment.setRefreshListener(this);
        // The progress state stays visible until the first presenter response arrives.
        rvComment.showProgress();
        onRefresh();
    }
    private void injectComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder()
                .activityModule(activityModule)
                .build()
                .inject(this);
    }

    /**
     * 显示加载状态
     */
    private void showLoading() {
        // Skips the dialog once the activity is finishing, where showing a window could fail.
        if (activity != null && !activity.isFinishing()) {
            DialogUtils.showDialog(loadingDialog);
        }
    }

    /**
     * 隐藏加载状态
     */
    private void dismissLoading() {
        if (activity != null && !activity.isFinishing()) {
            DialogUtils.dismissDialog(loadingDialog);
        }
    }

    /**
     * Removes every comment whose uid matches the selected comment's uid, ignoring case, so all of
     * that user's comments go. It walks backwards so each removal doesn't shift indices still to
     * be visited; for example, matches at 1 and 3 are removed as 3 and then 1.
     */
    private void removeSelectedComment() {
        if (selectedComment == null) {
            return;
        }
        for (int i = commentAdapter.getCount() - 1; i >= 0; i--) {
            if (commentAdapter.getItem(i).getUid().equalsIgnoreCase(selectedComment.getUid())) {
                commentAdapter.remove(i);
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress(int type) {
        // Type 3 removes the comments matching selectedComment. Every type then closes the loading
        // dialog and shows the same success toast.
        if (type == 3) {
            removeSelectedComment();
        }
        dismissLoading();
        ToastUtils.showShortToast(activity.getResources().getString(R.string.comment_success));
    }

    /**
     * Must be called when the popup is discarded, or the presenters and the forever observer keep
     * it alive.
     */
    public void release() {
        reportPresenter.detachView();
        likePresenter.detachView();
        LiveEventBus.get(StringDecoder.a("", "")).removeObserver(liveEventObserver);
    }

    @OnClick(R.id.clickRetryView)
    public void clickRetry() {
        rvComment.showProgress();
        onRefresh();
    }

    @Override
    public void showAddedToShelf(HNet book) {
    }

    @Override
    public void showBookData(HNet<HDataBean> data) {

    }
    //刷新评论
    @Override
    public void onRefresh() {
        // Always requests with the refresh flag and fixed arguments, so pageIndex plays no part in
        // the request.
        likePresenter.loadComments(bookId,1, 1, 1, true);
    }
    //加载评论
    @Override
    public void showComments(HCommentListBean bean, int total, boolean isRefresh) {
        // The count label takes the bean's total size, not the total parameter.
        if (isRefresh) {
            commentAdapter.clear();
            pageIndex = 1;
            loadedCount = 0;
            tvCmtCount.setText(String.valueOf(bean.getTotalSize()));
        }
        commentAdapter.addAll(bean.getList());
        commentAdapter.notifyDataSetChanged();
        // After the first refresh pageIndex is 2.
        pageIndex++;
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner.
        rvComment.setRefreshing(false);
    }

    @Override
    public void showError(int error) {
        dismissLoading();
        // Error 1003 only shows a toast and leaves the list as it is. Any other code replaces the
        // list with the error view, whose retry calls clickRetry.
        if (error == 1003) {
            ToastUtils.showShortToast(activity.getResources().getString(R.string.comment_not_allowed));
        } else {
            rvComment.setRefreshing(false);
            rvComment.showError();
        }
    }

    @Override
    public void showProgressMessage(int error, String msg) {
        dismissLoading();
        ToastUtils.showShortToast(msg);
    }

    /**
     * Clears the item decorations before adding one, so calling this repeatedly doesn't stack
     * dividers. The day theme uses a divider inset by 20dp on both sides with no divider after the
     * last item.
     */
    public void applyTheme() {
        boolean nightMode = (ReadSettings.getInstance().isNightMode());
        if (nightMode) {
            llCommentBg.setBackgroundResource(R.drawable.shape_black_4_top_20r);
            tvCmtName.setTextColor(activity.getResources().getColor(R.color.read_night_title));

            ivCommentClose.setImageResource(R.drawable.icon_close_night);
            tvCmtCount.setTextColor(activity.getResources().getColor(R.color.read_night_hint));
            tvCmtCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_night, 0);

            rvComment.clearItemDecorations();
            rvComment.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.read_night_line), DisplayUtils.dpToPx(1)));
        } else {
            llCommentBg.setBackgroundResource(R.drawable.shape_white_top_20r);
            tvCmtName.setTextColor(activity.getResources().getColor(R.color.read_day_title));

            ivCommentClose.setImageResource(R.drawable.icon_close_black);
            tvCmtCount.setTextColor(ContextCompat.getColor(activity, R.color.read_day_hint));
            tvCmtCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_gray, 0);

            rvComment.clearItemDecorations();
            DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(activity, R.color.read_day_divider), DisplayUtils.dpToPx(1), DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20));
            divider.setShowLastDivider(false);
            rvComment.addItemDecoration(divider);
        }

        commentAdapter.setNightMode(nightMode);
        commentAdapter.notifyDataSetChanged();
    }
    //点击事件
    private class CommentClickListener implements ItemClickListener<HComment> {

        @Override
        public void onItemClick(View v, int pos, int action, HComment item) {
            // Every action requires login, and users who aren't logged in are sent to the login
            // screen. Action 1 opens the report-user dialog; any other action toggles the like
            // based on getILike.
            if (!UserManager2.getInstance().isLoggedIn()) {
                LoginActivity.start(activity);
                return;
            }
            if (action == 1) {
                if (reportUserDialog != null) {
                    reportUserDialog.setReportData(item, new ReportContextListener());
                    DialogUtils.showDialog(reportUserDialog);
                }
            } else {
                if (item.getILike()) {
                    likePresenter.unlikeComment(item.getCommentId());
                } else {
                    likePresenter.likeComment(item.getCommentId());
                }
            }
        }
    }

    /**
     * The second report step opens the context dialog with the comment and its position.
     */
    private class ReportContextListener implements ItemClickListener2<HComment> {

        @Override
        public void onItemClick(View v, int pos, HComment item) {
            if (reportContextDialog != null) {
                reportContextDialog.setReportData(item, pos, new ReplyClickListener());
                DialogUtils.showDialog(reportContextDialog);
            }
        }
    }

    private class ReplyClickListener implements ItemClickListener<HComment> {
        @Override
        public void onItemClick(View v, int pos, int action, HComment item) {
           // selectedComment is stored so that a later showProgress of type 3 can remove that
           // user's comments.
           selectedComment = item;
            showLoading();
            reportPresenter.reportUserAction(action, item.getCommentId(), pos);
        }
    }
    /**
     * Tapping the background and tapping the close icon both dismiss the popup.
     */
    private void onBackgroundClick(View v) {
        dismiss();
    }

    private void onCountClick(View v) {
        HCommentListActivity.start(activity,bookId,bookName,coverUrl);
    }

    private void onCloseClick(View v) {
        dismiss();
    }
    /**
     * The event payload is ignored, and any event reloads the list.
     */
    private void onEventRefresh(Object o) {
        onRefresh();
    }
}

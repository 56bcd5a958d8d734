/*
 * Lets the user pick books from the local bookshelf list and delete them, in a bottom dialog
 * almost as tall as the screen. initListeners builds a three-column grid and fills it straight
 * from BookshelfStore's sorted list. Taps and select all flip each book's isSeleted flag and keep
 * selectedCount in step, and that count enables the delete button. delete gathers the flagged
 * books and their ids and asks for confirmation; a logged-in user's books are then removed through
 * the presenter, ending in hideLoading, while otherwise they are removed from BookshelfStore at
 * once.
 */
package com.cymelix.kika.ui.labrary;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.base.BaseDialogFragment;
import app.di.ActivityModule;
import app.di.DaggerAppInjector;
import app.image.BookshelfStore;
import app.image.UserManager2;
import app.presenter.BookshelfPresenter;
import app.support.DisplayUtils;
import app.support.DialogUtils;
import app.support.LogUtils;
import app.support.ToastUtils;
import app.view.ShelfView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymelix.kika.R;
import com.cymelix.kika.base.HBaseActivity;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.bean.bookshelf.HShelfEndBean;
import com.cymelix.kika.bean.bookshelf.HShelfLayoutBean;
import com.cymelix.kika.ui.adapter.ShelfEditAdapter;
import com.cymelix.kika.view.dialog.LoadingDialog;
import com.cymelix.kika.view.recyclerview.EasyRecyclerView;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import codec.StringDecoder;

import decoration.EdgeSpacingDecoration;

public class EditLibraryFragment extends BaseDialogFragment implements ShelfView, RecyclerArrayAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    protected EasyRecyclerView mRecyclerView;
    @Inject
    BookshelfPresenter presenter;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    private ShelfEditAdapter adapter;
    /**
     * Flipped by each selectAll call on a non-empty list; item taps leave it unchanged.
     */
    private boolean allSelected = false;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_close_select_all)
    ImageView tv_close_select_all;

    /**
     * Kept in step with the isSeleted flags by onItemClick and selectAll and reset to 0 after
     * removal; updateDeleteButton enables delete only while it is nonzero.
     */
    private int selectedCount = 0;
    /**
     * Rebuilt by every delete call and read by removeSelectedBooks after confirmation, so it must
     * not change while the dialog is open.
     */
    List<HReco$RecommendBooks> selectedBooks = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf_edit;
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        DaggerAppInjector.builder().activityModule(activityModule).build().injectEditLibraryFragment2(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        (presenter).onSuccess(this);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(manager);
        EdgeSpacingDecoration itemDecoration = new EdgeSpacingDecoration(
                DisplayUtils.dpToPx(26),
                DisplayUtils.dpToPx(16),
                ContextCompat.getColor(context, R.color.white)
        );
        mRecyclerView.addItemDecoration(itemDecoration);
        adapter = new ShelfEditAdapter(context);
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setMoreView(R.layout.view_more, null);
        adapter.setErrorView(R.layout.view_error).setOnClickListener(this::onRetryClick);
        // Uses the same column count of 3 as the grid, so the adapter's span sizes fit the layout.
        manager.setSpanSizeLookup(adapter.getSpanSizeLookup(3));
        loadingDialog = new LoadingDialog(context);
        tv_close_select_all.setOnClickListener(this::onCloseClick);
        // The list comes from BookshelfStore directly; no network load happens when the dialog
        // opens.
        showBooks(BookshelfStore.getInstance().getSortedRecommendBooks());
    }

    /**
     * Retry only shows the more view again; it does not reload the list.
     */
    private void onRetryClick(View v) {
        adapter.resumeMore();

    }

    private void onCloseClick(View v) {
        DialogUtils.dismissFragment(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog is built, so the no-title bottom theme takes
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public void onDestroyView() {
        // The presenter gets onFailure before the views go away.
        if (presenter != null) {
            (presenter).onFailure();
        }
        super.onDestroyView();
    }

    @Override
    public void initData() {

    }

    /**
     * Closes the confirmation first. A logged-in user's deletion goes to the presenter behind the
     * loading dialog, and hideLoading finishes it; a logged-out user's books are removed locally
     * at once.
     */
    private void onDeleteConfirmed(String id, DialogInterface dialog, int which) {
        DialogUtils.dismissDialog(dialog);
        if (UserManager2.getInstance().isLoggedIn()) {
            DialogUtils.showDialog(loadingDialog);
            presenter.removeShelfBook(id);
        } else {
            removeSelectedBooks();
        }
    }

    private void removeSelectedBooks() {
        // removeBooks returns the remaining books, which are shown again. Then an event is posted
        // and a success toast appears.
        List<HReco$RecommendBooks> recommendBooks = BookshelfStore.getInstance().removeBooks(selectedBooks);
        selectedCount = 0;
        updateDeleteButton();
        showBooks(recommendBooks);
        LiveEventBus.get(StringDecoder.decode("", "")).post("");
        ToastUtils.showShortToast(getResources().getString(R.string.delete_success));

    }

    /**
     * An empty or null list resets the select-all label and disables delete. stopMore runs in
     * every case, since the whole list is local. Any Throwable is only logged, leaving whatever
     * the adapter held at that point.
     */
    private void showBooks(List<HReco$RecommendBooks> recommendBooks) {
        try {
            adapter.clear();
            if (recommendBooks == null || recommendBooks.isEmpty()) {
                tv_select_all.setText(getResources().getString(R.string.select_all));
                tvDelete.setEnabled(false);
            } else {
                adapter.addAll(recommendBooks);
            }
            adapter.notifyDataSetChanged();
            adapter.stopMore();
        } catch (Throwable e) {
            LogUtils.logDebug(e.toString());
        }

    }

    @Override
    public void showError(int errorCode) {
        // The loading dialog closes and errorCode goes to HBaseActivity; the selection stays and
        // nothing is removed.
        DialogUtils.hideDialog(loadingDialog);
        HBaseActivity.handleErrorCode(context, errorCode);
    }

    @Override
    public void hideLoading() {
        // Treated as the end of the server deletion: the loading dialog closes and the same books
        // are then removed locally.
        DialogUtils.hideDialog(loadingDialog);
        removeSelectedBooks();
    }

    /**
     * Pins the dialog to the bottom at full width. Example: on a 2000 px screen where dpToPx(50)
     * gives 150 px, the dialog is 1850 px tall. Without a dialog this does nothing.
     */
    private void updateDialogSize() {
        Dialog dialog = getDialog();
        if (dialog == null) return;

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // screen height minus a 50dp gap at the top
        params.height = DisplayUtils.getScreenHeightPixels() - DisplayUtils.dpToPx(50);

        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume, when the dialog and its window exist.
        updateDialogSize();
    }

    @OnClick(R.id.tvDelete)
    public void delete() {
        // Collects books from their isSeleted flags, not from selectedCount. Example: with A and C
        // selected among A, B, C, ids becomes A, the separator, then C.
        selectedBooks.clear();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            HReco$RecommendBooks book = adapter.getItem(i);
            if (book.isSeleted) {
                selectedBooks.add(book);
                ids.append(book._id);
                if (i != adapter.getCount() - 1) { //last one don't add split string
                    ids.append(StringDecoder.decode("", ""));
                }
            }
        }
        // With nothing flagged only a toast appears and no dialog is shown.
        if (selectedBooks.isEmpty()) {
            ToastUtils.showShortToast(getString(R.string.no_book_selected));
        } else {
            showDeleteDialog(ids.toString());
        }
    }

    @OnClick(R.id.tv_select_all)
    public void selectAll() {
        // An empty list resets the count and leaves allSelected and the label unchanged.
        if (adapter.getCount() == 0) {
            selectedCount = 0;
            updateDeleteButton();
            return;
        }
        allSelected = !allSelected;
        // Count and every flag are set together, so both stay in step; one refresh then redraws
        // all items.
        selectedCount = allSelected ? adapter.getCount() : 0;
        updateDeleteButton();
        tv_select_all.setText(getString(allSelected ? R.string.bookshelf_deselect_all : R.string.select_all));
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).isSeleted = allSelected;
        }
        adapter.notifyDataSetChanged();
    }

    private void showDeleteDialog(String id) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.bookshelf_delete))
                .setMessage(activity.getString(R.string.delete_reminder))
                .setPositiveButton(activity.getString(R.string.js_delete), (dialog, which) -> {
                    // Passes the ids joined in delete on to the confirmation handler.
                    onDeleteConfirmed(id, dialog, which);
                }).setNegativeButton(activity.getString(R.string.cancel), null).create();
        DialogUtils.showDialog(alertDialog);
    }

    private void updateDeleteButton() {
        tvDelete.setEnabled(selectedCount != 0);
    }

    @Override
    public void onItemClick(int position) {
        // Positions outside the adapter's items are ignored.
        if (position < 0 || position >= adapter.getCount()) return;
        HReco$RecommendBooks book = adapter.getItem(position);
        // The assignment flips the flag and branches on its new value: a newly selected book adds
        // one to the count, a deselected one takes one away.
        if (book.isSeleted = !book.isSeleted) {
            selectedCount += 1;
        } else {
            selectedCount -= 1;
        }
        adapter.notifyDataSetChanged();
        updateDeleteButton();
    }

    @Override
    public void showShelfLayout(HShelfLayoutBean layoutBean) {

    }

    @Override
    public void showShelfEnd(HShelfEndBean layoutBean) {

    }
}

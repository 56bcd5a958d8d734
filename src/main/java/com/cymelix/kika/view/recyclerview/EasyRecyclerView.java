/*
 * Stacks four children in one FrameLayout: a SwipeRefreshLayout holding the RecyclerView, a
 * centred ProgressBar, and two full-size TextViews for the empty and error states. Every show
 * method goes through showOnly, so exactly one of the four is VISIBLE and the other three are
 * GONE. The list methods pass straight through to the inner RecyclerView. setAdapterWithProgress
 * puts an observer on the adapter, so the next data change switches from progress to the list or
 * the empty state. Pull-to-refresh stays off until a refresh listener is set.
 */
package com.cymelix.kika.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import decoration.DividerDecoration;

/**
 * A RecyclerView in a pull-to-refresh layout, with a progress, an empty and an error state:
 * one of the four is shown at a time. With {@link #setAdapterWithProgress} the progress shows
 * until the adapter's first data, then the list or, if there is none, the empty state.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar progressView;
    private final TextView emptyView;
    private final TextView errorView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        // Kept disabled so the list cannot be pulled to refresh until setRefreshListener gives it
        // a listener.
        refreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        // Padding set on the RecyclerView scrolls with the items instead of clipping them at its
        // edges.
        recyclerView.setClipToPadding(false);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts on the list, so a view used with plain setAdapter never shows the progress, empty
        // or error state unless one is asked for.
        showRecycler();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        showRecycler();
    }

    /** Shows the progress until the adapter's data changes, then the list or, with no items, the empty state. */
    public void setAdapterWithProgress(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        showProgress();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Any running pull-to-refresh spinner is stopped, since this data change is taken
                // as the answer to it.
                refreshLayout.setRefreshing(false);
                // RecyclerArrayAdapter's getItemCount also counts headers and the load-more
                // footer, so its getCount is used instead: with 2 headers and no items
                // getItemCount is 2 but getCount is 0, and the empty state shows.
                int count = adapter instanceof RecyclerArrayAdapter
                        ? ((RecyclerArrayAdapter<?>) adapter).getCount() : adapter.getItemCount();
                if (count == 0) {
                    showEmpty();
                } else {
                    showRecycler();
                }
            }
        });
    }

    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void clearItemDecorations() {
        // Removes at index 0 until none are left, because each removal shifts the remaining
        // decorations down one index.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    public void addDivider(int color, int height, int paddingLeft, int paddingRight) {
        recyclerView.addItemDecoration(new DividerDecoration(color, height, paddingLeft, paddingRight));
    }

    public void setRefreshListener(final SwipeRefreshLayout.OnRefreshListener listener) {
        // Enabling the layout here is what makes the pull gesture live, since the constructor left
        // it disabled.
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    private void showOnly(View shown) {
        // Meant to be called with one of the four children; any other view hides all four.
        refreshLayout.setVisibility(shown == refreshLayout ? VISIBLE : GONE);
        progressView.setVisibility(shown == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
    }

    public void showRecycler() {
        showOnly(refreshLayout);
    }

    public void showProgress() {
        showOnly(progressView);
    }

    public void showEmpty() {
        showOnly(emptyView);
    }

    public void showError() {
        showOnly(errorView);
    }

    public void showError(String message) {
        errorView.setText(message);
        showError();
    }
}

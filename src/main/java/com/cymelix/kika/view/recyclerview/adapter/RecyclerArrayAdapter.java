/*
 * Lays out positions as headers first, then the items of data, then at most one load-more footer.
 * getItemViewType, onCreateViewHolder, onBindViewHolder and the grid span lookup each map a
 * position back to its part. Headers and the footer get negative view types so they stay apart
 * from the subclass's item types. The footer exists only while a more view is set and state is not
 * STATE_NONE. Binding it in STATE_MORE calls the listener once, and loading stays true until
 * addAll, clear or a state change resets it. Every change calls notifyDataSetChanged, so observers
 * only ever see onChanged.
 */
package com.cymelix.kika.view.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.holder.BaseViewHolder;
import app.holder.ItemAction;

/**
 * Adapter over a list of items, with header views and a "load more" footer:
 * once a first page is there, the footer coming into view asks the {@link LoadMoreListener} for the next page;
 * the footer then shows the loading view, the "no more" view ({@link #stopMore}) or the error
 * view ({@link #pauseMore}, a tap on it resumes).
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Asked for the next page by {@link ItemAction#execute()}. */
    public interface LoadMoreListener extends ItemAction {
    }

    /**
     * Footer states: NONE leaves the footer out, MORE shows the loading view and asks for a page,
     * PAUSE shows the error view, NO_MORE shows the "no more" view.
     */
    static final int STATE_NONE = 0;
    static final int STATE_MORE = 1;
    static final int STATE_PAUSE = 2;
    static final int STATE_NO_MORE = 3;

    /**
     * The header at position p gets type -1000 - p, so types from -1000 down to -2999 are headers
     * and -3000 is the footer, which leaves room for 2000 headers.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_MORE = -3000;

    protected final List<T> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private final Context context;
    private OnItemClickListener itemClickListener;
    private LoadMoreListener loadMoreListener;
    private View moreView;
    private View noMoreView;
    private View errorView;
    private int state = STATE_NONE;
    /**
     * True from the moment the listener is asked for a page until addAll, clear or setState, so
     * rebinding the footer while a page loads asks only once.
     */
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Subclasses may return several item types, but none from -3000 to -1000, a range
     * onCreateViewHolder takes for headers and the footer.
     */
    public int getDataViewType(int position) {
        return 0;
    }

    // ---- data

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
        // A null collection counts as an empty page, so it ends paging just as an empty one does.
        onDataAdded(items == null ? 0 : items.size());
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        state = STATE_NONE;
        loading = false;
        notifyDataSetChanged();
    }

    private void onDataAdded(int count) {
        loading = false;
        // With a more view set, adding 20 items to an empty adapter sets STATE_MORE and a footer
        // appears at position headers + 20; a later addAll of no items sets STATE_NO_MORE. Without
        // a more view, or while data is still empty, the state is left alone.
        if (moreView != null && !data.isEmpty()) {
            // the footer asks for more only once there is a first page
            state = count == 0 ? STATE_NO_MORE : STATE_MORE;
        }
        notifyDataSetChanged();
    }

    // ---- headers and the load-more footer

    private View inflate(@LayoutRes int res) {
        // The throwaway FrameLayout parent lets the inflater apply the layout root's layout_
        // attributes without attaching the view to it.
        return LayoutInflater.from(context).inflate(res, new FrameLayout(context), false);
    }

    public View addHeader(@LayoutRes int res) {
        View view = inflate(res);
        headers.add(view);
        notifyDataSetChanged();
        return view;
    }

    public View addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The loading footer; the listener (may be null when the caller drives the states) is asked for pages. */
    public View setMoreView(@LayoutRes int res, LoadMoreListener listener) {
        moreView = inflate(res);
        loadMoreListener = listener;
        return moreView;
    }

    public View setNoMoreView(@LayoutRes int res) {
        noMoreView = inflate(res);
        return noMoreView;
    }

    public View setErrorView(@LayoutRes int res) {
        errorView = inflate(res);
        return errorView;
    }

    /** No further page: the footer shows the "no more" view. */
    public void stopMore() {
        setState(STATE_NO_MORE);
    }

    /** Loading failed: the footer shows the error view until {@link #resumeMore}. */
    public void pauseMore() {
        setState(STATE_PAUSE);
    }

    public void resumeMore() {
        setState(STATE_MORE);
    }

    private void setState(int newState) {
        if (moreView == null) {
            // Without a more view there is no footer to show, so stopMore, pauseMore and
            // resumeMore do nothing.
            return;
        }
        state = newState;
        loading = false;
        notifyDataSetChanged();
    }

    private boolean hasMoreFooter() {
        // Both must hold for the footer row to exist; resumeMore on an empty adapter with a more
        // view adds a footer row with no items above it.
        return moreView != null && state != STATE_NONE;
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // With 2 headers, 5 items and the footer this gives 8: positions 0-1 are headers, 2-6
        // items, 7 the footer.
        return headers.size() + data.size() + (hasMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int index = position - headers.size();
        if (index < data.size()) {
            return getDataViewType(index);
        }
        return TYPE_MORE;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_MORE) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // One box holds all three footer views, and bindMoreFooter chooses which is visible.
            // Each view is first taken from any earlier parent, since a view can have only one
            // parent and addView would otherwise throw.
            for (View v : new View[]{moreView, noMoreView, errorView}) {
                if (v != null) {
                    if (v.getParent() != null) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    box.addView(v);
                }
            }
            view = box;
        } else if (viewType <= TYPE_HEADER && viewType > TYPE_MORE) {
            // Reverses the header type: type -1002 gives index 2, the third header added.
            view = headers.get(TYPE_HEADER - viewType);
        } else {
            return createItemViewHolder(parent, viewType);
        }
        return new BaseViewHolder<Object>(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int index = position - headers.size();
        if (index >= 0 && index < data.size()) {
            if (itemClickListener != null) {
                // The position is read at click time from getAdapterPosition, so it stays right
                // after items above it move; subtracting the headers gives the index in data.
                holder.itemView.setOnClickListener(
                        v -> itemClickListener.onItemClick(holder.getAdapterPosition() - headers.size()));
            }
            holder.bind(data.get(index), index);
        } else if (getItemViewType(position) == TYPE_MORE) {
            bindMoreFooter();
        }
    }

    private void bindMoreFooter() {
        show(moreView, state == STATE_MORE);
        show(noMoreView, state == STATE_NO_MORE);
        show(errorView, state == STATE_PAUSE);
        // Runs whenever the footer is bound, i.e. scrolled into view. It asks only in STATE_MORE,
        // only once per page thanks to loading, and only with a listener.
        if (state == STATE_MORE && !loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.execute();
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Headers and the footer take the whole row of a grid. */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int index = position - headers.size();
                // With 1 header, 4 items and spanCount 3: position 0 takes 3 spans, positions 1-4
                // take 1 each, and position 5, the footer, takes 3.
                return index >= 0 && index < data.size() ? 1 : spanCount;
            }
        };
    }
}

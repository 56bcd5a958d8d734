/*
 * RecyclerView adapter that pairs each view holder with an ItemHolder. onCreateViewHolder gets the
 * holder from the subclass and wraps its inflated view in a RecyclerItemHolder. onBindViewHolder
 * unwraps it, binds the item and attaches click handlers. A click calls the external listener,
 * then the holder's onRecycle, then the subclass hook onItemClicked.
 */
package com.cymelix.kika.ui.reader;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import codec.StringDecoder;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Final and owned by the adapter: setItems replaces the contents, never the reference.
     */
    protected final List<T> items = new ArrayList<>();

    protected OnItemClickListener itemClickListener;

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only holders made by onCreateViewHolder are accepted; any other type throws
        // IllegalArgumentException.
        if (!(viewHolder instanceof RecyclerItemHolder)) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        final ItemHolder<T> itemHolder = ((RecyclerItemHolder<T>) viewHolder).itemHolder;
        itemHolder.bindData(getItem(position), position);
        // The lambdas capture the position at bind time, so a click reports the index this row had
        // when it was last bound.
        viewHolder.itemView.setOnClickListener(v -> handleItemClick(position, itemHolder, v));
        viewHolder.itemView.setOnLongClickListener(v -> handleItemLongClick(position, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder<T> itemHolder = createItemHolder(viewType);
        View view = itemHolder.createView(parent);
        return new RecyclerItemHolder<>(view, itemHolder);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    protected abstract ItemHolder<T> createItemHolder(int viewType);

    private void handleItemClick(int position, ItemHolder<T> itemHolder, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
        itemHolder.onRecycle();
        onItemClicked(view, position);
    }

    protected void onItemClicked(View view, int position) {
    }

    /**
     * Returns false, so the long click is reported as not consumed.
     */
    private boolean handleItemLongClick(int position, View view) {
        onItemLongClicked(view, position);
        return false;
    }

    protected void onItemLongClicked(View view, int position) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

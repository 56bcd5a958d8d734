/*
 * ListView adapter that owns its item list and builds rows through ItemHolder objects. Each holder
 * is stored in its row view's tag, so a recycled view reuses its holder instead of looking up its
 * children again.
 */
package com.cymelix.kika.ui.reader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<>();

    /**
     * Copies the given elements into the internal list, so later changes to the caller's list are
     * not seen here. A null argument makes addAll throw.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live internal list; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder<T> itemHolder;
        // For a new view, the steps run in a fixed order: create the holder, inflate, tag, then
        // initViews. initViews needs the inflated view to find its children.
        if (convertView == null) {
            itemHolder = createItemHolder(getItemViewType(position));
            convertView = itemHolder.createView(parent);
            convertView.setTag(itemHolder);
            itemHolder.initViews();
        } else {
            itemHolder = (ItemHolder<T>) convertView.getTag();
        }
        itemHolder.bindData(getItem(position), position);
        return convertView;
    }

    protected abstract ItemHolder<T> createItemHolder(int viewType);
}

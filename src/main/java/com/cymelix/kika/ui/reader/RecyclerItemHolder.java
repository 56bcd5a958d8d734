/*
 * Wraps an ItemHolder for RecyclerView. The constructor calls initViews, so createView must
 * already have inflated the item view.
 */
package com.cymelix.kika.ui.reader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemHolder<T> extends RecyclerView.ViewHolder {

    public ItemHolder<T> itemHolder;

    public RecyclerItemHolder(View itemView, final ItemHolder<T> itemHolder) {
        super(itemView);
        this.itemHolder = itemHolder;
        itemHolder.initViews();
    }
}

/*
 * Adapter for the reading-history list. Every row is a HistoryHolder that keeps a reference to
 * this adapter, so its click handler can reach the listener set here.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookshelf.HReadHistory;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import app.holder.BaseViewHolder;
import listener.ItemClickListener2;

public class HHistoryAdapter extends RecyclerArrayAdapter<HReadHistory> {
    public HHistoryAdapter(Context context){
        super(context);
    }

    /**
     * Package-private so BookClickHandler can read it. It is looked up on each tap, so setting it
     * after rows are bound still takes effect.
     */
    ItemClickListener2<HReadHistory> listener ;
    public void setOnAddToShelfClickListener(ItemClickListener2<HReadHistory> listener){
        this.listener = listener;
    }
    @Override
    public BaseViewHolder<HReadHistory> createItemViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(this, parent, R.layout.item_rec_history);
    }
}

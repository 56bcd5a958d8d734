/*
 * Holds search results for a recycler list and builds each row as a SearchViewHolder from the
 * search result layout. It passes itself in, so every holder keeps a reference to this adapter.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.search.SearchResult;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import app.holder.BaseViewHolder;

public class SearchAdapter extends RecyclerArrayAdapter<SearchResult> {
    public SearchAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder<SearchResult> createItemViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(this,parent, R.layout.item_search_result);
    }
}

/*
 * Opens the detail screen of a tapped search result, passing the result's id as a string. The
 * context comes from the bound holder's item view, and the holder and result are the ones fixed
 * when the listener was built.
 */
package com.cymelix.kika.ui.adapter;

import android.view.View;

import com.cymelix.kika.bean.search.SearchResult;
import com.cymelix.kika.ui.activity.HBookDetailActivity;

import listener.SafeClickListener;

/**
 * 书籍点击事件
 */
class BookClickListener extends SafeClickListener {
    final  SearchViewHolder viewHolder;
    final SearchResult result;

    BookClickListener(SearchViewHolder viewHolder,SearchResult result){
        this.viewHolder = viewHolder;
        this.result = result;
    }

    @Override
    protected void onSafeClick(View v) {
        HBookDetailActivity.start(viewHolder.itemView.getContext(), String.valueOf(result.getId()));
    }
}

/*
 * Binds one search result to its row: the cover with a default fallback image, then the title,
 * category and intro, and finally a click listener that carries that result.
 */
package com.cymelix.kika.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.search.SearchResult;

import app.holder.BaseViewHolder;

class SearchViewHolder extends BaseViewHolder<SearchResult> {

    final SearchAdapter adapter;
    SearchViewHolder(SearchAdapter adapter, ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        this.adapter = adapter;
    }

    @Override
    public void bind(SearchResult result, int position) {
        self.loadImageWithFallback(R.id.iv_search_cover, result.getCover(), R.drawable.cover_default)
                .setText2(R.id.tv_bookName, result.getTitle())
                .setText2(R.id.tv_cate_name, result.getCateName())
                .setText2(R.id.tv_book_intro, result.getIntro());
        // A new listener is made on each bind, so a recycled holder opens the book it now shows
        // rather than an earlier one.
        self.setOnClickListener(new BookClickListener(this,result));
    }
}

package com.cymelix.kika.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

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
        self.loadImageWithFallback(2131296646, result.getCover(), 2131230937)
                .setText2(2131297323, result.getTitle())
                .setText2(2131297279, result.getCateName())
                .setText2(2131297286, result.getIntro());
        self.setOnClickListener(new BookClickListener(this,result));
    }
}

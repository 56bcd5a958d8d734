/*
 * Adapter for a list of HomeBook entries. Each row shows a cached cover image (with a loading
 * placeholder while it loads), the book name, the category name and the intro, all set on the same
 * holder in one bind.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import app.holder.BaseViewHolder;

public class HSeriesListAdapter extends RecyclerArrayAdapter<HomeBook> {
    public HSeriesListAdapter(Context context){
        super(context);
    }
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HomeBook>(parent, R.layout.item_rec_important) {
            @Override
            public void bind(HomeBook item, int position) {
                super.bind(item, position);
                self.loadImageCached(R.id.iv_add,item.getCover(),R.drawable.img_book_loading_cover);
                self.setText(R.id.pop_tv_book_name, item.getBookName())
                        .setText(R.id.pop_tv_type, item.getCateName())
                        .setText(R.id.pop_tv_desc, item.getIntro());
            }
        };
    }
}

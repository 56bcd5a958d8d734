/*
 * Shows shelf books in an editing list. Each row gets the title, a cached cover with a default
 * image, and a selection marker whose state comes from the book.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import app.holder.BaseViewHolder;

public class ShelfEditAdapter extends RecyclerArrayAdapter<HReco$RecommendBooks> {
    public ShelfEditAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder<HReco$RecommendBooks> createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HReco$RecommendBooks>(parent,R.layout.item_shelf_edit) {
            @Override
            public void bind(HReco$RecommendBooks recommendBooks, int position) {
                self.setText2(R.id.tv_shelf_title,recommendBooks.title)
                        .loadImageCached(R.id.iv_shelf_cover,recommendBooks.cover,R.drawable.cover_default);

                ((ImageView)self.findView(R.id.iv_shelf_select)).setSelected(recommendBooks.isSeleted);
            }
        };
    }
}

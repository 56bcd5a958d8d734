package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import app.holder.BaseViewHolder;

public class ShelfEditAdapter extends RecyclerArrayAdapter<HReco$RecommendBooks> {
    public ShelfEditAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder<HReco$RecommendBooks> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HReco$RecommendBooks>(parent,2131493037) {
            @Override
            public void bind(HReco$RecommendBooks recommendBooks, int position) {
                self.setText2(2131297283,recommendBooks.title)
                        .loadImageCached(2131296654,recommendBooks.cover,2131230937);

                ((ImageView)self.findView(2131296717)).setSelected(recommendBooks.isSeleted);
            }
        };
    }
}

package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cymelix.kika.bean.HCategoryBean;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import app.holder.BaseViewHolder;

import app.image.ImageLoader;

public class TopCateAdapter extends RecyclerArrayAdapter<HCategoryBean> {
    public TopCateAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder<HCategoryBean> createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HCategoryBean>(parent,2131493082) {
            @Override
            public void bind(HCategoryBean model, int position) {
                self.setText2(2131297280, model.getTitle());
                ImageView cover = (ImageView)self.findView(2131296689);
                cover.setBackgroundColor(Color.WHITE);
                ImageLoader.loadWithPlaceholder(context, model.getIcon(), 2131231074, cover);
            }
        };
    }
}

/*
 * Lists sub-category books for a recycler list. Each row is an anonymous holder inflated from
 * item_sub_cate that binds a cached cover with a default image, the book name, the category name
 * and the intro.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import app.holder.BaseViewHolder;

public class SubCateAdapter extends RecyclerArrayAdapter<HSubCategoryBean> {


    public SubCateAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HSubCategoryBean>(parent, R.layout.item_sub_cate) {
            @Override
            public void bind(HSubCategoryBean model, int position) {
                // The base binding runs first, and the cover and texts below are then set on top
                // of whatever it did.
                super.bind(model, position);
                self.loadImageCached(R.id.iv_sub_cate_cover, model.getCover(), R.drawable.cover_default);
                self.setText2(R.id.tv_sub_cate_book_name,model.getBookName())
                        .setText2(R.id.tv_cate_name,model.getCateName())
                        .setText2(R.id.tv_book_intro,model.getIntro());
            }
        };
    }
}

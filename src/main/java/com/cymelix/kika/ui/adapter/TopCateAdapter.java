/*
 * Lists top-level categories for a recycler list. Each row is an anonymous holder inflated from
 * item_top_cate that shows the category title and an icon loaded through ImageLoader, with a genre
 * placeholder.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cymelix.kika.R;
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
        return new BaseViewHolder<HCategoryBean>(parent,R.layout.item_top_cate) {
            @Override
            public void bind(HCategoryBean model, int position) {
                self.setText2(R.id.tv_cate_title, model.getTitle());
                ImageView cover = self.findView(R.id.iv_cate_cover);
                // A white background sits behind the icon and shows through any transparent areas
                // of the image or the placeholder.
                cover.setBackgroundColor(Color.WHITE);
                ImageLoader.loadWithPlaceholder(context, model.getIcon(), R.drawable.img_genres_m_xh_default, cover);
            }
        };
    }
}

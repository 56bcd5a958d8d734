package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import app.holder.BaseViewHolder;

public class SubCateAdapter extends RecyclerArrayAdapter<HSubCategoryBean> {


    public SubCateAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HSubCategoryBean>(parent, 2131493080) {
            @Override
            public void bind(HSubCategoryBean model, int position) {
                super.bind(model, position);
                self.loadImageCached(2131296655, model.getCover(), 2131230937);
                self.setText2(2131297287,model.getBookName())
                        .setText2(2131297279,model.getCateName())
                        .setText2(2131297286,model.getIntro());
            }
        };
    }
}

/*
 * Adapter for a list of authors; each row shows a circular avatar (default cover as placeholder),
 * the nickname and a follower line.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookDetail.HAuthorBean;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

import codec.StringDecoder;
import app.holder.BaseViewHolder;

public class HAuthorListAdapter extends RecyclerArrayAdapter<HAuthorBean> {
    public HAuthorListAdapter (Context context){
        super(context);
    }
    @Override
    public BaseViewHolder<HAuthorBean> createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HAuthorBean>(parent, R.layout.item_rec_book_author) {
            @Override
            public void bind(HAuthorBean bean, int position) {
                super.bind(bean, position);
                self.loadCircleImage(R.id.iv_avatar,bean.getAvatar(),R.drawable.icon_cover_default);
                self.setText(R.id.tv_name,bean.getNickname());
                // The follower line is formatted in the device locale with a pattern from
                // StringDecoder. The pattern is filled with the follower count first and the
                // localized fans label second, so the pattern must take those two arguments in
                // that order.
                self.setText(R.id.tv_fans,String.format(Locale.getDefault(), StringDecoder.decode("",""),
                                bean.getFollowerCount(),context.getString(R.string.fans)));
            }
        };
    }
}

/*
 * Shows a gift ranking of fans. Each row gets a rank badge from its list position, plus the fan's
 * name, a formatted present count and a circular avatar. The first three positions use gold,
 * silver and copper artwork with no number; every later row clears the artwork and shows its
 * 1-based rank instead.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.HGiftFansRankItemBean;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import app.support.TextFormatUtils;
import app.holder.BaseViewHolder;

public class HGiftsFansAdapter extends RecyclerArrayAdapter<HGiftFansRankItemBean> {
    public HGiftsFansAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<HGiftFansRankItemBean> createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HGiftFansRankItemBean>(parent, R.layout.item_rec_book_gift) {
            @Override
            public void bind(HGiftFansRankItemBean bean, int position) {
                TextView rank = findView(R.id.tv_rank);
                ImageView icon = findView(R.id.iv_icon);
                FrameLayout bg = findView(R.id.fl_bg);
                // The badge depends only on the adapter position, not on any field of the bean, so
                // the list must already be in rank order.
                updateRankBadge(position, rank, icon, bg);

                self.setText(R.id.tv_fans_name, bean.getName())
                        .setText(R.id.tv_number, TextFormatUtils.formatNumber(bean.getPresentCount()))
                        .loadCircleImage(R.id.iv_user_avatar, bean.getAvatar(), R.drawable.icon_cover_default);
            }

            private void updateRankBadge(int position, TextView rank, ImageView icon, FrameLayout bg) {
                // Each branch sets the icon, the background and the text, so a recycled row never
                // keeps the previous row's badge.
                switch (position) {
                    case 0:
                        icon.setImageResource(R.drawable.ic_rank_gold);
                        bg.setBackgroundResource(R.drawable.bg_rank_gold);
                        rank.setText("");
                        break;
                    case 1:
                        icon.setImageResource(R.drawable.ic_rank_sliver);
                        bg.setBackgroundResource(R.drawable.bg_rank_sliver);
                        rank.setText("");
                        break;
                    case 2:
                        icon.setImageResource(R.drawable.ic_rank_copper);
                        bg.setBackgroundResource(R.drawable.bg_rank_copper);
                        rank.setText("");
                        break;
                    default:
                        // Resource id 0 removes the image and the background. The label is
                        // position + 1, so position 3 reads "4".
                        icon.setImageResource(0);
                        bg.setBackgroundResource(0);
                        rank.setText(String.valueOf(position + 1));
                }
            }
        };
    }
}

/*
 * Renders one cell per check-in day by combining two flags: whether the day is today and whether
 * it has been checked. Today gets a bold, highlighted day label. A checked day shows the state
 * icon and the checked background whether or not it is today. An unchecked day uses a white count
 * on a background that differs only by whether it is today. The gift count and a localized
 * day-count label are set last for every cell.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.wealCenter.HCheckInBean;

import java.util.List;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;

/**
 * 签到
 */
public class CheckInAdapter extends BaseAdapter2<HCheckInBean> {
    public CheckInAdapter(Context context, List<HCheckInBean> data) {
        super(context, data, R.layout.item_check_in);
    }

    @Override
    protected void convert(ListItemHolder holder, final int position, HCheckInBean item) {
        TextView tvGiftCount = holder.findViewById(R.id.tv_gift_count);
        ImageView ivSignInState = holder.findViewById(R.id.iv_sign_in_state);
        TextView tvDayCount = holder.findViewById(R.id.tv_day_count);


        // Every branch sets the typeface, colors, icon visibility and background, so a reused
        // holder carries nothing over from the day it showed before.
        if (item.isToday()) {//是今天
            tvDayCount.setTypeface(Typeface.DEFAULT_BOLD);
            tvDayCount.setTextColor(ContextCompat.getColor(context, R.color.vip_card_state_1));
            if (item.isHasCheck()) {//今日已签
                ivSignInState.setVisibility(View.VISIBLE);
                tvGiftCount.setBackgroundResource(R.drawable.shape_today_sign_in_state);
                tvGiftCount.setTextColor(ContextCompat.getColor(context, R.color.cl_item_check_in_state_2));
            } else {//今日未签
                ivSignInState.setVisibility(View.INVISIBLE);
                tvGiftCount.setTextColor(ContextCompat.getColor(context, com.cymelix.kika.R.color.white));
                tvGiftCount.setBackgroundResource(R.drawable.shape_today_normal_state);
            }
        } else {//不是今天
            tvDayCount.setTextColor(ContextCompat.getColor(context, R.color.txt_color_33_dt));
            tvDayCount.setTypeface(Typeface.DEFAULT);
            if (item.isHasCheck()) {//已签
                ivSignInState.setVisibility(View.VISIBLE);
                tvGiftCount.setBackgroundResource(R.drawable.shape_today_sign_in_state);
                tvGiftCount.setTextColor(ContextCompat.getColor(context, R.color.cl_item_check_in_state_2));
            } else {//未签
                ivSignInState.setVisibility(View.INVISIBLE);
                tvGiftCount.setTextColor(ContextCompat.getColor(context, com.cymelix.kika.R.color.white));
                tvGiftCount.setBackgroundResource(R.drawable.shape_normal_state);
            }
        }


        // String.valueOf turns the int count into text, while the day count goes in as a getString
        // format argument, so its wording lives in resources.
        holder.setText(R.id.tv_gift_count, String.valueOf(item.getGiftCount()))
                .setText(R.id.tv_day_count, context.getString(R.string.vip_sign_in_day_count, (item.getDayCount())));
    }
}

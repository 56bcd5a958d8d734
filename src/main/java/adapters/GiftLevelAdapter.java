/*
 * Draws a row of tiered gift coupons from the weal beans, with a label under each step taken from
 * five string resources in position order. The first step always shows the received image and
 * hides its count, whatever its state. Every other step shows a count formatted in the default
 * locale. Those steps are drawn plain for state codes 1 and 2, or bold and highlighted with the
 * received image for any other code.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.wealCenter.HWealBean;

import java.util.List;
import java.util.Locale;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import codec.StringDecoder;

/**
 * 绘制阶梯礼券
 */
public class GiftLevelAdapter extends BaseAdapter2<HWealBean> {
    private String[] labels;

    public GiftLevelAdapter(Context context, List<HWealBean> data) {
        super(context, data, R.layout.item_gift_level);
        // Built once in the constructor; index i holds the label for position i, so the labels
        // cover positions 0 to 4.
        labels=new String[]{
                context.getString(R.string.weal_gift_level_get),
                context.getString(R.string.weal_gift_level_later),
                context.getString(R.string.weal_gift_level_stage_3),
                context.getString(R.string.weal_gift_level_stage_4),
                context.getString(R.string.weal_gift_level_maybe)
        };
    }

    @Override
    protected void convert(final ListItemHolder holder, final int position, final HWealBean item) {
        TextView tvCount = holder.findViewById(R.id.tv_item_gift_count);
        ImageView ivState = holder.findViewById(R.id.iv_item_gift);
        TextView tvLabel = holder.findViewById(R.id.tv_item_gift_level_state);


        if (position == 0) {//第一个阶梯礼券
            tvCount.setVisibility(View.INVISIBLE);
            ivState.setImageResource(R.drawable.gift_ticket_get_ok_state);
        } else {//其余阶梯礼券
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), item.getGiftCount()));

            // The typeface and color are reset before the state check, so a reused holder that
            // showed a highlighted step doesn't stay bold.
            tvCount.setTypeface(Typeface.DEFAULT);
            tvCount.setTextColor(ContextCompat.getColor(context, R.color.txt_color_99_dt));

            if (item.getCompleteStateCode() == 1) {
                ivState.setImageResource(R.drawable.gift_ticket_normal_state);
            } else if (item.getCompleteStateCode() == 2) {
                ivState.setImageResource(R.drawable.gift_ticket_normal_state);
            } else {
                tvCount.setTypeface(Typeface.DEFAULT_BOLD);
                tvCount.setTextColor(context.getResources().getColor(R.color.vip_card_state_1));
                ivState.setImageResource(R.drawable.gift_ticket_get_ok_state);
            }

        }

        //底部文案
        tvLabel.setText(labels[position]);
    }
}

/*
 * Lists welfare tasks with a description, reward, title and a state button whose look depends on
 * the completion state code. Task code 1006 gets a title with completed and total counts, plus its
 * own finished text. Clicks on the row and on the button both go to the same listener call, which
 * passes the state button as the view.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.wealCenter.HWealBean;

import java.util.List;
import java.util.Locale;

import listener.ItemClickListener2;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import codec.StringDecoder;

/**
 * 福利任务
 */
public class WealTaskAdapter extends BaseAdapter2<HWealBean> {
    private ItemClickListener2<HWealBean> listener;

    public WealTaskAdapter(Context context, List<HWealBean> data, ItemClickListener2<HWealBean> listener) {
        super(context, data, R.layout.item_weal_task);
        this.listener=listener;
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void convert(final ListItemHolder holder, final int position, final HWealBean item) {
        // The reward text formats the gift count together with the gift name from resources, using
        // the default locale.
        holder.setText(R.id.tv_item_weal_desc,item.getDetail())
                .setText(R.id.tv_item_weal_reward,String.format(Locale.getDefault(),StringDecoder.decode("", ""),item.getGiftCount(),context.getString(R.string.weal_gift_name_1)))
        ;
        if(item.getCode()==1006){
            // For code 1006 the title is formatted from the title, the completed count and the
            // total count, in that order.
            holder.setText(R.id.tv_item_weal_title,String.format(Locale.getDefault(),StringDecoder.decode("", ""),item.getTitle(),item.getCompleteCount(),item.getTotalCount()));
        }else{
            holder.setText(R.id.tv_item_weal_title,item.getTitle());
        }

        TextView btnState = holder.findViewById(R.id.tv_item_weal_state);

        // White is set first so each bind starts from the default color; only state 3 overrides
        // it, and a reused holder would otherwise keep that darker text.
        btnState.setTextColor(ContextCompat.getColor(context,com.cymelix.kika.R.color.white));
        // Codes 1, 2 and 3 each set the background, text and clickable flag; any other code
        // changes none of these.
        if(item.getCompleteStateCode()==1){
            //状态：已完成
            btnState.setBackground(ContextCompat.getDrawable(context,R.drawable.sgin_in_finish_state));
            if(item.getCode()==1006){
                btnState.setText(context.getResources().getString(R.string.weal_task_btn_state_finish_read));
            }else{
                btnState.setText(context.getResources().getString(R.string.weal_task_btn_state_finish));
            }
            btnState.setClickable(false);
        }else if(item.getCompleteStateCode()==2){
            //状态：未完成
            btnState.setBackground(ContextCompat.getDrawable(context,R.drawable.sgin_in_normal_state));
            btnState.setText(context.getResources().getString(R.string.weal_task_btn_state_unfinish));
            btnState.setClickable(true);
        }else if(item.getCompleteStateCode()==3){
            //状态：今日已领
            btnState.setBackground(ContextCompat.getDrawable(context,R.drawable.sgin_in_today_receive_state));
            btnState.setText(context.getResources().getString(R.string.weal_task_btn_state_received));
            btnState.setClickable(false);
            btnState.setTextColor(ContextCompat.getColor(context,R.color.txt_color_33_dt));
        }
        // Both handlers are lambdas that capture this holder's current position and item, so they
        // are replaced on every bind.
        btnState.setOnClickListener(v -> onStateClick(holder, position, item, v));
        holder.setOnItemClickListener(v -> onItemClick(holder, position, item, v));
    }

    /**
     * 条目点击
     */
    private void onItemClick(ListItemHolder holder, int position, HWealBean item, View v) {
        // Passes the state button rather than the tapped view v, so the listener gets the same
        // view whether the row or the button was tapped.
        listener.onItemClick(holder.findViewById(R.id.tv_item_weal_state), position, item);
    }

    /**
     * 状态
     */
    private void onStateClick(ListItemHolder holder, int position, HWealBean item, View v) {
        listener.onItemClick(holder.findViewById(R.id.tv_item_weal_state), position, item);
    }
}

/*
 * Shows reward tasks with title, detail, a formatted gift count, and an action button styled by
 * the task's completion state code. State 1 shows a normal background with the weal_can_get text.
 * State 2 shows the receivable style with the weal_receive text. State 3 shows the received style
 * with the weal_got text and the normal text colour. A tap on the button and a tap on the row both
 * reach the same listener with the same arguments.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.wealCenter.HWealBean;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.ItemClickListener2;
import codec.StringDecoder;

import java.util.List;
import java.util.Locale;

public class WealCenterAdapter
        extends BaseAdapter2<HWealBean> {
    private ItemClickListener2<HWealBean> listener;

    public WealCenterAdapter(Context context, List<HWealBean> items, ItemClickListener2<HWealBean> listener) {
        super(context, items, R.layout.item_weal);
        this.listener = listener;
    }

    @Override
    protected void convert(ListItemHolder holder, int position, HWealBean data) {
        holder.setText(R.id.tv_store_weal_title, data.getTitle())
                .setText(R.id.tv_store_weal_detail, data.getDetail())
                .setText(R.id.tv_store_weal_gift_count, String.format(Locale.getDefault(),StringDecoder.decode("", ""),data.getGiftCount(),context.getString(R.string.gift)));

        TextView tv_store_weal_action = holder.findView(R.id.tv_store_weal_action);
        // The colour is reset to white first, because only state 3 sets another colour and
        // recycled rows would otherwise keep it.
        tv_store_weal_action.setTextColor(ContextCompat.getColor(context, com.cymelix.kika.R.color.white));
        // The state code is read once for each comparison, and only codes 1, 2 and 3 are styled
        // here.
        if (data.getCompleteStateCode() == 1) {
            tv_store_weal_action.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_weal_normal));
            tv_store_weal_action.setText(context.getResources().getString(R.string.weal_can_get));
            tv_store_weal_action.setClickable(false);
        } else if (data.getCompleteStateCode() == 2) {
            tv_store_weal_action.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_weal_can_get));
            tv_store_weal_action.setText(context.getResources().getString(R.string.weal_receive));
            tv_store_weal_action.setClickable(true);
        } else if (data.getCompleteStateCode() == 3) {
            tv_store_weal_action.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_weal_got));
            tv_store_weal_action.setText(context.getResources().getString(R.string.weal_got));
            tv_store_weal_action.setClickable(false);
            tv_store_weal_action.setTextColor(ContextCompat.getColor(context, R.color.KIKA_TEXT_COLOR));
        }
        // The handler is set again on every bind, so it always captures the current position and
        // data.
        tv_store_weal_action.setOnClickListener(v -> onActionClick(holder, position, data, v));
        holder.setOnItemClickListener(v -> onRowClick(holder, position, data, v));
    }

    /**
     * Passes the action TextView, not the tapped view, so a listener can't tell a button tap from
     * a row tap by the view argument.
     */
    private void onActionClick(ListItemHolder holder, int position, HWealBean data, View v) {
        listener.onItemClick(holder.findView(R.id.tv_store_weal_action), position, data);
    }

    /**
     * Forwards exactly what onActionClick forwards, so row taps and button taps lead to the same
     * response.
     */
    private void onRowClick(ListItemHolder holder, int position, HWealBean data, View v) {
        listener.onItemClick(holder.findView(R.id.tv_store_weal_action), position, data);
    }
}

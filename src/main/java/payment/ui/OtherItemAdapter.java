/*
 * Binds each OtherItem to an item_other row that shows its name, its icon and a count badge, and
 * passes row taps to the supplied listener with the row view, position and item. The badge number
 * comes from two counts held in the adapter. setCounts replaces those counts, and the new values
 * appear only when rows are bound again.
 */
package payment.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.payment.HPopVO;

import java.util.List;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.ItemClickListener2;

public class OtherItemAdapter extends BaseAdapter2<HPopVO.OtherItem> {

    private ItemClickListener2 listener;

    private int couponCount;
    private int giftCount;

    public OtherItemAdapter(Context context, List<HPopVO.OtherItem> datas, int couponCount, int giftCount, ItemClickListener2 itemClickListener) {
        super(context, datas, R.layout.item_other);
        this.listener = itemClickListener;
        this.couponCount = couponCount;
        this.giftCount = giftCount;
    }

    @Override
    protected void convert(final ListItemHolder holder, final int position, final HPopVO.OtherItem data) {
        holder.setOnItemClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getItemView(), position, data);
            }
        });
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvCount = holder.getView(R.id.tv_count);
        tvName.setText(data.getName());
        holder.setImageUrl(R.id.iv_icon, data.iconUrl, 0);

        int showCount = couponCount;
        // Rows show the coupon count by default. Only the row whose id matches the decoded id,
        // ignoring case, shows the gift count instead.
        if (data.getId().equalsIgnoreCase(codec.StringDecoder.decode("", ""))) showCount = giftCount;
        // A count of zero or less hides the badge, so couponCount 0 leaves every coupon row
        // without a number.
        if (showCount > 0) {
            tvCount.setText(String.format(context.getResources().getString(R.string.string_crown), showCount));
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    public void setCounts(int couponCount, int giftCount) {
        this.couponCount = couponCount;
        this.giftCount = giftCount;
    }
}

/*
 * Binds HProduct entries to item_product grid cells that show coin count, price, gift bonus and
 * discount, and marks the cell whose id equals the selected id. The selected id is fixed at
 * construction, so a new selection needs a new adapter, which PaymentItemAdapter builds on every
 * bind. Taps go straight to the listener with the cell view, position and product.
 */
package payment.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.payment.HProduct;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.ItemClickListener2;

public class ProductAdapter extends BaseAdapter2<HProduct> {

    private ItemClickListener2<HProduct> listener;
    private String selectedId;

    public ProductAdapter(Context context, List<HProduct> datas, String selectedId, ItemClickListener2<HProduct> itemClickListener) {
        super(context, datas, R.layout.item_product);
        this.listener = itemClickListener;
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(final ListItemHolder holder, final int position, final HProduct data) {
        holder.setOnItemClickListener(view -> {
            onItemClick(holder, position, data, view);
        });
        TextView hCount = holder.getView(R.id.h_count);
        LinearLayout linearLayout3 = holder.getView(R.id.linearLayout3);

        TextView price = holder.getView(R.id.price);
        TextView discount = holder.getView(R.id.discount);

        holder.setText(R.id.coin_num, String.valueOf(data.getBidCount()));
        price.setText(data.getPriceGP());

        // The gift line and discount show only for a positive getTotalGifts, and both the gift
        // count and the percentage come from that value. For example, 30 gifts on 150 bids gives
        // 0.2, shown as 20%.
        if (data.getTotalGifts()>0){
            hCount.setText(String.format(Locale.getDefault(), codec.StringDecoder.decode("", ""), data.getTotalGifts()));
            float val = (float) data.getTotalGifts()/ data.getBidCount();
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0);
            String percent = percentInstance.format(val);
            discount.setText(String.format(Locale.getDefault(), codec.StringDecoder.decode("", ""), percent));
            discount.setVisibility(View.VISIBLE);
            linearLayout3.setVisibility(View.VISIBLE);
        }else {
            discount.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.GONE);
        }

        RelativeLayout tagLayout = holder.getView(R.id.layout_tag);
        // With a null selected id, the tag keeps whatever visibility the layout or a previous bind
        // left.
        if (selectedId != null) {
            if (selectedId.equalsIgnoreCase(data.getId())) {
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports the holder's item view rather than the view that was clicked.
     */
    private void onItemClick(ListItemHolder holder, int position, HProduct data, View view) {
        listener.onItemClick(holder.getItemView(), position, data);
    }
}

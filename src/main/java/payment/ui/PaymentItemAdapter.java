/*
 * Renders the payment screen as a multi-type list. View type 1 is a featured gift product, 3 is a
 * gift product with a countdown, 4 is a pay-sign row and 2 is a nested two-column grid of regular
 * products. bindItem picks the binder by view type and casts the item to RecItem or PaySignItem,
 * so each item's view type must match its class. All taps reach one ItemClickListener2, and the
 * shared selectedId decides which product shows its selection tag, both here and in the nested
 * grid adapter.
 */
package payment.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.payment.HProduct;
import com.cymelix.kika.bean.payment.HRecProduct;
import com.cymelix.kika.view.countdownview.CountdownView;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.support.DisplayUtils;
import app.support.LogUtils;

import decoration.EdgeSpacingDecoration;

import listener.ItemClickListener2;

import multitype.MultiTypeAdapter;
import multitype.MultiTypeViewHolder;

public class PaymentItemAdapter extends MultiTypeAdapter<BaseItem, MultiTypeViewHolder> {

    /**
     * Called when a row's countdown ends; it disables that row's layout.
     */
    private static void disableLayout(RelativeLayout relativeLayout, CountdownView cv) {
        relativeLayout.setEnabled(false);
    }

    /**
     * One decoration instance is reused across binds, so it can be removed before it is added
     * again.
     */
    private final EdgeSpacingDecoration spacingDecorator;
    /**
     * Id of the selected product. While it is null, binders leave the selection tag's visibility
     * as it already is.
     */
    private String selectedId = null;
    private ItemClickListener2 listener;

    public PaymentItemAdapter(List<BaseItem> data, ItemClickListener2 listener) {
        super(data);
        this.listener = listener;
        addItemType(2, R.layout.item_products_layout);
        addItemType(1, R.layout.item_big_gift);
        addItemType(3, R.layout.item_time_gift);
        addItemType(4, R.layout.item_pay_sign);
        // 20 dp of edge spacing for the nested product grid, converted to pixels once for the
        // shared decoration.
        int spacingPx = DisplayUtils.dpToPx(20);
        spacingDecorator = new EdgeSpacingDecoration(spacingPx);
    }

    /**
     * Rebinds every row, including the nested grid, which then gets a fresh ProductAdapter holding
     * the new id.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedId(String id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(MultiTypeViewHolder holder, BaseItem data) {
        // Dispatches on the registered view type; an unknown type binds nothing.
        switch (holder.getItemViewType()) {
            case 1:
                bindGiftItem(holder, (RecItem) data);
                break;
            case 4:
                bindPayItem(holder, (PaySignItem) data);
                break;
            case 3:
                bindCountdownItem(holder, (RecItem) data);
                break;
            case 2:
                bindProductList(holder, data);
                break;
            default:
                break;
        }
    }

    private void bindGiftItem(MultiTypeViewHolder holder, RecItem data) {
        HRecProduct bean = data.getProduct();
        TextView tvGiftCount = holder.getView(R.id.h_count);
        TextView tv_gift = holder.getView(R.id.price_num_2);
        TextView tvPrice = holder.getView(R.id.price);
        TextView tvCouponCount = holder.getView(R.id.price_num_3);
        TextView tv_coupon = holder.getView(R.id.price_num_4);
        TextView tvDiscount = holder.getView(R.id.discount);
        RelativeLayout relativeLayout = holder.getView(R.id.layout_pay_item);
        holder.setText(R.id.coin_num, String.valueOf(bean.getBidCount()));
        tvPrice.setText(bean.getPriceGP());
        // Gift extras show only when getTotalGifts2 is positive. Otherwise the gift count, its
        // label and the discount badge are hidden.
        if (bean.getTotalGifts2() > 0) {
            tvGiftCount.setText(String.format(Locale.getDefault(), codec.StringDecoder.decode("", ""), bean.getTotalGifts2()));
            // The discount ratio is total gifts over the base bid count. For example, 20 gifts on
            // 100 bids gives 0.2, which the percent format with no fraction digits prints as 20%
            // in an English locale.
            float val = (float) bean.getTotalGifts() / bean.getBidCount();
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0);
            String percent = percentInstance.format(val);
            tvDiscount.setText(String.format(Locale.getDefault(), codec.StringDecoder.decode("", ""), percent));
            tvDiscount.setVisibility(View.VISIBLE);
        } else {
            tvGiftCount.setVisibility(View.GONE);
            tv_gift.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
        }

        // The coupon count and its label appear only when the extra coupon count is positive.
        if (bean.getMoreCouponCount() > 0) {
            tvCouponCount.setText(String.format(Locale.getDefault(), codec.StringDecoder.decode("", ""), bean.getMoreCouponCount()));
        } else {
            tvCouponCount.setVisibility(View.GONE);
            tv_coupon.setVisibility(View.GONE);
        }

        RelativeLayout tagLayout = holder.getView(R.id.layout_tag);
        // The tag is visible only on the row whose product id equals selectedId, ignoring case.
        if (selectedId != null) {
            if (selectedId.equalsIgnoreCase(data.getProduct().getId())) {
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        }
        // Taps on this row report position 0 together with the product bean.
        relativeLayout.setOnClickListener(view -> onGiftClick(relativeLayout, bean, view));

    }

    private void bindPayItem(MultiTypeViewHolder holder, PaySignItem data) {
        RelativeLayout relativeLayout = holder.getView(R.id.layout_pay_item);
        relativeLayout.setOnClickListener(view -> onPayClick(relativeLayout, view));
        ((TextView) holder.getView(R.id.h_count)).setText(data.getPaySign().getPayDes());
    }

    /**
     * A pay-sign tap sends position -2 with an empty HProduct. This lets the listener tell it
     * apart from product taps, which use position 0 or the grid position.
     */
    private void onPayClick(RelativeLayout relativeLayout, View view) {
        if (listener != null) {
            HProduct hProduct = new HProduct();
            listener.onItemClick(relativeLayout, -2, hProduct);
        }
    }

    private void bindCountdownItem(MultiTypeViewHolder holder, RecItem data) {
        HRecProduct bean = data.getProduct();
        TextView tvGiftCount = holder.getView(R.id.h_count);
        TextView tv_gift = holder.getView(R.id.price_num_2);
        TextView tvPrice = holder.getView(R.id.price);
        TextView tvCouponCount = holder.getView(R.id.price_num_3);
        TextView tv_coupon = holder.getView(R.id.price_num_4);
        TextView tvDiscount = holder.getView(R.id.discount);
        RelativeLayout relativeLayout = holder.getView(R.id.layout_pay_item);
        CountdownView cvTime = holder.getView(R.id.cv_time);
        holder.setText(R.id.coin_num, String.valueOf(bean.getBidCount()));
        tvPrice.setText(bean.getPriceGP());
        if (bean.getTotalGifts2() > 0) {
            tvGiftCount.setText(String.format(Locale.getDefault(), codec.StringDecoder.decode("", ""), bean.getTotalGifts2()));
            float val = (float) bean.getTotalGifts() / bean.getBidCount();
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0);
            String percent = percentInstance.format(val);
            tvDiscount.setText(String.format(Locale.getDefault(), codec.StringDecoder.decode("", ""), percent));
            tvDiscount.setVisibility(View.VISIBLE);
        } else {
            tvGiftCount.setVisibility(View.GONE);
            tv_gift.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
        }

        if (bean.getMoreCouponCount() > 0) {
            tvCouponCount.setText(String.format(Locale.getDefault(), codec.StringDecoder.decode("", ""), bean.getMoreCouponCount()));
        } else {
            tvCouponCount.setVisibility(View.GONE);
            tv_coupon.setVisibility(View.GONE);
        }

        RelativeLayout tagLayout = holder.getView(R.id.layout_tag);
        if (selectedId != null) {
            if (selectedId.equalsIgnoreCase(data.getProduct().getId())) {
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        }

        // The end listener is set before the countdown starts, so an expiring countdown disables
        // this row.
        cvTime.setOnCountdownEndListener(c -> disableLayout(relativeLayout, c));
        try {
            // Seconds are converted to milliseconds, so 90 s starts a 90000 ms countdown. Zero or
            // less hides the timer instead.
            long countDownSeconds = bean.getCountDownSeconds();
            if (countDownSeconds > 0) {
                cvTime.start(countDownSeconds * 1000);
                cvTime.setVisibility(View.VISIBLE);
            } else {
                cvTime.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            // Any failure while reading or starting the countdown is only logged at debug level,
            // and binding goes on to set the click listener.
            LogUtils.logDebug(t.toString());
        }

        relativeLayout.setOnClickListener(v -> onProductClick(relativeLayout, bean, v));
    }

    private void onGiftClick(RelativeLayout relativeLayout, HRecProduct bean, View v) {
        if (listener != null) {
            listener.onItemClick(relativeLayout, 0, bean);
        }
    }

    private void onProductClick(RelativeLayout relativeLayout, HRecProduct bean, View v) {
        if (listener != null) {
            listener.onItemClick(relativeLayout, 0, bean);
        }
    }

    private void bindProductList(MultiTypeViewHolder holder, BaseItem data) {
        // For type 2 the item view itself is the RecyclerView that holds the grid.
        RecyclerView rvProducts = (RecyclerView) holder.itemView;
        rvProducts.setLayoutManager(new GridLayoutManager(context, 2));
        // Removing the decoration first keeps repeated binds from stacking the same spacing on
        // this view.
        rvProducts.removeItemDecoration(spacingDecorator);
        rvProducts.addItemDecoration(spacingDecorator);
        // A new ProductAdapter is built on each bind, using the current selectedId and the items
        // from data.getProducts().
        ProductAdapter adapter = new ProductAdapter(context, data.getProducts(), selectedId, new ForwardingListener());
        rvProducts.setAdapter(adapter);
        rvProducts.setHasFixedSize(true);
    }

    /**
     * Relays grid taps to the outer listener unchanged, keeping the grid's own position. Taps are
     * dropped while that listener is null.
     */
    class ForwardingListener implements ItemClickListener2<HProduct> {
        @Override
        public void onItemClick(View v, int position, HProduct data) {
            if (listener != null) {
                listener.onItemClick(v, position, data);
            }
        }
    }
}

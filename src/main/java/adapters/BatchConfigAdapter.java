/*
 * Binds batch-order configuration options into a list where at most one row is shown as selected.
 * Each bind sets the title, an optional discount label and day or night styling. The discount
 * comes from either an integer or a float discount, and night mode is read from ReadSettings on
 * every bind. Selection lives only in selectedPosition, which starts at 0. A click just reports
 * the row to the listener, so the caller must call setSelectedPosition to move the highlight,
 * which rebinds every row.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookOrder.HBatchConfigBean;
import com.cymelix.kika.ui.reader.ReadSettings;

import java.util.List;

import listener.ItemClickListener2;
import listener.SafeClickListener;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;

public class BatchConfigAdapter extends BaseAdapter2<HBatchConfigBean> {
    private ItemClickListener2<HBatchConfigBean> listener;
    /**
     * Index of the highlighted row; 0 means the first row is activated before any selection is
     * made.
     */
    private int selectedPosition = 0;

    public BatchConfigAdapter(Context context, List<HBatchConfigBean> data, ItemClickListener2<HBatchConfigBean> listener) {
        super(context, data, R.layout.item_book_order_config);
        this.listener = listener;
    }

    @Override
    protected void convert(final ListItemHolder holder, final int position, final HBatchConfigBean item) {
        View itemView = holder.getItemView();
        TextView tvChapterTitle = holder.findViewById(R.id.tv_chapter_title);
        TextView tvChapterDiscount = holder.findViewById(R.id.tv_chapter_discount);

        tvChapterTitle.setText(item.getTitle());
        if (item.isShowDiscount()) {
            tvChapterDiscount.setVisibility(View.VISIBLE);

            // Which converter runs depends on isIntDiscount; both results feed the same format
            // string.
            if (item.isIntDiscount()) {
                tvChapterDiscount.setText(String.format(context.getString(R.string.book_dt_ago_discount), convertIntDiscount(item.getDiscount())));
            } else {
                tvChapterDiscount.setText(String.format(context.getString(R.string.book_dt_ago_discount), convertFloatDiscount(item.getFDiscount())));
            }

        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so rows with and
            // without a discount keep the same size.
            tvChapterDiscount.setVisibility(View.INVISIBLE);
        }

        if (ReadSettings.getInstance().isNightMode()) {
            itemView.setBackgroundResource(R.drawable.shape_bg_book_order_config_night);
            tvChapterTitle.setTextColor(ContextCompat.getColorStateList(context, R.color.cl_txt_chapter_config_night));
        } else {
            itemView.setBackgroundResource(R.drawable.shape_bg_book_order_config_day);
            tvChapterTitle.setTextColor(ContextCompat.getColorStateList(context, R.color.cl_txt_chapter_config_day));
        }

        // Both branches set the activated state because holders are reused, and a reused holder
        // would otherwise keep the highlight of the row it last showed.
        if (selectedPosition == position) {
            tvChapterTitle.setActivated(true);
            itemView.setActivated(true);
        } else {
            tvChapterTitle.setActivated(false);
            itemView.setActivated(false);
        }
        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onItemClick(itemView, position, item);
                }
            }
        });
    }

    /**
     * Scales and then truncates toward zero: a discount of 8.5 gives (10 - 8.5) * 10 = 15, and
     * 8.25 gives 17.5, cut to 17.
     */
    private int convertFloatDiscount(float discount) {
        return (int) ((10 - discount) * 10);
    }

    /**
     * Integer form of the same formula: a discount of 8 gives (10 - 8) * 10 = 20.
     */
    private int convertIntDiscount(int discount) {
        return (10 - discount) * 10;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old row clears its activated state and the new
     * one sets it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}

/*
 * Shows gift choices, each with a count and month unit and an icon, and highlights one selected
 * position. Selection starts at 0, so the first item is highlighted before any choice is made. A
 * click only forwards the item to the listener. The highlight moves only when setSelectedPosition
 * is called, and that call rebinds the whole list.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.HGiftsItemBean;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.ItemClickListener2;

import java.util.List;
import java.util.Locale;

import codec.StringDecoder;

public class GiftAdapter extends BaseAdapter2<HGiftsItemBean> {
	private int selectedPosition = 0;
	private ItemClickListener2<HGiftsItemBean> listener;

	public GiftAdapter(Context context, List<HGiftsItemBean> items, ItemClickListener2<HGiftsItemBean> listener) {
		super(context, items, R.layout.item_gift);
		this.listener = listener;
	}

	@Override
	protected void convert(ListItemHolder holder, int position, HGiftsItemBean data) {
		holder.setText(R.id.tv_count_and_unit, String.format(Locale.getDefault(),StringDecoder.decode("", ""),data.getCount(),context.getString(R.string.month)))
				.loadImage(R.id.iv_icon, data.getIcon(), 0);
		//这里设置选中状态的颜色
		if (selectedPosition == position) {
			holder.findView(R.id.container_gift).setBackgroundResource(R.drawable.bg_item_gift_selected);
		} else {
			holder.findView(R.id.container_gift).setBackgroundResource(R.drawable.bg_item_gift_normal);
		}
		holder.setOnItemClickListener(v -> onItemClick(position, data, v));
	}

	/**
	 * This calls notifyDataSetChanged, so the old and the new highlighted rows are both redrawn.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	private void onItemClick(int position, HGiftsItemBean data, View v) {
		listener.onItemClick(v, position, data);
	}

	public int getSelectedPosition() {
		return this.selectedPosition;
	}
}

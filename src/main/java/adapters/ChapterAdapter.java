/*
 * Binds chapter rows into R.layout.item_chapter_list, styling each row by its pay state and
 * download flag. Unpaid chapters mark the row container as selected, use the normal text colour
 * and hide the download icon. Paid chapters show the icon and a muted colour only when they are
 * downloaded.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookDetail.HChaptersBean;

import listadapter.BaseAdapter;
import baseadapter.ListItemHolder;

import java.util.List;

/**
 * chapter item
 */
public class ChapterAdapter extends BaseAdapter<HChaptersBean> {

	public ChapterAdapter(Context context, List<HChaptersBean> items) {
		super(context, items, R.layout.item_chapter_list);
	}

	@Override
	public void convert(ListItemHolder holder, int position, HChaptersBean data) {
		TextView textView = holder.findView(R.id.tv_chapter_title);
		ImageView imageView = holder.findView(R.id.ic_chapter_download);
		textView.setText(data.getTitle());
		// A chapter counts as VIP only when its pay state equals HChaptersBean.UNPAID_CHAPTER;
		// every other state takes the paid branch.
		boolean isVIP = data.getPayState() == HChaptersBean.UNPAID_CHAPTER;
		//vip
		holder.setSelected(R.id.container,isVIP);
		// Every branch sets both the text colour and the icon visibility, because recycled rows
		// would otherwise keep the previous chapter's styling.
		if (isVIP) {
			textView.setTextColor(context.getResources().getColor(R.color.KIKA_TEXT_COLOR));
			imageView.setVisibility(View.GONE);
		} else {
			if (data.isDownload){
				imageView.setVisibility(View.VISIBLE);
				textView.setTextColor(context.getResources().getColor(R.color.KIKA_TIMESTAMP_COLOR));
			}else {
				textView.setTextColor(context.getResources().getColor(R.color.KIKA_TEXT_COLOR));
				imageView.setVisibility(View.GONE);
			}
		}

	}
}

/*
 * Binds ranked books, showing cover, title and category plus a rank mark that depends on the row's
 * position. A click through SafeClickListener opens HBookDetailActivity for the book.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.ui.activity.HBookDetailActivity;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.SafeClickListener;

import java.util.List;

public class RankBookAdapter extends BaseAdapter2<HomeBook> {
	public RankBookAdapter(Context context, List<HomeBook> items) {
		super(context, items, R.layout.item_rank_book);
	}

	@Override
	protected void convert(ListItemHolder holder, int position, final HomeBook data) {
		holder.setCover(R.id.iv_cover, data.getCover(), R.drawable.cover_default)
				.setText(R.id.tv_book_title, data.getBookName())
				.setText(R.id.tv_book_category,data.getCateName());
		ImageView imageView = holder.findView(R.id.ic_rank);
		TextView tvRank = holder.findView(R.id.tv_rank);
		// Rank comes from the adapter position, not from the book. The first three rows clear the
		// number text and show a medal image. Every later row shows position + 1 and clears the
		// image, so position 3 shows "4". Each case resets both views so recycled rows don't keep
		// the other style.
		switch (position) {
			case 0:
				tvRank.setText("");
				imageView.setImageResource(R.drawable.ic_rank_one);
				break;
			case 1:
				tvRank.setText("");
				imageView.setImageResource(R.drawable.ic_rank_two);
				break;
			case 2:
				tvRank.setText("");
				imageView.setImageResource(R.drawable.ic_rank_three);
				break;
			default:
				tvRank.setText(String.valueOf(position + 1));
				imageView.setImageResource(0);
				break;
		}
		holder.setOnItemClickListener(new SafeClickListener() {
			@Override
			protected void onSafeClick(View v) {
				HBookDetailActivity.start(context, String.valueOf(data.getBookId()));
			}
		});
	}
}

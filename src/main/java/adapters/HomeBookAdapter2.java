/*
 * Binds HomeBook items into the horizontal grid layout, showing a poster and the title. A click
 * goes through SafeClickListener's onSafeClick and opens HBookDetailActivity, with the numeric
 * book id turned into a string.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.ui.activity.HBookDetailActivity;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.SafeClickListener;

import java.util.List;

public class HomeBookAdapter2 extends BaseAdapter2<HomeBook> {
    public HomeBookAdapter2(Context mContext, List<HomeBook> listData) {
        super(mContext, listData, R.layout.item_horizontal_grid);
    }

    @Override
    protected void convert(ListItemHolder holder, final int position, final HomeBook item) {
        holder.setPoster(R.id.iv_horizontal_grid_book_cover, item.getCover(), R.drawable.cover_default);
        holder.setText(R.id.tv_book_title, item.getBookName());
        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Uses String.valueOf on getBookId, whereas HomeBookCoverAdapter passes
                // getBookStringId.
                HBookDetailActivity.start(context, String.valueOf(item.getBookId()));
            }
        });
    }
}

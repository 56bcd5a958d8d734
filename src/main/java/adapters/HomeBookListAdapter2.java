/*
 * Binds HomeBook items into the home book list layout, showing the title and the cover with a
 * default image. A click through SafeClickListener opens HBookDetailActivity with the numeric book
 * id as a string.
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

public class HomeBookListAdapter2 extends BaseAdapter2<HomeBook> {

    public HomeBookListAdapter2(Context mContext, List<HomeBook> listData) {
        super(mContext, listData, R.layout.item_home_book_list);
    }

    @Override
    protected void convert(ListItemHolder holder, int position, final HomeBook item) {
        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                HBookDetailActivity.start(context, String.valueOf(item.getBookId()));
            }
        });
        // Uses setCover here, where HomeBookAdapter2 uses setPoster, for the same kind of item.
        holder.setText(R.id.tv_book_title, item.getBookName())
                .setCover(R.id.iv_cover,item.getCover(),R.drawable.cover_default);
    }
}

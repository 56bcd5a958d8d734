/*
 * Binds home books into rows of cover and name; tapping a row opens the book detail screen for
 * that book's id, converted to a string.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.ui.activity.HBookDetailActivity;

import java.util.List;

import listener.SafeClickListener;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;

public class HomeBookListAdapter extends BaseAdapter2<HomeBook> {
    public HomeBookListAdapter(Context context, List<HomeBook> data) {
        super(context, data, R.layout.item_home_line_book);
    }

    @Override
    protected void convert(ListItemHolder holder, int position, final HomeBook item) {
        // The default book cover serves as the placeholder while the image loads, as in the other
        // home adapters.
        holder.setCoverImage(R.id.iv_book_cover, item.getCover(),R.drawable.img_default_book_cover)
                .setText(R.id.tv_book_name, item.getBookName());
        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                HBookDetailActivity.start(context, String.valueOf(item.getBookId()));
            }
        });
    }
}

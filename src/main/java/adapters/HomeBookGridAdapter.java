/*
 * Lays out home books as grid cells showing cover and name, each opening the book detail screen
 * with the book id as a string when tapped.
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

public class HomeBookGridAdapter extends BaseAdapter2<HomeBook> {
    public HomeBookGridAdapter(Context context, List<HomeBook> data) {
        super(context, data, R.layout.item_home_grid_book);
    }

    @Override
    protected void convert(final ListItemHolder holder, final int position, final HomeBook item) {
        // The cover goes through the holder's setCoverImage helper with the default cover as
        // placeholder, and the holder it returns lets the name be set in the same chain.
        holder.setCoverImage(R.id.iv_cover, item.getCover(),R.drawable.img_default_book_cover)
                .setText(R.id.tv_grid_book_name, item.getBookName())
        ;

        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                HBookDetailActivity.start(context, String.valueOf(item.getBookId()));
            }
        });
    }
}

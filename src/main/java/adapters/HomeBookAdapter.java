/*
 * Binds a home-page book into a large card with its cover, name, category and intro. Clicks go to
 * the listener given in the constructor, along with the row's item view, position and book. The
 * listener is typed to Object, so callers receive the HomeBook without a generic type.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.homeData.HomeBook;

import java.util.List;

import listener.ItemClickListener2;
import listener.SafeClickListener;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;

public class HomeBookAdapter extends BaseAdapter2<HomeBook> {
    private ItemClickListener2<Object> listener;

    public HomeBookAdapter(Context context, List<HomeBook> data, ItemClickListener2<Object> listener) {
        super(context, data, R.layout.item_home_big_book);
        this.listener = listener;
    }

    @Override
    protected void convert(final ListItemHolder holder, final int position, final HomeBook item) {
        holder.setImage(R.id.iv_cover, item.getCover(), R.drawable.img_default_book_cover);
        holder.setText(R.id.tv_book_name, item.getBookName());
        holder.setText(R.id.tv_book_category, item.getCateName());
        holder.setText(R.id.tv_book_desc, item.getIntro());
        // SafeClickListener wraps the handler, and the listener is called without a null check, so
        // the constructor must be given one.
        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                listener.onItemClick(holder.getItemView(), position, item);
            }
        });
    }
}

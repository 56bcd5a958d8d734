/*
 * Binds home books into small items with cover and name; a tap opens the book detail screen.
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

public class HomeBookSimpleAdapter extends BaseAdapter2<HomeBook> {
    public HomeBookSimpleAdapter(Context context, List<HomeBook> data) {
        super(context, data, R.layout.item_home_small_book);
    }

    @Override
    protected void convert(final ListItemHolder holder, final int position, final HomeBook item) {
        holder.setImage(R.id.iv_book_cover, item.getCover(), R.drawable.img_default_book_cover);
        holder.setText(R.id.tv_book_name, item.getBookName());

        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Uses getBookStringId directly, where the other home adapters convert getBookId
                // with String.valueOf.
                HBookDetailActivity.start(context, item.getBookStringId());
            }
        });
    }
}

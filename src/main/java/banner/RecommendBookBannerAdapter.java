/*
 * Binds each HReBookBean to one banner layout. It loads the book's cover into iv_cover, with the
 * default cover as the placeholder, and sets a click listener on the whole item. The listener
 * reports the bound position and book.
 */
package banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookDetail.HReBookBean;

import java.util.List;

import app.image.ImageLoader;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.ItemClickListener2;
import listener.SafeClickListener;

/**
 * Pages of the recommended-books banner at the end of a book: one cover per page; a click on a
 * page is handed to the listener with its position.
 */
public class RecommendBookBannerAdapter extends BaseAdapter2<HReBookBean> {

    /**
     * May be null; clicks are then ignored.
     */
    private final ItemClickListener2<HReBookBean> listener;

    public RecommendBookBannerAdapter(Context context, List<HReBookBean> books, ItemClickListener2<HReBookBean> listener) {
        super(context, books, R.layout.item_recommend_book_banner);
        this.listener = listener;
    }

    @Override
    protected void convert(ListItemHolder holder, final int position, final HReBookBean item) {
        ImageView ivCover = holder.findView(R.id.iv_cover);
        ImageLoader.loadWithPlaceholder(context, item.getCover(), R.drawable.cover_default, ivCover);
        // A new listener is set on every bind, replacing the one left by the item the recycled
        // holder showed before. Clicks therefore report the position and book of the current bind.
        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) listener.onItemClick(v, position, item);
            }
        });
    }
}

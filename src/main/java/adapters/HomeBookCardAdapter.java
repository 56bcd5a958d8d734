/*
 * Shows home books as wide cards with name, intro and a cover loaded with a placeholder, each
 * sized to most of the screen width. Tapping a card opens the book detail screen for its id.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.ui.activity.HBookDetailActivity;

import java.util.List;

import app.image.ImageLoader;
import app.support.DisplayUtils;
import listener.SafeClickListener;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;

public class HomeBookCardAdapter extends BaseAdapter2<HomeBook> {

    public HomeBookCardAdapter(Context context, List<HomeBook> data) {
        super(context, data, R.layout.item_home_big_book_2);
    }

    /**
     * Sets the width to 89% of the screen before content is bound; for example, 0.89 * 1080 =
     * 961.2, cast to 961 px, and the height wraps content. Unlike HomeSectionAdapter, this
     * override does not call super.bindItemView.
     */
    @Override
    protected void bindItemView(ListItemHolder holder, int position) {
        View view = holder.getItemView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (0.89 * DisplayUtils.getScreenWidthPixels());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    @Override
    protected void convert(ListItemHolder holder, int position, final HomeBook item) {
        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The numeric book id is turned into a string because the detail screen is started
                // with a string id.
                HBookDetailActivity.start(context,String.valueOf(item.getBookId()));
            }
        });
        holder.setText(R.id.tv_book_name, item.getBookName())
                .setText(R.id.tv_book_desc, item.getIntro());
        ImageView ivCover = holder.findViewById(R.id.iv_book_cover);
        ImageLoader.loadWithPlaceholder(context, item.getCover(), R.drawable.img_default_book_cover, ivCover);
    }
}

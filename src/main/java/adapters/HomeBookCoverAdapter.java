/*
 * Binds HomeBook items as wide cover cards showing the cover, the name, and a line that joins the
 * category with the serial or completed text. Each card's width is forced to a value computed once
 * in the constructor. A click opens HBookDetailActivity with the book's string id.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookDetail.HTableBean;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.ui.activity.HBookDetailActivity;

import app.image.ImageLoader;
import app.support.DisplayUtils;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.SafeClickListener;

import java.util.List;

import codec.StringDecoder;

public class HomeBookCoverAdapter extends BaseAdapter2<HomeBook> {

    private final int coverWidth;

    public HomeBookCoverAdapter(Context mContext, List<HomeBook> listData) {
        super(mContext, listData, R.layout.item_book_cover);
        // Computed once per adapter as screen width minus 60dp. For example, a 1080px screen at
        // density 3 gives 1080 - 180 = 900px. A later change in screen width does not update it.
        coverWidth = DisplayUtils.getScreenWidthPixels() - DisplayUtils.dpToPx(60);
    }

    @Override
    protected void convert(ListItemHolder holder, int position, final HomeBook item) {
        // The width is overwritten on every bind, so the card is this wide whatever the layout XML
        // sets.
        View view = holder.getView();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = coverWidth;
        view.setLayoutParams(layoutParams);

        ImageView iv_cover = holder.findView(R.id.iv_cover);
        ImageLoader.loadWithPlaceholder(context, item.getCover(), R.drawable.cover_default, iv_cover);
        holder.setText(R.id.tv_book_name, item.getBookName());

        String cateName = item.getCateName();
        String completedText;
        // Only BOOK_CONTINUE picks the ongoing text; any other state picks the completed text.
        if (item.getBookCompleteState()==HTableBean.BOOK_CONTINUE) {
            completedText = context.getString(R.string.hwny);
        } else {
            completedText = context.getString(R.string.hywjie);
        }

        final String typeText;
        // When the category is empty, the line shows only the completion text, with no decoded
        // separator in front of it.
        if (!TextUtils.isEmpty(cateName)) {
            typeText = cateName + StringDecoder.decode("", "") + completedText;
        } else {
            typeText = completedText;
        }
        holder.setText(R.id.tv_book_type_completed, typeText);
        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                HBookDetailActivity.start(context, item.getBookStringId());
            }
        });
    }
}

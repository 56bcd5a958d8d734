/*
 * Binds bookshelf recommendations with title, cover, a divider and a reading progress bar. A click
 * starts ReadViewActivity for the book. The divider is shown only for the book whose _id equals a
 * user string read from PrefsManager. Progress is counted in chapters read against the total
 * chapter count.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.ui.activity.ReadViewActivity;

import app.support.PrefsManager;
import codec.StringDecoder;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.SafeClickListener;

import java.util.List;
import java.util.Objects;

public class RecommendBooksAdapter extends BaseAdapter2<HReco$RecommendBooks> {

    public RecommendBooksAdapter(Context mContext, List<HReco$RecommendBooks> listData) {
        super(mContext, listData, R.layout.item_bookshelf);
    }

    @Override
    protected void convert(ListItemHolder holder, int position, final HReco$RecommendBooks item) {
        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Casts context to Activity, so this adapter must be built with an Activity
                // context or a click throws ClassCastException.
                ReadViewActivity.startReading((Activity) context, item);
            }
        });
        holder.setText(R.id.book_title_textview, item.title);
        holder.setPoster(R.id.cover_img, item.cover, R.drawable.cover_default);
        View divider = holder.findView(R.id.divider);
        String bookId = PrefsManager.getInstance().getUserString(StringDecoder.decode("", ""), null);
        // INVISIBLE rather than GONE keeps the row height the same whether or not the divider
        // shows.
        divider.setVisibility(Objects.equals(item._id, bookId) ? View.VISIBLE : View.INVISIBLE);
        ProgressBar progressBar = holder.findView(R.id.reading_progress);
        // reading progress
        progressBar.setVisibility(View.VISIBLE);
        // A chapter count of 0 takes its own branch, so setMax is never given 0 there.
        int chapterCount = item.chaptersCount;
        if (chapterCount == 0) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        } else {
            progressBar.setMax(chapterCount);
            // The chapter index is zero-based, so 1 is added. Example: with 20 chapters, index 4
            // shows progress 5 of 20. Index 19 gives 20, which equals the count, so the secondary
            // progress is also filled to mark the last chapter.
            int chapterIndex = item.chapterIndex + 1;
            progressBar.setProgress(chapterIndex);
            if (chapterIndex == item.chaptersCount) {
                progressBar.setSecondaryProgress(chapterIndex);
            } else {
                progressBar.setSecondaryProgress(0);
            }
        }
    }
}

/*
 * Shows book tags in R.layout.item_tag, whose root view is the TextView itself. A click opens
 * HTagsListActivity with the tag's title and its id turned into a string.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookDetail.HBookTag;
import com.cymelix.kika.ui.activity.HTagsListActivity;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.SafeClickListener;

import java.util.List;

public class TagAdapter extends BaseAdapter2<HBookTag> {
    public TagAdapter(Context context, List<HBookTag> items) {
        super(context, items, R.layout.item_tag);
    }

    @Override
    protected void convert(ListItemHolder holder, int position, final HBookTag tag) {
        // The cast needs the item layout's root to be a TextView.
        TextView tv_title = (TextView) holder.getView();
        tv_title.setText(tag.getTitle());
        holder.setOnItemClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The title is passed along with the id, so the opened screen gets both.
                HTagsListActivity.start(context, tag.getTitle(), String.valueOf(tag.getId()));
            }
        });
    }
}

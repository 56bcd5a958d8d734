/*
 * Shows each string as a tag label in a list, and reports zero items when the data list is null.
 */
package adapters;

import android.content.Context;

import com.cymelix.kika.R;

import java.util.List;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;

public class BookTagAdapter extends BaseAdapter2<String> {
    public BookTagAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_book_tag);
    }

    @Override
    public int getItemCount() {
        return this.data == null ? 0 :
                this.data.size();
    }

    @Override
    protected void convert(ListItemHolder holder, int position, String item) {
        // No click handling is attached, so tags are display only.
        holder.setText(R.id.tv_tag_name, item);
    }
}

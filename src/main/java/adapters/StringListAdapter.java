/*
 * Shows a list of plain strings in R.layout.item_list_string, whose root view is used directly as
 * the TextView. A click passes that TextView, its position and its string to the listener.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cymelix.kika.R;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.ItemClickListener2;

import java.util.List;

public class StringListAdapter extends BaseAdapter2<String> {
    private final ItemClickListener2<String> listener;

    public StringListAdapter(Context context, List<String> items, ItemClickListener2<String> listener) {
        super(context, items, R.layout.item_list_string);
        this.listener = listener;
    }

    @Override
    protected void convert(ListItemHolder holder, int position, String data) {
        // The cast needs the item layout's root to be a TextView; any other root throws
        // ClassCastException.
        TextView tvTitle = (TextView) holder.getView();
        tvTitle.setText(data);
        holder.setOnItemClickListener(view -> onItemClick(tvTitle, position, data, view));
    }

    private void onItemClick(TextView tvTitle, int position, String data, View view) {
        // The listener gets the bound TextView rather than the view handed to the click callback.
        listener.onItemClick(tvTitle, position, data);
    }
}

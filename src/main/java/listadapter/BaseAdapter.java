/*
 * Adapts a List for a ListView. getView inflates the single layout once per row view and stores a
 * ListItemHolder on it as its tag. When a row view is reused, it takes the holder back from the
 * tag. Either way it hands the holder, position and item to the subclass's convert.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

import baseadapter.ListItemHolder;

/**
 * ListView adapter over a list: one layout for every item, filled by {@link #convert}; the
 * holder is kept on the item view and reused with it.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context context;
    protected List<T> data;
    private final int layoutId;

    public BaseAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        this.context = context;
        // A null list becomes an empty one, so getCount gives 0 instead of failing. A non-null
        // list is kept as given, so the caller's later changes show after notifyDataSetChanged.
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutId = layoutId;
    }

    protected abstract void convert(ListItemHolder holder, int position, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        // Runs for new and reused views alike, so convert must set every part of the row, or a
        // reused view keeps showing the previous item's values.
        convert(holder, position, getItem(position));
        return convertView;
    }
}

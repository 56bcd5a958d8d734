/*
 * Generic RecyclerView adapter that owns a mutable list and one or more layout resource ids. The
 * layout id itself serves as the view type, so onCreateViewHolder inflates the type it is given.
 * onBindViewHolder calls the subclass's convert and then bindItemView. Every list change goes
 * through addAll or clear, which call notifyDataSetChanged, so the whole list is rebound.
 */
package baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: one layout per item (several layouts are used in turn),
 * filled by {@link #convert} and then {@link #bindItemView}.
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<ListItemHolder> {
    protected Context context;
    protected List<T> data;
    private final int[] layoutIds;

    public BaseAdapter2(Context context, List<T> data, @LayoutRes int... layoutIds) {
        this.context = context;
        // A null list becomes an empty ArrayList, so getItemCount is 0. A list that is given is
        // kept, not copied, so the caller shares it with the adapter.
        this.data = data == null ? new ArrayList<T>() : data;
        // At least one id is required, because getItemViewType takes the position modulo the
        // count.
        this.layoutIds = layoutIds;
    }

    protected abstract void convert(ListItemHolder holder, int position, T item);

    /** A hook beside {@link #convert}, called after it for each item (e.g. to size the item's view). */
    protected void bindItemView(ListItemHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Layouts repeat by position: with ids A and B, positions 0, 1, 2 and 3 get A, B, A and B.
        return layoutIds[position % layoutIds.length];
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListItemHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        // getItem throws for a position outside the list, so the list must change only together
        // with a notify call.
        convert(holder, position, getItem(position));
        bindItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        // A null list adds nothing but still notifies.
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * addData and addItems are both the same as addAll.
     */
    public void addData(List<T> items) {
        addAll(items);
    }

    public void addItems(List<T> items) {
        addAll(items);
    }

    public void setItems(List<T> items) {
        // Clearing first makes this a replace; with null the list is left empty.
        data.clear();
        addAll(items);
    }
}

/*
 * Maps each item's getItemType to a layout registered through addItemType, inflates it into a
 * plain MultiTypeViewHolder, and leaves the binding to the subclass's bindItem. Subclasses must
 * register every type their items can report before the RecyclerView creates views.
 */
package multitype;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter whose items pick their layout by their type ({@link #addItemType}).
 */
public abstract class MultiTypeAdapter<T extends MultiTypeItem, VH extends MultiTypeViewHolder>
        extends RecyclerView.Adapter<VH> {
    private final SparseIntArray layouts = new SparseIntArray();
    protected final List<T> data;
    protected Context context;

    public MultiTypeAdapter(List<T> data) {
        this.data = data;
    }

    protected void addItemType(int type, @LayoutRes int layoutId) {
        layouts.put(type, layoutId);
    }

    protected abstract void bindItem(VH holder, T item);

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept from the parent so subclasses can use it in bindItem; it stays null until the first
        // holder is created.
        context = parent.getContext();
        // SparseIntArray.get returns 0 for a type never registered, so that type gets layout id 0.
        // The cast to VH holds only when VH is MultiTypeViewHolder itself.
        return (VH) new MultiTypeViewHolder(LayoutInflater.from(context).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return data == null ? 0 : data.size();
    }
}

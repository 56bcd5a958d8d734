/*
 * View holder that caches child views by id in a SparseArray on first lookup, so later binds of a
 * recycled item skip findViewById. The setters return this so that calls can be chained. The
 * several getters are aliases of findView or of the item view, and the image setters are aliases
 * of loadImage.
 */
package baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * View holder of {@link BaseAdapter2}: finds the views of an item once and fills them.
 */
public class ListItemHolder extends RecyclerView.ViewHolder {
    /**
     * Per-holder cache. It stays valid because a holder keeps the same item view for its whole
     * life.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ListItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        View view = views.get(id);
        // A lookup that finds nothing stores null, so a missing id is searched again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException at
        // the caller's assignment.
        return (V) view;
    }

    public <V extends View> V findViewById(int id) {
        return findView(id);
    }

    public <V extends View> V getView(int id) {
        return findView(id);
    }

    public View getView() {
        return itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public ListItemHolder setText(int id, String text) {
        TextView textView = findView(id);
        // Throws NullPointerException when the id is not in the item layout.
        textView.setText(text);
        return this;
    }

    public ListItemHolder setSelected(int id, boolean selected) {
        findView(id).setSelected(selected);
        return this;
    }

    public ListItemHolder setOnItemClickListener(View.OnClickListener listener) {
        // The listener goes on the whole item view, not on a child.
        itemView.setOnClickListener(listener);
        return this;
    }

    public ListItemHolder setClickListener(View.OnClickListener listener) {
        return setOnItemClickListener(listener);
    }

    public ListItemHolder loadImage(int id, String url, int placeholder) {
        ImageView imageView = findView(id);
        // The request is tied to the image view. The placeholder shows while loading and also when
        // the load fails.
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
        return this;
    }

    /**
     * setImage, setPoster, setCover and setCoverImage are also the same as loadImage.
     */
    public ListItemHolder setImageUrl(int id, String url, int placeholder) {
        return loadImage(id, url, placeholder);
    }

    public ListItemHolder setImage(int id, String url, int placeholder) {
        return loadImage(id, url, placeholder);
    }

    public ListItemHolder setPoster(int id, String url, int placeholder) {
        return loadImage(id, url, placeholder);
    }

    public ListItemHolder setCover(int id, String url, int placeholder) {
        return loadImage(id, url, placeholder);
    }

    public ListItemHolder setCoverImage(int id, String url, int placeholder) {
        return loadImage(id, url, placeholder);
    }
}

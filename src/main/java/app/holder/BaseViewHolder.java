/*
 * Generic RecyclerView view holder that caches child view lookups by id and offers chainable
 * helpers to set text, load images through ImageLoader and attach a click listener to the item
 * root. It can wrap an existing item view or inflate one from a layout resource, and subclasses
 * fill the row in bind.
 */
package app.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    private View itemRoot;
    protected Context context;
    private int layoutRes;
    private SparseArray<View> viewCache = new SparseArray<>();
    protected BaseViewHolder<M> self = this;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.itemRoot = itemView;
        this.context = itemView.getContext();
    }

/**
 * The cast is unchecked, so a wrong V only fails with ClassCastException where the caller uses the
 * result. A null lookup is stored too, but because get returns null for it, the next call searches
 * the view tree again.
 */
public <V extends View> V findView(int id) {
    V view = (V) viewCache.get(id);
    if (view == null) {
        view = itemRoot.findViewById(id);
        viewCache.put(id, view);
    }
    return view;
}

public BaseViewHolder loadCircleImage(int imageViewId, String imageUrl, int placeholderResId) {
    ImageView imageView = findView(imageViewId);
    ImageLoader.loadCircleImage(context, imageUrl, placeholderResId, imageView);
    return this;
}

public BaseViewHolder loadImageWithFallback(int imageViewId, String imageUrl, int placeholderResId) {
    ImageView imageView = findView(imageViewId);
    ImageLoader.loadWithPlaceholder(context, imageUrl, placeholderResId, imageView);
    return this;
}

public BaseViewHolder loadImageCached(int imageViewId, String imageUrl, int placeholderResId) {
    ImageView imageView = findView(imageViewId);
    ImageLoader.loadWithPlaceholder(context, imageUrl, placeholderResId, imageView);
    return this;
}

protected Context getContext() {
    if (context == null) {
        context = itemView.getContext();
    }
    return context;
}

public View getRootView() {
    return itemRoot;
}

/**
 * Called only from the inflating constructor, before subclass field initializers have run, so
 * overrides must not rely on subclass fields.
 */
protected void onItemViewCreated(View itemView) {}

public void bind(M item, int position) {}

public BaseViewHolder setText2(int viewId, String text) {
    TextView textView = findView(viewId);
    textView.setText(text);
    return this;
}

public BaseViewHolder setText(int viewId, String text) {
    return setText2(viewId, text);
}

public BaseViewHolder setOnClickListener(View.OnClickListener listener) {
    itemRoot.setOnClickListener(listener);
    return this;
}

/**
 * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
 */
public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
    super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    this.itemRoot = itemView;
    this.layoutRes = layoutRes;
    this.context = itemRoot.getContext();
    onItemViewCreated(itemRoot);
}
}

/*
 * Holder MultiTypeAdapter creates for every type; adds a chainable show-or-hide helper over
 * findView.
 */
package multitype;

import android.view.View;

import androidx.annotation.NonNull;

import baseadapter.ListItemHolder;

/**
 * View holder of {@link MultiTypeAdapter}.
 */
public class MultiTypeViewHolder extends ListItemHolder {

    public MultiTypeViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public MultiTypeViewHolder setVisible(int id, boolean visible) {
        // Hidden views use GONE, so they take no space in the layout.
        findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}

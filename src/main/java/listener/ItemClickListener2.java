/*
 * Callback for a list-item click carrying only the position and the item.
 */
package listener;

import android.view.View;

/**
 * Click on an item of a list, with its position.
 */
public interface ItemClickListener2<T> {
    void onItemClick(View view, int position, T item);
}

/*
 * Callback for a list-item click carrying position, a second index and the item.
 */
package listener;

import android.view.View;

/**
 * Click on an item of a list, with the position and a second index (the sub-item or action).
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, int position, int index, T item);
}

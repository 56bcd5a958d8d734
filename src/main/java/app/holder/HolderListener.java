/*
 * Lifecycle, position, view attach and cleanup callbacks, plus binding an ItemAction to a view.
 */
package app.holder;

import android.view.View;

public interface HolderListener {
    void onStart();
    void onStop();
    void onPositionChanged(int position);
    void attachView(View view);
    void detachView(View view);
    void clear();
    void release();
    void bindAction(View view, ItemAction action);
}

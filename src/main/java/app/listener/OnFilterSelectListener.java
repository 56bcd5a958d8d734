/*
 * Callback for a chosen filter row in a list pop-up. It receives the adapter, the row's view and
 * its position.
 */
package app.listener;

import android.view.View;

import com.cymelix.kika.ui.reader.BaseListAdapter;

/**
 * Choice of a filter in a list pop-up.
 */
public interface OnFilterSelectListener {
    void onFilterSelected(BaseListAdapter adapter, View view, int pos);
}

/*
 * Contract for one list row: createView inflates it, initViews then finds its children, and
 * bindData fills them for each item.
 */
package com.cymelix.kika.ui.reader;

import android.view.View;
import android.view.ViewGroup;

public interface ItemHolder<T> {
    View createView(ViewGroup parent);

    void initViews();

    void bindData(T model, int position);

    void onRecycle();
}

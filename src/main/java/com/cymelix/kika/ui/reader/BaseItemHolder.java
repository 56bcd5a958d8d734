/*
 * Base for item holders. createView inflates getLayoutId() into the parent without attaching it
 * and remembers the view and its context. findView and getContext rely on those stored values, so
 * both work only after createView has run.
 */
package com.cymelix.kika.ui.reader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemHolder<T> implements ItemHolder<T> {

    private View view;
    private Context context;

    @Override
    public View createView(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    @Override
    public void onRecycle() {
    }

    protected abstract int getLayoutId();

    protected <V extends View> V findView(int id) {
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }
}

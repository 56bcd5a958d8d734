/*
 * Binds EditLibraryFragment's views for Butterknife. The constructor finds each view by id, casts
 * it into the fragment's field, and wires the delete and select-all views to delete() and
 * selectAll(). Butterknife's findRequiredView and castView throw IllegalStateException when an id
 * is missing or has the wrong type, so the layout must contain all four views. unbind may run once
 * after construction; it clears the fragment fields and removes the two click listeners.
 */
package com.cymelix.kika.ui.labrary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymelix.kika.R;
import com.cymelix.kika.view.recyclerview.EasyRecyclerView;

import codec.StringDecoder;

public class EditLibraryFragment_ViewBinding implements Unbinder {
    private EditLibraryFragment target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View deleteView;

    private View selectAllView;

    @UiThread
    public EditLibraryFragment_ViewBinding(EditLibraryFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvDelete, StringDecoder.decode("", ""));
        target.tvDelete = Utils.castView(view, R.id.tvDelete, StringDecoder.decode("", ""), TextView.class);
        deleteView = view;
        // Butterknife's DebouncingOnClickListener filters out repeated rapid clicks, so a quick
        // double tap does not run delete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_all, StringDecoder.decode("", ""));
        target.tv_select_all = Utils.castView(view, R.id.tv_select_all, StringDecoder.decode("", ""), TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll();
            }
        });
        // No listener is set on the close icon here; EditLibraryFragment sets one in
        // initListeners.
        target.tv_close_select_all = Utils.findRequiredViewAsType(source, R.id.tv_close_select_all, StringDecoder.decode("", ""), ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, StringDecoder.decode("", ""), EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditLibraryFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.tvDelete = null;
        target.tv_select_all = null;
        target.tv_close_select_all = null;
        target.mRecyclerView = null;

        // The anonymous listeners hold the fragment, so clearing them stops the views from keeping
        // it reachable.
        deleteView.setOnClickListener(null);
        deleteView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
    }
}

/*
 * Drives the background-style picker. It stores the selected style's ordinal, and on each bind it
 * passes that ordinal and a night flag to the row's holder before the base class binds the row.
 */
package com.cymelix.kika.ui.reader;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

public class BackgroundStyleAdapter extends BaseRecyclerAdapter<Drawable> {

    private int pageStyleOrdinal;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BackgroundStyleHolder backgroundStyleHolder = (BackgroundStyleHolder)
                ((RecyclerItemHolder) viewHolder).itemHolder;
        // This must come before super, because the base call runs bindData, which reads these
        // values. The night flag is true only when the NIGHT style is the one selected.
        backgroundStyleHolder.setSelection(pageStyleOrdinal, pageStyleOrdinal == PageStyle.NIGHT.ordinal());
        super.onBindViewHolder(viewHolder, position);
    }

    public void setPageStyle(PageStyle pageStyle) {
        pageStyleOrdinal = pageStyle.ordinal();
        // Rebinds every row, so both the previously selected swatch and the newly selected one
        // redraw.
        notifyDataSetChanged();
    }

    @Override
    protected ItemHolder<Drawable> createItemHolder(int viewType) {
        return new BackgroundStyleHolder();
    }
}

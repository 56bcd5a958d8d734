/*
 * Shows a drop-down list of three fixed labels, built in code, with the current choice shown
 * activated and bold. The selected index lives in a field that the row holders read while binding.
 * A click updates the field, rebinds the rows, passes the adapter, row view and index to the
 * listener, then closes the window. An index outside 0 to 2 marks no row.
 */
package com.cymelix.kika.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.ui.reader.BaseListAdapter;
import com.cymelix.kika.ui.reader.ItemHolder;

import java.util.Arrays;

import app.listener.OnFilterSelectListener;

/**
 * Pop-up list of the account record filters (recharges, orders, vouchers); the chosen one is
 * marked, and a choice goes to the listener and closes the pop-up.
 */
public class FilterPopup extends PopupWindow {
    /**
     * Index of the marked row; written on each click and read by every bindData call.
     */
    private int selected;

    public FilterPopup(Activity activity, int selected, final OnFilterSelectListener listener) {
        super(activity);
        this.selected = selected;
        final int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        final BaseListAdapter<String> adapter = new BaseListAdapter<String>() {
            @Override
            protected ItemHolder<String> createItemHolder(int viewType) {
                // Each row is a bare padded TextView, and the holder keeps the reference made in
                // createView for use in bindData.
                return new ItemHolder<String>() {
                    private TextView text;

                    @Override
                    public View createView(ViewGroup parent) {
                        text = new TextView(parent.getContext());
                        text.setPadding(pad, pad, pad, pad);
                        return text;
                    }

                    @Override
                    public void initViews() {
                    }

                    @Override
                    public void bindData(String model, int position) {
                        text.setText(model);
                        // Both the activated flag and the bold face come from the same comparison,
                        // so the marked row changes only when the list is rebound.
                        text.setActivated(position == FilterPopup.this.selected);
                        text.setTypeface(null, position == FilterPopup.this.selected
                                ? Typeface.BOLD : Typeface.NORMAL);
                    }

                    @Override
                    public void onRecycle() {
                    }
                };
            }
        };
        // This order fixes the indices: 0 is recharge records, 1 orders, 2 vouchers. Both selected
        // and the position given to the listener follow it.
        adapter.setItems(Arrays.asList(activity.getString(R.string.recharge_record),
                activity.getString(R.string.my_account_order), activity.getString(R.string.my_account_voucher)));
        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            FilterPopup.this.selected = position;
            // Rebinds the rows so the new choice is marked before the listener runs and the window
            // closes.
            adapter.notifyDataSetChanged();
            listener.onFilterSelected(adapter, view, position);
            dismiss();
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}

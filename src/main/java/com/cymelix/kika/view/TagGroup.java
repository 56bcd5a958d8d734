/*
 * Flow layout for tag labels. setTags builds one padded TextView per string. Measure and layout
 * both walk the children from left to right and start a new row when the next child would pass the
 * right edge. The two passes use the same wrapping rule, so the positions fit the measured height.
 * Rows and items are 8 dp apart, and each row is as tall as its tallest child.
 */
package com.cymelix.kika.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Tags (words) laid out in rows that wrap; a tap on a tag gives its text to the listener.
 */
public class TagGroup extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private final int spacing;
    /**
     * Read when a tag is tapped, not when it is made, so a listener set after setTags still gets
     * the taps.
     */
    private OnTagClickListener listener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<String> tags) {
        // Old tags are removed, so each call replaces the whole set; an empty list leaves the
        // group empty.
        removeAllViews();
        int pad = spacing;
        for (final String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setBackgroundResource(android.R.drawable.dialog_holo_light_frame);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagClick(tag);
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With a bounded width each child may be at most the inner width, so a tag wider than
            // a row is held to the row width; heights are unbounded.
            child.measure(MeasureSpec.makeMeasureSpec(bounded ? maxWidth : 0,
                    bounded ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED), MeasureSpec.UNSPECIFIED);
            int w = child.getMeasuredWidth();
            // A row breaks only when it already holds a child, so a too-wide child still gets a
            // row of its own. Example: inner width 300, x at 216 and w 100 wraps, since 316 > 300.
            if (x > 0 && bounded && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // x counts a gap after each child, so the row's real width is x minus spacing.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // A bounded group takes the whole given width; an unbounded one is as wide as its widest
        // row plus padding.
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // Same test as in onMeasure, made against the right edge inside the padding, so rows
            // break where measuring expected.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}

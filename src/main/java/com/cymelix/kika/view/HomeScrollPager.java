/*
 * Turns off user paging. Both touch hooks return false, so the pager neither takes touches from
 * its pages nor scrolls on a drag, and the one-argument setCurrentItem always jumps without smooth
 * scrolling.
 */
package com.cymelix.kika.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the main screen's tabs: tabs change through the bottom navigation only, not by
 * swiping, and without the sliding animation.
 */
public class HomeScrollPager extends ViewPager {

    public HomeScrollPager(Context context) {
        super(context);
    }

    public HomeScrollPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed; the two-argument setCurrentItem still follows its own
        // smooth-scroll flag.
        super.setCurrentItem(item, false);
    }
}
